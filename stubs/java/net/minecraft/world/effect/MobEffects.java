// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names, with their plain actions.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    public static final MobEffect f_19597_ = register("slowness", new MobEffect(MobEffectCategory.HARMFUL, 0x5A6C81)
            .addAttributeModifier(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final MobEffect f_19605_ = register("regeneration", new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB) {
        public boolean m_6584_(int duration, int amplifier) {
            return every(50, duration, amplifier);
        }

        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        }
    });
    public static final MobEffect f_19612_ = register("hunger", new MobEffect(MobEffectCategory.HARMFUL, 0x587653) {
        public boolean m_6584_(int duration, int amplifier) {
            return true;
        }

        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity instanceof Player player) {
                player.causeFoodExhaustion(0.005F * (amplifier + 1));
            }
        }
    });
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x4E9331) {
        public boolean m_6584_(int duration, int amplifier) {
            return every(25, duration, amplifier);
        }

        public void applyEffectTick(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() > 1.0F) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
            }
        }
    });
    public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x352A27) {
        public boolean m_6584_(int duration, int amplifier) {
            return every(40, duration, amplifier);
        }

        public void applyEffectTick(LivingEntity entity, int amplifier) {
            entity.m_6469_(entity.m_269291_().wither(), 1.0F);
        }
    });
    /**
     * Vanilla's darkness also carries factor data that its instances track each tick; this one has
     * none.
     */
    public static final MobEffect f_216964_ = register("darkness", new MobEffect(MobEffectCategory.HARMFUL, 0x292721));

    /** Loads this class, so the effects above are in the registry. */
    public static void bootstrap() {
    }

    /** Due every (ticks >> amplifier) ticks of the duration; every tick once that interval reaches 0. */
    private static boolean every(int ticks, int duration, int amplifier) {
        int interval = ticks >> amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    private static MobEffect register(String name, MobEffect effect) {
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
