// Stand-in for Minecraft's DamageTypes: the vanilla damage types the stand-ins deal.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;

public class DamageTypes {
    /**
     * Vanilla's bypasses-armor tag includes generic, so generic damage skips armor there but not
     * here.
     */
    public static final DamageType GENERIC = new DamageType("generic", false);
    public static final DamageType GENERIC_KILL = new DamageType("genericKill", true);
    public static final DamageType MOB_ATTACK = new DamageType("mob", false);
    public static final DamageType PLAYER_ATTACK = new DamageType("player", false);
    public static final DamageType MAGIC = new DamageType("magic", true);
    public static final DamageType WITHER = new DamageType("wither", true);
    public static final DamageType ON_FIRE = new DamageType("onFire", true, DamageTypeTags.f_268745_);
    public static final DamageType FREEZE = new DamageType("freeze", true, DamageTypeTags.f_268419_);
    public static final DamageType FALL = new DamageType("fall", true);
    public static final DamageType DROWN = new DamageType("drown", true);
    public static final DamageType EXPLOSION = new DamageType("explosion", false);
    public static final DamageType THROWN = new DamageType("thrown", false);
}
