// Stand-in for Minecraft's AgeableMob: a mob that is a baby while its age is below zero and grows up as it ticks.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    public static final int BABY_START_AGE = -24000;
    protected int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_BABY, false);
    }

    public int getAge() {
        return m_9236_().f_46443_ ? (m_6162_() ? -1 : 1) : age;
    }

    /**
     * Vanilla calls ageBoundaryReached when the age crosses zero and refreshes the mob's size when
     * the baby flag changes; neither happens here.
     */
    public void setAge(int age) {
        this.age = age;
        f_19804_.m_135381_(DATA_BABY, age < 0);
    }

    @Override
    public boolean m_6162_() {
        return f_19804_.m_135370_(DATA_BABY);
    }

    public void m_6863_(boolean baby) {
        setAge(baby ? BABY_START_AGE : 0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_6084_()) {
            if (age < 0) {
                setAge(age + 1);
            } else if (age > 0) {
                setAge(age - 1);
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setAge(tag.m_128451_("Age"));
    }
}
