package com.GARLETO.creature_compendium.common;

/**
 * The supporter check behind the supporter skins. No supporter service can be reached here, so it
 * answers that nobody is a supporter.
 */
public class Patreon {
    public static boolean isKnight(String uuid, String name) {
        return false;
    }

    public static boolean isMage(String uuid, String name) {
        return false;
    }
}
