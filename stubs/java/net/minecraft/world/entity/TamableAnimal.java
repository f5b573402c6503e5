// Stand-in for Minecraft's TamableAnimal: an animal with an owner (by UUID), tame and sitting state.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private static final EntityDataAccessor<Byte> DATA_FLAGS = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private static final int FLAG_SITTING = 1, FLAG_TAME = 4;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_FLAGS, (byte) 0);
        f_19804_.m_135372_(DATA_OWNERUUID, Optional.empty());
    }

    private boolean flag(int bit) {
        return (f_19804_.m_135370_(DATA_FLAGS) & bit) != 0;
    }

    private void setFlag(int bit, boolean on) {
        byte b = f_19804_.m_135370_(DATA_FLAGS);
        f_19804_.m_135381_(DATA_FLAGS, (byte) (on ? b | bit : b & ~bit));
    }

    public boolean m_21824_() {
        return flag(FLAG_TAME);
    }

    /**
     * Minecraft's setter also calls the animal's tame-goal reassessment hook after changing the
     * flag; this stub only flips the tame bit.
     */
    public void m_7105_(boolean tame) {
        setFlag(FLAG_TAME, tame);
    }

    public boolean m_21825_() {
        return flag(FLAG_SITTING);
    }

    public void m_21837_(boolean sitting) {
        setFlag(FLAG_SITTING, sitting);
    }

    public boolean m_21827_() {
        return orderedToSit;
    }

    public void m_21839_(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public UUID m_21805_() {
        return f_19804_.m_135370_(DATA_OWNERUUID).orElse(null);
    }

    public void m_21816_(UUID owner) {
        f_19804_.m_135381_(DATA_OWNERUUID, Optional.ofNullable(owner));
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == m_269323_();
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        return !m_21830_(target) && super.m_6779_(target);
    }

    /** A tame animal sides with its owner and with whatever its owner sides with. */
    @Override
    public boolean m_7307_(Entity other) {
        if (m_21824_()) {
            LivingEntity owner = m_269323_();
            if (other == owner) {
                return true;
            }
            if (owner != null) {
                return owner.m_7307_(other);
            }
        }
        return super.m_7307_(other);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (m_21805_() != null) {
            tag.m_128362_("Owner", m_21805_());
        }
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Only an owner stored as a UUID is read here, unlike Minecraft, which also converts an
        // owner saved as a name string and marks the animal untamed if setting the owner fails.
        if (tag.m_128403_("Owner")) {
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
