/*
 * Beast variant that can dig. It adds a synced digging flag and a diggingTimer, both saved to NBT
 * next to the base class data. playDig starts a dig: it moves any offhand item to the main hand,
 * sets the flag and a 60-tick timer, and notifies trackers with code 4. playDigForSave breaks
 * powder snow around the entity when mob griefing is permitted, and clientDiggingParticles spawns
 * block-dust particles from the block state returned by m_20075_.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;

public class DiggingEntity extends BeastEntity {
    /**
     * Synced so that both sides see the dig state; the base class registers its own keys first in
     * m_8097_.
     */
    private static final EntityDataAccessor<Boolean> DIGGING = SynchedEntityData.m_135353_(DiggingEntity.class, EntityDataSerializers.f_135035_);
    public int diggingTimer = 0;

    public DiggingEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DIGGING, false);
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("isDigging", this.isDigging());
        compound.m_128405_("diggingTimer", this.diggingTimer);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setDigging(compound.m_128471_("isDigging"));
        this.diggingTimer = compound.m_128451_("diggingTimer");
    }

    public void setDigging(boolean digging) {
        this.f_19804_.m_135381_(DIGGING, digging);
    }

    public boolean isDigging(){
        return this.f_19804_.m_135370_(DIGGING);
    }

    public void playDig() {
        // A copy of a non-empty offhand stack goes to the main hand and the offhand is emptied. An
        // empty offhand leaves both slots unchanged.
        if(!this.m_6844_(EquipmentSlot.OFFHAND).m_41619_()){
            ItemStack offhandStack = this.m_6844_(EquipmentSlot.OFFHAND).m_41777_();
            this.m_8061_(EquipmentSlot.MAINHAND, offhandStack);
            this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }
        this.setDigging(true);
        // The timer starts at 60 ticks; it is saved and restored together with the flag.
        diggingTimer = 60;
        if(!this.m_9236_().f_46443_){
            PacketHandler.sendToAllTracking(new PacketEntity(this, 4), this);
        }
    }

    public void playDigForSave() {
        // Runs only where f_46443_ is false and the Forge mob-griefing event allows it for this
        // entity.
        if (!this.m_9236_().f_46443_ && ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this)) {
            boolean flag = false;
            // The bounding box is grown by one block on every side and its corners floored. A box
            // spanning x 10.2 to 10.8 becomes 9.2 to 11.8, so blocks 9 through 11 are scanned on
            // that axis.
            AABB aabb = this.m_20191_().m_82400_(1.0);
            for(BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                Block block = blockstate.m_60734_();
                if (block instanceof PowderSnowBlock) {
                    // Only powder snow is broken, and m_46953_ is passed true together with this
                    // entity.
                    flag = this.m_9236_().m_46953_(blockpos, true, this) || flag;
                }
            }
        }
    }

    protected void clientDiggingParticles() {
        // Bursts come every 5 ticks of f_19797_, each with 30 particles.
        if (this.f_19797_ % 5 == 0) {
            RandomSource randomsource = this.m_217043_();
            BlockState blockstate = this.m_20075_();
            // Block states with an INVISIBLE render shape produce no dust.
            if (blockstate.m_60799_() != RenderShape.INVISIBLE) {
                for (int i = 0; i < 30; i++) {
                    // Particles scatter up to 0.7 blocks on x and z at the entity's own y, with
                    // zero velocity.
                    double d0 = this.m_20185_() + (double) Mth.m_216283_(randomsource, -0.7F, 0.7F);
                    double d1 = this.m_20186_();
                    double d2 = this.m_20189_() + (double) Mth.m_216283_(randomsource, -0.7F, 0.7F);
                    this.m_9236_().m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, blockstate), d0, d1, d2, 0.0, 0.0, 0.0);
                }
            }
        }
    }
}
