/*
 * Defines the mod's Forge config options on one shared builder, builds them into SPEC, and copies
 * the values into plain public static fields when a ModConfigEvent arrives on the mod event bus.
 * After the copy, onLoad calls BKBiomeConfig.init(), so that step runs after the static fields
 * hold the loaded values.
 */
package com.GARLETO.creature_compendium.common;

import com.GARLETO.creature_compendium.server.world.level.storage.loot.BKBiomeConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

//This is where we put the Forge configs.
@Mod.EventBusSubscriber(modid = "creature_compendium", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BKConfig {
    /**
     * Every value below is defined on this one builder, and the order of definition sets the order
     * of entries in the built spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec.BooleanValue OVERLAY_FORGE = BUILDER
            .comment("Whether the Netherite Forge Overlay should display while riding it")
            .define("overlay_forge", true);
    private static final ForgeConfigSpec.BooleanValue FRIENDLY_FIRE = BUILDER
            .comment("Whether collateral damage caused by tamed Netherite Forges damages owners")
            .define("fire_friendly", true);
    /**
     * Only values from 0 to 5 are accepted, with 1 as the default; the other weights allow up to
     * 100.
     */
    private static final ForgeConfigSpec.IntValue NETHERITE_FORGE_WEIGHT = BUILDER
            .comment("Whether collateral damage caused by tamed Netherite Forges damages owners")
            .defineInRange("netherite_forge_weight", 1, 0, 5);

    private static final ForgeConfigSpec.IntValue MOLEMAN_WEIGHT = BUILDER
            .comment("Whether collateral damage caused by tamed Netherite Forges damages owners")
            .defineInRange("moleman_weight", 2, 0, 100);

    private static final ForgeConfigSpec.IntValue MOONCLAW_WEIGHT = BUILDER
            .comment("Whether collateral damage caused by tamed Netherite Forges damages owners")
            .defineInRange("moonclaw_weight", 1, 0, 100);
    private static final ForgeConfigSpec.IntValue UNSEEN_GRASP_WEIGHT = BUILDER
            .comment("Whether collateral damage caused by tamed Netherite Forges damages owners")
            .defineInRange("unseen_grasp_weight", 1, 0, 100);

    /**
     * This must stay after all the define calls, because static fields initialise top to bottom
     * and build() only includes the values defined so far.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();


    /**
     * Until onLoad runs, these fields hold Java defaults (false and 0), not the config defaults.
     */
    public static boolean overlayForge;
    public static boolean friendlyFire;
    public static int netheriteForgeWeight;
    public static int molemanWeight;
    public static int moonClawWeight;
    public static int unseenGraspWeight;

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        overlayForge = OVERLAY_FORGE.get();
        friendlyFire = FRIENDLY_FIRE.get();
        netheriteForgeWeight = NETHERITE_FORGE_WEIGHT.get();
        molemanWeight = MOLEMAN_WEIGHT.get();
        moonClawWeight = MOONCLAW_WEIGHT.get();
        unseenGraspWeight = UNSEEN_GRASP_WEIGHT.get();

        // This runs after every field above has been set.
        BKBiomeConfig.init();
    }

}
