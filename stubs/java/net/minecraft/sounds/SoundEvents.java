// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays (an unknown id is the field's own name; only logs show it).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11678_ = of("item.armor.equip_generic");
    public static final SoundEvent f_11852_ = of("entity.enderman.teleport");
    public static final SoundEvent f_11673_ = of("f_11673_");
    public static final SoundEvent f_11676_ = of("f_11676_");
    public static final SoundEvent f_11778_ = of("f_11778_");
    public static final SoundEvent f_11783_ = of("f_11783_");
    public static final SoundEvent f_11834_ = of("f_11834_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_12008_ = of("f_12008_");
    public static final SoundEvent f_12058_ = of("f_12058_");
    public static final SoundEvent f_12059_ = of("f_12059_");
    public static final SoundEvent f_12182_ = of("f_12182_");
    public static final SoundEvent f_12238_ = of("f_12238_");
    public static final SoundEvent f_12239_ = of("f_12239_");
    public static final SoundEvent f_12240_ = of("f_12240_");
    public static final SoundEvent f_12243_ = of("f_12243_");
    public static final SoundEvent f_12245_ = of("f_12245_");
    public static final SoundEvent f_12304_ = of("f_12304_");
    public static final SoundEvent f_12344_ = of("f_12344_");
    public static final SoundEvent f_271121_ = of("f_271121_");
    public static final SoundEvent f_271147_ = of("f_271147_");
    public static final SoundEvent f_271283_ = of("f_271283_");

    /**
     * Only builds the event, unlike Minecraft, which also registers each sound in the sound-event
     * registry.
     */
    private static SoundEvent of(String id) {
        return SoundEvent.m_262824_(new ResourceLocation(id));
    }
}
