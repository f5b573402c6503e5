// Stand-in for Minecraft's Block: a block type with its states, its item form and its drops.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : builder.properties()) {
            values.put(property, property.values().get(0));
        }
        this.defaultState = new BlockState(this, values);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public float m_49964_() {
        return properties.speedFactor();
    }

    @Override
    public Item m_5456_() {
        Item item = Item.BY_BLOCK.get(this);
        return item == null ? Items.AIR : item;
    }

    public boolean isAir() {
        return properties.isAir();
    }

    public boolean hasCollision() {
        return properties.hasCollision();
    }

    public float explosionResistance() {
        return properties.explosionResistance();
    }

    public boolean isRandomlyTicking(BlockState state) {
        return properties.randomTicks();
    }

    /** The fluid this block holds (empty for all but liquids). */
    public FluidState fluid() {
        return Fluids.EMPTY.m_76145_();
    }

    /** Called by the level on a random tick when isRandomlyTicking holds. */
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** Called by the level after this block's state was placed where another block stood. */
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
    }

    /** The stacks this state drops when broken (on the server): its loot table when the data holds one, else its item. */
    public List<ItemStack> drops(BlockState state, Level level) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        if (id != null) {
            LootTable table = level.m_7654_().m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()));
            if (table != LootTable.f_79105_) {
                return table.rollForBlock(state, level.f_46441_);
            }
        }
        Item item = m_5456_();
        return item == Items.AIR ? List.of() : List.of(new ItemStack(item));
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
