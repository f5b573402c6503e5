/*
 * Pairs each material constant with a lowercase name returned by getName; NONE's name is empty.
 */
package com.GARLETO.creature_compendium.common.item;

public enum MaterialCore {
    NONE(""),
    NETHERITE("netherite"),
    PRISMARINE("prismarine"),
    IRON("iron");

    private final String name;

    MaterialCore(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
