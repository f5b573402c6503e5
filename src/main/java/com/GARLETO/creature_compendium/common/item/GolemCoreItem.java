package com.GARLETO.creature_compendium.common.item;

import net.minecraft.world.item.Item;

/**
 * A golem core; it only records which material it is made of.
 */
public class GolemCoreItem extends Item {
    private final MaterialCore material;

    public GolemCoreItem(Properties properties, MaterialCore material) {
        super(properties);
        this.material = material;
    }
}
