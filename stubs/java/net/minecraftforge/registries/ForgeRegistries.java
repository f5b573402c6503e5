// Stand-in for Forge's ForgeRegistries: the game's registries, declared in the order RegisterEvent fires.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.world.BiomeModifier;

public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type");
    public static final IForgeRegistry<MemoryModuleType<?>> MEMORY_MODULE_TYPES = make("memory_module_type");
    public static final IForgeRegistry<SensorType<?>> SENSOR_TYPES = make("sensor_type");
    public static final IForgeRegistry<Activity> ACTIVITIES = make("activity");
    public static final IForgeRegistry<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = new ForgeRegistry<>(Keys.BIOME_MODIFIER_SERIALIZERS);
    static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_);

    private static <V> IForgeRegistry<V> make(String name) {
        ResourceKey<Registry<V>> key = ResourceKey.m_135788_(new ResourceLocation(name));
        return new ForgeRegistry<>(key);
    }

    public static class Keys {
        public static final ResourceKey<Registry<Codec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS = ResourceKey.m_135788_(new ResourceLocation("forge", "biome_modifier_serializers"));
    }

    /**
     * This is not part of Forge's class. RegistryManager calls it before each lookup, so the
     * vanilla block, effect, item, enchantment and particle classes are bootstrapped before any
     * registry is read. Only the registries declared above exist in this stub.
     */
    static void init() {
        net.minecraft.world.level.block.Blocks.bootstrap();
        net.minecraft.world.effect.MobEffects.bootstrap();
        net.minecraft.world.item.Items.bootstrap();
        net.minecraft.world.item.enchantment.Enchantments.bootstrap();
        net.minecraft.core.particles.ParticleTypes.bootstrap();
    }
}
