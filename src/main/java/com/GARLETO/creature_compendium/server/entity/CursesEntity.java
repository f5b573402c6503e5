/*
 * Base hostile mob for the curses family. It reports BKMobType.CURSES as its mob type, carries a
 * synced shiny flag and a synced optional owner UUID, and saves both to NBT. Each tick it may
 * broadcast a glow packet when shiny and takes damage from an active regeneration effect on that
 * effect's own rhythm. It also feeds the applyEffectMoon hook a flag computed from level state.
 * Loading accepts the owner either as a UUID tag or as a string converted through
 * OldUsersConverter.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.common.api.IScalableEntity;
import com.GARLETO.creature_compendium.common.api.IShinyEntity;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketGlowEffect;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class CursesEntity extends Monster implements IShinyEntity, IScalableEntity, OwnableEntity, InventoryCarrier {

    private static final EntityDataAccessor<Boolean> IS_SHINY = SynchedEntityData.m_135353_(CursesEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Owner is held as an Optional so an absent owner syncs as empty; m_21805_ turns empty back
     * into null.
     */
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(CursesEntity.class, EntityDataSerializers.f_135041_);

    protected CursesEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    public boolean m_7301_(MobEffectInstance effect) {
        // Accepts an effect only if the base check passes and its type is neither
        // MobEffects.f_19614_ nor MobEffects.f_19615_.
        return super.m_7301_(effect) && effect.m_19544_() != MobEffects.f_19614_ && effect.m_19544_() != MobEffects.f_19615_;
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
        this.f_19804_.m_135372_(IS_SHINY, false);
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The Owner tag is written only when an owner exists, so an ownerless save has no Owner
        // key at all.
        if (this.m_21805_() != null) {
            compound.m_128362_("Owner", this.m_21805_());
        }
        compound.m_128379_("isShiny", this.isShiny());
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        UUID uuid;
        // Prefers a UUID-typed Owner tag and otherwise reads it as a string and converts it
        // through OldUsersConverter with this entity's server. A null result leaves the owner
        // unset.
        if (compound.m_128403_("Owner")) {
            uuid = compound.m_128342_("Owner");
        } else {
            String s = compound.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(this.m_20194_(), s);
        }
        if (uuid != null) {
            try {
                // Any exception from setting the owner is swallowed, so a bad owner value never
                // stops the rest of the load, including the shiny flag.
                this.setOwnerUUID(uuid);
            } catch (Throwable ignored) {
            }
        }
        this.setIsShiny(compound.m_128471_("isShiny"));
    }

    public float[] getParticleColorShiny(){
        return new float[]{1.0F,1.0F,1.0F};
    }

    public void applyEffectMoon(boolean bool){}

    public void m_8119_() {
        // The base tick runs first; the glow roll and the regeneration damage below follow it on
        // every tick.
        super.m_8119_();
        if (!this.m_9236_().f_46443_ &&  this.isShiny() && this.m_9236_().f_46441_.m_188501_() < 0.4F){
            PacketHandler.sendToAllTracking(new PacketGlowEffect(this), this);
        }
        // Regeneration hurts curses on the same rhythm it would normally heal
        if (this.m_21023_(MobEffects.f_19605_)) {
            MobEffectInstance mobeffectinstance = this.m_21124_(MobEffects.f_19605_);
            if (mobeffectinstance != null) {
                // The rhythm counter is the entity's tick count when m_267577_ holds, and
                // otherwise the effect's remaining duration.
                int i = mobeffectinstance.m_267577_() ? this.f_19797_ : mobeffectinstance.m_19557_();
                // The interval halves with each amplifier level: 0 gives 25 ticks, 1 gives 12 and
                // 2 gives 6. From level 5 the shift yields 0, and the j > 0 check then skips the
                // damage.
                int j = 25 >> mobeffectinstance.m_19564_();
                if (j > 0 && i % j == 0) {
                    this.m_6469_(this.m_269291_().m_269425_(), 1.0F);
                }
            }
        }
        // The hook gets true only while the level's m_46941_ is 0 and m_46462_ holds. It is called
        // every tick, so an override sees both edges of the condition.
        applyEffectMoon(this.m_9236_().m_46941_() == 0 && this.m_9236_().m_46462_());
    }

    public double getExtraScale() {
        return 1.0;
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor accessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        if(this.f_19796_.m_188501_() < 0.01F){
            this.setIsShiny(true);
        }
        return super.m_6518_(accessor, difficulty, spawnType, spawnGroupData, compoundTag);
    }

    public MobType m_6336_() {
        return BKMobType.CURSES;
    }

    public boolean isShiny(){
        return this.f_19804_.m_135370_(IS_SHINY);
    }

    public void setIsShiny(boolean shiny) {
        this.f_19804_.m_135381_(IS_SHINY, shiny);
    }

    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void setOwnerUUID(@javax.annotation.Nullable UUID ownerUuid) {
        this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(ownerUuid));
    }

    public SimpleContainer m_35311_() {
        // No container is provided: this returns null for every call.
        return null;
    }
}
