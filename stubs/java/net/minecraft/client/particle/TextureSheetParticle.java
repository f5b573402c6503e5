// Stand-in for Minecraft's TextureSheetParticle: a square particle showing one sprite, of a size.
package net.minecraft.client.particle;

import java.util.Locale;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    /** Stand-in: the quad size of a particle that does not set one. */
    public static final float DEFAULT_SIZE = 0.1F;

    protected TextureAtlasSprite sprite;
    protected float f_107663_ = DEFAULT_SIZE;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** Stand-in: shows this sprite. */
    protected void setSprite(TextureAtlasSprite sprite) {
        this.sprite = sprite;
    }

    public void m_108339_(SpriteSet sprites) {
        setSprite(sprites.m_5819_(f_107224_, f_107225_));
    }

    @Override
    public String describe() {
        return String.format(Locale.ROOT, "sprite %s size %.3f %s", sprite, f_107663_, super.describe());
    }
}
