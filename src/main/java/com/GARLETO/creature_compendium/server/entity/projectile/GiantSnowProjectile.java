/*
 * Throwable projectile carrying a synced SIZE value. On hitting a block or a living entity, it
 * turns water into ice and air into powder snow at the spot, and also at the four horizontal
 * neighbours when an alpha MoleManEntity threw it. A living target also takes 5 damage and gets
 * m_146917_(80). Each change goes through m_7731_ with flag 3 and is announced by a game event
 * carrying the shooter and the new state. SIZE is saved under "size", and client ticks spawn
 * occasional particles.
 */
package com.GARLETO.creature_compendium.server.entity.projectile;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class GiantSnowProjectile extends ThrowableItemProjectile {
    int life = 0;
    /**
     * Defaults to 0 from m_8097_; it is set by the thrower constructor and restored from the tag.
     */
    private static final EntityDataAccessor<Float> SIZE = SynchedEntityData.m_135353_(GiantSnowProjectile.class, EntityDataSerializers.f_135029_);
    /**
     * Paired by index, these give the four horizontal neighbours (1,0), (0,1), (-1,0) and (0,-1).
     */
    private final int[] vectorX = {1, 0, -1, 0};
    private final int[] vectorZ= {0, 1, 0, -1};

    public GiantSnowProjectile(EntityType<? extends GiantSnowProjectile> type, Level world) {
        super(type, world);
    }

    public GiantSnowProjectile(LivingEntity thrower, Level level, double size) {
        super(BKEntityType.GIANT_SNOW.get(), thrower, level);
        // The double size is narrowed to float when it is stored in SIZE.
        this.setSize(size);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SIZE, 0F);
    }

    public void setSize(double pSize) {
        this.f_19804_.m_135381_(SIZE, (float) pSize);
    }

    public double getSize() {
        return this.f_19804_.m_135370_(SIZE);
    }

    protected Item m_7881_() {
        return Items.f_42452_;
    }

    public ItemStack m_7846_() {
        ItemStack itemstack = this.m_37454_();
        return itemstack.m_41619_() ? new ItemStack(this.m_7881_()) : itemstack;
    }

    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        BlockPos blockPos = result.m_82425_();
        // The target is taken from the hit block's centre raised by one, then floored.
        Vec3 pos = blockPos.m_252807_().m_82520_(0, 1D, 0);
        // For example, a hit on block (4, 10, -2) gives the raised centre (4.5, 11.5, -1.5) and
        // the target (4, 11, -2).
        blockPos = BlockPos.m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        // Water turns to ice, air gets a layer of powder snow
        if (this.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_49990_) || this.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_50016_)) {
            // Only these two block types are replaced; anything else at the target is left as it
            // is.
            BlockState blockState = this.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_49990_) ? Blocks.f_50126_.m_49966_() : Blocks.f_152499_.m_49966_();
            this.m_9236_().m_220407_(GameEvent.f_157797_, blockPos, GameEvent.Context.m_223719_(this.m_19749_(), blockState));
            this.m_9236_().m_7731_(blockPos, blockState, 3);
        }

        // Alpha throwers also convert the four neighbours one level above the target, two above
        // the hit block. Here the block is set before the game event, the reverse of the
        // single-block case.
        if (this.m_19749_() instanceof MoleManEntity moleMan && moleMan.isAlpha()) {
            for(int i = 0; i < this.vectorX.length; i++) {
                BlockPos blockPos1 = new BlockPos(blockPos.m_123341_() + this.vectorX[i], blockPos.m_123342_() + 1, blockPos.m_123343_() + this.vectorZ[i]);
                if (this.m_9236_().m_8055_(blockPos1).m_60713_(Blocks.f_49990_) || this.m_9236_().m_8055_(blockPos1).m_60713_(Blocks.f_50016_)) {
                    BlockState blockState = this.m_9236_().m_8055_(blockPos1).m_60713_(Blocks.f_49990_) ? Blocks.f_50126_.m_49966_() : Blocks.f_152499_.m_49966_();
                    this.m_9236_().m_7731_(blockPos1, blockState, 3);
                    this.m_9236_().m_220407_(GameEvent.f_157797_, blockPos1, GameEvent.Context.m_223719_(this.m_19749_(), blockState));
                }
            }
        }

        // The projectile is removed after any block hit, whatever was replaced.
        this.m_146870_();
    }

    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Only a living entity triggers the effects and m_146870_; hits on other entities don't
        // reach removal in this method.
        if (result.m_82443_() instanceof LivingEntity living) {
            // Uses the entity's block coordinates, so the block the entity stands in is the one
            // replaced. State is read from the entity's level but written to this projectile's
            // level.
            BlockPos blockPos = new BlockPos(living.m_146903_(), living.m_146904_(), living.m_146907_());
            if (living.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_49990_) || living.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_50016_)) {
                BlockState blockState = living.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_49990_) ? Blocks.f_50126_.m_49966_() : Blocks.f_152499_.m_49966_();
                this.m_9236_().m_7731_(blockPos, blockState, 3);
                this.m_9236_().m_220407_(GameEvent.f_157797_, blockPos, GameEvent.Context.m_223719_(this.m_19749_(), blockState));
            }


            if (this.m_19749_() instanceof MoleManEntity moleMan && moleMan.isAlpha()) {
                for(int i = 0; i < this.vectorX.length; i++) {
                    // Neighbours stay at the entity's own y, unlike the block-hit case, which
                    // raises them by one.
                    blockPos = new BlockPos(living.m_146903_() + this.vectorX[i], living.m_146904_(), living.m_146907_() + this.vectorZ[i]);
                    if (living.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_49990_) || living.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_50016_)) {
                        BlockState blockState = living.m_9236_().m_8055_(blockPos).m_60713_(Blocks.f_49990_) ? Blocks.f_50126_.m_49966_() : Blocks.f_152499_.m_49966_();
                        this.m_9236_().m_7731_(blockPos, blockState, 3);
                        this.m_9236_().m_220407_(GameEvent.f_157797_, blockPos, GameEvent.Context.m_223719_(moleMan, blockState));
                    }
                }
            }

            // Damage and m_146917_(80) are applied after the block changes.
            living.m_6469_(this.m_269291_().m_269109_(), 5F);
            living.m_146917_(80);
            this.m_146870_();
        }
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Stored as a double under "size" and read back through setSize.
        pCompound.m_128347_("size", this.getSize());
    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // A tag without "size" reads as 0.
        this.setSize(pCompound.m_128459_("size"));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Runs on the client side only, and only when m_216339_(0, 4) returns 0.
        if (this.m_9236_().f_46443_ && (this.m_9236_().m_213780_().m_216339_(0, 4) == 0)) {
            this.m_9236_().m_7106_(ParticleTypes.f_123754_, this.m_20185_(), this.m_20186_() + 0.15, this.m_20189_(), 0, 0.1,  0);
        }
    }
}
