/*
 * Shared MobType instance that CursesEntity reports as its mob type.
 */
package com.GARLETO.creature_compendium.server.entity;

import net.minecraft.world.entity.MobType;

public class BKMobType {
    public static MobType CURSES = new MobType();
}
