/*
 * Registers eight entity types under creature_compendium: four mobs in MobCategory.MONSTER and
 * four projectiles in MobCategory.MISC. Each supplier runs at registration and builds its type
 * from a constructor reference, an m_20699_ size pair and the string given to m_20712_. The spawn
 * eggs in BKItems refer to MOLEMAN, UNSEEN_GRASP and NETHERITE_FORGE.
 */
package com.GARLETO.creature_compendium.common.registry;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.GARLETO.creature_compendium.server.entity.projectile.FracturedProjectile;
import com.GARLETO.creature_compendium.server.entity.projectile.GiantSnowProjectile;
import com.GARLETO.creature_compendium.server.entity.projectile.VortexProjectile;
import com.GARLETO.creature_compendium.server.entity.projectile.WaterProjectile;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKEntityType {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "creature_compendium");

    /**
     * Mob types pass the full resource location string to m_20712_, for example
     * "creature_compendium:moleman".
     */
    public static final RegistryObject<EntityType<MoleManEntity>> MOLEMAN = ENTITY_TYPES.register("moleman", () ->
            EntityType.Builder.m_20704_(MoleManEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.0F)
                    .m_20712_(new ResourceLocation("creature_compendium", "moleman").toString()));

    /**
     * Entities of this class are the ones PlayerMixins gathers from the mask; no spawn egg in
     * BKItems uses this type.
     */
    public static final RegistryObject<EntityType<UnseenHandEntity>> UNSEEN_HAND = ENTITY_TYPES.register("unseen_hand", () ->
            EntityType.Builder.m_20704_(UnseenHandEntity::new, MobCategory.MONSTER).m_20699_(0.55F, 0.55F)
                    .m_20712_(new ResourceLocation("creature_compendium", "unseen_hand").toString()));

    public static final RegistryObject<EntityType<UnseenGraspEntity>> UNSEEN_GRASP = ENTITY_TYPES.register("unseen_grasp", () ->
            EntityType.Builder.m_20704_(UnseenGraspEntity::new, MobCategory.MONSTER).m_20699_(0.7F, 1.5F)
                    .m_20712_(new ResourceLocation("creature_compendium", "unseen_grasp").toString()));

    /**
     * NETHERITE_FORGE has the largest size pair of these types, 1.35 by 2.55.
     */
    public static final RegistryObject<EntityType<NetheriteForgeEntity>> NETHERITE_FORGE = ENTITY_TYPES.register("netherite_forge", () ->
            EntityType.Builder.m_20704_(NetheriteForgeEntity::new, MobCategory.MONSTER).m_20699_(1.35F, 2.55F)
                    .m_20712_(new ResourceLocation("creature_compendium", "netherite_forge").toString()));

    /**
     * Projectile types call m_20719_ and share a 0.2 by 0.2 size; their m_20712_ argument is plain
     * concatenation, here "creature_compendiumgiant_snow", not the colon form the mob types use.
     */
    public static final RegistryObject<EntityType<GiantSnowProjectile>> GIANT_SNOW = ENTITY_TYPES.register("giant_snow", () ->
            EntityType.Builder.m_20704_(GiantSnowProjectile::new, MobCategory.MISC).m_20719_().m_20699_(0.2F, 0.2F).m_20712_("creature_compendium" + "giant_snow"));

    public static final RegistryObject<EntityType<VortexProjectile>> VORTEX = ENTITY_TYPES.register("vortex", () ->
            EntityType.Builder.m_20704_(VortexProjectile::new, MobCategory.MISC).m_20719_().m_20699_(0.2F, 0.2F).m_20712_("creature_compendium" + "vortex"));

    public static final RegistryObject<EntityType<WaterProjectile>> WATER_PROJECTILE = ENTITY_TYPES.register("water_projectile", () ->
            EntityType.Builder.m_20704_(WaterProjectile::new, MobCategory.MISC).m_20719_().m_20699_(0.2F, 0.2F).m_20712_("creature_compendium" + "water_projectile"));

    public static final RegistryObject<EntityType<FracturedProjectile>> FRACTURED = ENTITY_TYPES.register("fractured", () ->
            EntityType.Builder.m_20704_(FracturedProjectile::new, MobCategory.MISC).m_20719_().m_20699_(0.2F, 0.2F).m_20712_("creature_compendium" + "fractured"));
}
