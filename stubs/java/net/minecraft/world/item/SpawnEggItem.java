// Stand-in for Minecraft's SpawnEggItem: an egg of one entity type, with its two colours.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** The colour of layer 0 (background) or 1 (spots). */
    public int color(int layer) {
        return layer == 0 ? backgroundColor : highlightColor;
    }

    /** The type the egg spawns (a tag may not change it here). */
    public EntityType<?> getType(CompoundTag tag) {
        return type;
    }
}
