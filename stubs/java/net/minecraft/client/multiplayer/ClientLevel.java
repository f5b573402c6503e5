// Stand-in for Minecraft's ClientLevel: the client's copy of the level (f_46443_ true); its particles go to the particle engine; it adds no entity of its own, only the host's copies; it plays only the local player's sounds.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, dx, dy, dz);
    }

    /** Adds nothing: the client level holds only the copies of the server's entities. */
    @Override
    public boolean m_7967_(Entity entity) {
        return false;
    }

    /** Stand-in: the host puts in its copy of a server entity. */
    public void addCopy(Entity copy) {
        super.m_7967_(copy);
    }

    /** A sound plays here only for the local player that makes it; the server plays the others. */
    @Override
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (player == Minecraft.m_91087_().f_91074_) {
            super.m_6263_(player, x, y, z, sound, source, volume, pitch);
        }
    }

    /** Stand-in: every entity of the level, in the order drawn. */
    public Iterable<Entity> entitiesForRendering() {
        return allEntities();
    }
}
