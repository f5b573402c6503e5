/*
 * A thrown item projectile that, off the client side (where f_46443_ is false), sets lava at its
 * position on each tick when that spot tests m_60795_, and records every such position in
 * lavaWalk. discardAll resets those positions and removes the entity, either after m_6532_
 * triggers an explosion scaled by power or when life runs out in m_8119_. power and lavaWalk
 * round-trip through NBT so a reloaded ball can still reset its trail.
 */
package com.GARLETO.creature_compendium.server.entity.projectile;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.ForgeEventFactory;

public class LavaballProjectile extends ThrowableItemProjectile {
    /**
     * Ticks left before discardAll runs: 50 from the level-only constructor and 200 from the mob
     * constructor, so an unhit mob-fired ball ends after 200 ticks.
     */
    int life = 50;
    private int power;
    private final List<BlockPos> lavaWalk;

    public LavaballProjectile(EntityType<? extends LavaballProjectile> type, Level world)
    {
        super(type, world);
        this.m_20242_(true);
        this.lavaWalk = new ArrayList<>();
    }

    /**
     * explosionPower becomes power, which the other constructor leaves at 0.
     */
    public LavaballProjectile(LivingEntity mob, Level world, int explosionPower)
    {
        super(BKEntityType.LAVABALL.get(), mob, world);
        this.power = explosionPower;
        this.life = 200;
        this.m_20242_(true);
        this.lavaWalk = new ArrayList<>();
    }

    public void setPower(int power)
    {
        this.power = power;
    }

    public int getPower()
    {
        return this.power;
    }

    protected Item m_7881_()
    {
        return Items.f_42613_;
    }

    public ItemStack m_7846_()
    {
        ItemStack itemstack = this.m_37454_();
        // Falls back to a new stack of the m_7881_ item when the stored stack reports m_41619_.
        return itemstack.m_41619_() ? new ItemStack(this.m_7881_()) : itemstack;
    }

    @Override
    protected void m_6532_(HitResult result)
    {
        // The explosion runs before discardAll, so the trail is reset only after the blast.
        super.m_6532_(result);
        if(!this.m_9236_().f_46443_)
        {
            boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this.m_19749_());
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.power, mobGriefing, Level.ExplosionInteraction.MOB);
        }
        discardAll();
    }

    // Clears the lava trail left behind, then removes the projectile
    public void discardAll()
    {
        // Blocks are reset through the owner's level, so with no owner the trail stays but the
        // projectile is still removed; lavaWalk itself is not emptied.
        if (!this.m_9236_().f_46443_ && this.m_19749_() != null)
        {
            for (BlockPos pos : lavaWalk)
            {
                BlockState state = Blocks.f_50016_.m_49966_();
                this.m_19749_().m_9236_().m_7731_(pos, state, 3);
            }
        }
        this.m_146870_();
    }

    @Override
    protected void m_5790_(EntityHitResult result)
    {
        super.m_5790_(result);

        if (result.m_82443_() instanceof LivingEntity livingEntity)
        {
            // Only living targets take the 5.0 damage and m_20254_(3).
            livingEntity.m_6469_(this.m_269291_().m_269387_(), 5.0F);
            livingEntity.m_20254_(3);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        tag.m_128405_("power", this.getPower());
        ListTag listTag = new ListTag();
        for(BlockPos pos: this.lavaWalk)
        {
            listTag.add(NbtUtils.m_129224_(pos));
        }
        tag.m_128365_("lavaList", listTag);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        this.setPower(tag.m_128451_("power"));
        // In NBT, 9 is the list type and 10 the compound type, so a missing or mistyped lavaList
        // is skipped; read positions are appended to lavaWalk.
        if(tag.m_128425_("lavaList", 9))
        {
            ListTag listTag = tag.m_128437_("lavaList", 10);
            for(int i = 0; i < listTag.size(); ++i)
            {
                CompoundTag compoundTag = listTag.m_128728_(i);
                this.lavaWalk.add(NbtUtils.m_129239_(compoundTag));
            }
        }
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();

        // The counter stops at 0, so the countdown calls discardAll once, on the tick that takes
        // life from 1 to 0.
        if (this.life > 0)
        {
            this.life--;
            if (this.life == 0)
            {
                this.discardAll();
            }
        }

        // This check comes after the countdown, so it sees a discard made earlier in the same
        // tick.
        if(!this.m_9236_().f_46443_ && !this.m_213877_())
        {
            BlockPos pos = this.m_20097_();

            // Leaves a lava trail in air only, remembered so it can be cleared later
            if(this.m_19749_() != null && this.m_19749_().m_9236_().m_8055_(pos).m_60795_())
            {
                BlockState state = Blocks.f_49991_.m_49966_();
                // A position is added only while it is still air, so a block already turned to
                // lava is not recorded again.
                this.lavaWalk.add(pos);
                this.m_19749_().m_9236_().m_7731_(pos, state, 3);
            }
        }
        // Particles are client-only and appear only when m_216339_(0, 4) returns 0.
        if (this.m_9236_().f_46443_ && this.m_9236_().m_213780_().m_216339_(0, 4) == 0)
        {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.15D, this.m_20189_(), 0.0D, 0.1D, 0.0D);
        }
    }

    protected float m_7139_()
    {
        return 0.0001F;
    }
}
