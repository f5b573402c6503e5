// Stand-in for Minecraft's MobEffectInstance: an effect on an entity with its remaining duration and level.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    public static final int INFINITE_DURATION = -1;
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    public boolean m_267577_() {
        return duration == INFINITE_DURATION;
    }

    /** Takes the stronger level, or the longer duration at the same level; true if anything changed. */
    public boolean update(MobEffectInstance other) {
        // Vanilla keeps a weaker, longer effect hidden under a stronger one and restores it when
        // the stronger one runs out; here the weaker one is simply lost.
        boolean changed = false;
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && (other.m_267577_() || !m_267577_() && other.duration > duration)) {
            duration = other.duration;
            changed = true;
        }
        return changed;
    }

    /** One tick on the entity: runs the effect's action when due and counts down; false once it has run out. */
    public boolean tick(LivingEntity entity) {
        if (duration == 0) {
            return false;
        }
        if (effect.m_6584_(m_267577_() ? entity.f_19797_ : duration, amplifier)) {
            effect.applyEffectTick(entity, amplifier);
        }
        if (!m_267577_()) {
            duration--;
        }
        return duration != 0;
    }

    public CompoundTag save(CompoundTag tag) {
        // Vanilla stores a numeric effect id under Id, not the registry name string written here.
        tag.putString("Id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(effect)));
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128405_("Duration", duration);
        return tag;
    }

    public static MobEffectInstance load(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("Id")));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"));
    }

    @Override
    public String toString() {
        return effect.m_19481_() + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
