package com.GARLETO.creature_compendium.client;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.state.BoneSnapshot;

public class AnimationVanillaG {
    /**
     * Puts the bone back to the rotation it was baked with and to no position offset, dropping
     * whatever the running animation set this frame.
     */
    public static void resetMain(GeoBone bone) {
        BoneSnapshot rest = bone.getInitialSnapshot();
        bone.setRotX(rest.getRotX());
        bone.setRotY(rest.getRotY());
        bone.setRotZ(rest.getRotZ());
        bone.setPosX(rest.getOffsetX());
        bone.setPosY(rest.getOffsetY());
        bone.setPosZ(rest.getOffsetZ());
    }
}
