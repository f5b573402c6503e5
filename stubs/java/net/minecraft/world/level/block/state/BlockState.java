// Stand-in for Minecraft's BlockState: a block with one value for each of its properties (immutable).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(ForgeRegistries.BLOCKS.getKey(block));
    }

    public java.util.Set<Property<?>> properties() {
        return values.keySet();
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.values().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        // Builds a new state on each call, while Minecraft returns a shared cached state, so
        // states here must be compared with equals, not ==.
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public boolean m_60795_() {
        return block.isAir();
    }

    /** A block that entities stand on and cannot pass through. */
    public boolean m_280555_() {
        return block.hasCollision() && !block.isAir() && block.fluid().m_76178_();
    }

    /**
     * Gives MODEL for every non-air block, liquids included, while Minecraft's liquid blocks give
     * INVISIBLE.
     */
    public RenderShape m_60799_() {
        return block.isAir() ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    public FluidState m_60819_() {
        return block.fluid();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return ForgeRegistries.BLOCKS.getKey(block) + (values.isEmpty() ? "" : values.toString());
    }
}
