/*
 * Declares the mod's deferred registers for memory types, sensor types and activities, and the
 * RegistryObjects created through them. The sensor and behaviours in this package resolve these
 * objects with get(), so they rely on these registers having been registered first.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegisterMemory {
    /**
     * All three registers share the namespace "creature_compendium", so each entry's id is that
     * namespace plus the string given to register().
     */
    public static final DeferredRegister<MemoryModuleType<?>> MEMORY_MODULE_TYPES = DeferredRegister.create(ForgeRegistries.MEMORY_MODULE_TYPES, "creature_compendium");
    public static final DeferredRegister<SensorType<?>> SENSOR_TYPES = DeferredRegister.create(ForgeRegistries.SENSOR_TYPES, "creature_compendium");
    public static final DeferredRegister<Activity> ACTIVITY = DeferredRegister.create(ForgeRegistries.ACTIVITIES, "creature_compendium");

    /**
     * Every memory type here is built with Optional.empty() as its codec, so none of these
     * memories is serialized with the entity.
     */
    public static final RegistryObject<MemoryModuleType<Integer>> VISIBLE_ADULT_MOLEMAN_COUNT = MEMORY_MODULE_TYPES.register("visible_adult_moleman_count", () -> new MemoryModuleType<>(Optional.empty()));
    public static final RegistryObject<MemoryModuleType<Integer>> VISIBLE_ADULT_UNDEAD_COUNT = MEMORY_MODULE_TYPES.register("visible_adult_undead_count", () -> new MemoryModuleType<>(Optional.empty()));

    /**
     * Saved writes BEAST_SAVED as true with its pMinInterval as the duration, and needs this
     * memory in the state selected by m_258080_.
     */
    public static final RegistryObject<MemoryModuleType<Boolean>> BEAST_SAVED = MEMORY_MODULE_TYPES.register("beast_saved", () -> new MemoryModuleType<>(Optional.empty()));
    public static final RegistryObject<MemoryModuleType<Boolean>> PUPO_MOMENT = MEMORY_MODULE_TYPES.register("pupo_moment", () -> new MemoryModuleType<>(Optional.empty()));
    /**
     * Read by Saved and by SetWalkTargetFromSavedAttackTargetIfTargetOutReach as the entity to
     * approach.
     */
    public static final RegistryObject<MemoryModuleType<LivingEntity>> TARGET_SAVED = MEMORY_MODULE_TYPES.register("target_saved", () -> new MemoryModuleType<>(Optional.empty()));
    public static final RegistryObject<MemoryModuleType<MoleManEntity>> ALPHA = MEMORY_MODULE_TYPES.register("alpha", () -> new MemoryModuleType<>(Optional.empty()));
    public static final RegistryObject<MemoryModuleType<Player>> NEAREST_SAVED_PLAYER = MEMORY_MODULE_TYPES.register("nearest_saved_player", () -> new MemoryModuleType<>(Optional.empty()));
    /**
     * The registry id is "is_friendly" while the field is IT_FRIENDLY. Code reaches the entry
     * through the field, and the id is what is registered.
     */
    public static final RegistryObject<MemoryModuleType<UUID>> IT_FRIENDLY = MEMORY_MODULE_TYPES.register("is_friendly", () -> new MemoryModuleType<>(Optional.empty()));
    public static final RegistryObject<MemoryModuleType<Player>> NEARBY_WARNING_PLAYER = MEMORY_MODULE_TYPES.register("nearby_warning_player", () -> new MemoryModuleType<>(Optional.empty()));
    /**
     * The registered id is "nearby_adult_moleman", singular, even though the field name is plural.
     */
    public static final RegistryObject<MemoryModuleType<List<MoleManEntity>>> NEARBY_ADULT_MOLEMANS = MEMORY_MODULE_TYPES.register("nearby_adult_moleman", () -> new MemoryModuleType<>(Optional.empty()));
    public static final RegistryObject<MemoryModuleType<List<MoleManEntity>>> NEAREST_VISIBLE_ADULT_MOLEMANS = MEMORY_MODULE_TYPES.register("nearest_visible_adult_molemans", () -> new MemoryModuleType<>(Optional.empty()));
    public static final RegistryObject<MemoryModuleType<List<MoleManEntity>>> NEARBY_GROUP_MOLEMANS = MEMORY_MODULE_TYPES.register("nearby_group_molemans", () -> new MemoryModuleType<>(Optional.empty()));


    /**
     * The factory is the constructor reference MoleManSpecificSensor::new, so the sensor needs a
     * no-argument constructor.
     */
    public static final RegistryObject<SensorType<MoleManSpecificSensor>> MOLEMAN_SPECIFIC_SENSOR = SENSOR_TYPES.register("moleman_specific_sensor", () -> new SensorType<>(MoleManSpecificSensor::new));

    /**
     * The registry key and the Activity's own name are both "saved".
     */
    public static final RegistryObject<Activity> SAVED = ACTIVITY.register("saved", () -> new Activity("saved"));
}
