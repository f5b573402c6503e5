// Stand-in for Minecraft's MobType: a group of mobs compared by identity (undead and the rest); mods make their own.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21641_ = new MobType();
}
