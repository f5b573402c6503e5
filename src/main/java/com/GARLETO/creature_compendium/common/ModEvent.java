/*
 * Handles two mod-bus lifecycle events. The first registers spawn placement rules for the moleman
 * and the unseen grasp, then supplies attribute sets for four entity types. The second registers
 * item properties on the client during setup.
 */
package com.GARLETO.creature_compendium.common;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.common.registry.BKItemProperties;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "creature_compendium", bus = Mod.EventBusSubscriber.Bus.MOD )
public class ModEvent {
    @SubscribeEvent
    public static void registerAttribute(EntityAttributeCreationEvent event) {
        // Both spawn rules place the mob on the ground, use a heightmap that ignores leaves, and
        // differ only in their spawn predicate.
        SpawnPlacements.m_21754_(BKEntityType.MOLEMAN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_);
        SpawnPlacements.m_21754_(BKEntityType.UNSEEN_GRASP.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_);

        // UNSEEN_HAND and NETHERITE_FORGE get attributes here but no spawn placement rule, so
        // their only attribute source in this handler is this event.
        event.put(BKEntityType.MOLEMAN.get(), MoleManEntity.setAttributes());
        event.put(BKEntityType.UNSEEN_HAND.get(), UnseenHandEntity.setAttributes());
        event.put(BKEntityType.UNSEEN_GRASP.get(), UnseenGraspEntity.setAttributes());
        event.put(BKEntityType.NETHERITE_FORGE.get(), NetheriteForgeEntity.setAttributes());
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // FMLClientSetupEvent handlers can run in parallel, so enqueueWork defers the registration
        // to the main thread after that phase.
        event.enqueueWork(() -> {
            BKItemProperties.register();
        });
    }

}
