// Stand-in for Minecraft's ItemEntity: a dropped item stack that falls, can be picked up after a delay and despawns after 5 minutes.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft, matching item entities never merge here.
 */
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    public static final int LIFETIME = 6000;
    private int age;
    private int pickupDelay;
    private int health = 5;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
        m_146922_(f_19796_.m_188501_() * 360.0F);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        setItem(stack);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    public ItemStack m_32055_() {
        return f_19804_.m_135370_(DATA_ITEM);
    }

    public void setItem(ItemStack stack) {
        f_19804_.m_135381_(DATA_ITEM, stack);
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    public void setPickUpDelay(int ticks) {
        pickupDelay = ticks;
    }

    public boolean hasPickUpDelay() {
        return pickupDelay > 0;
    }

    public int getAge() {
        return age;
    }

    /** Falls with gravity, slides to a stop on the floor, and is gone when empty or after its lifetime. */
    @Override
    public void m_8119_() {
        if (m_32055_().m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) {
            pickupDelay--;
        }
        if (!m_20068_()) {
            m_20256_(m_20184_().m_82520_(0.0, m_20069_() ? -0.005 : -0.04, 0.0));
        }
        m_6478_(MoverType.SELF, m_20184_());
        // The floor slipperiness is fixed at 0.6 here, while Minecraft reads the friction of the
        // block below, so items slide farther on ice.
        double friction = m_20096_() ? 0.6 * 0.98 : 0.98;
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_ * friction, motion.f_82480_ * 0.98, motion.f_82481_ * friction);
        // Minecraft skips the age increment at -32768, which gives items that never despawn, but
        // here every item ticked on the server despawns after 6000 ticks.
        if (!m_9236_().f_46443_ && ++age >= LIFETIME) {
            m_146870_();
        }
    }

    /** A player touching the item takes what fits into its inventory. */
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || hasPickUpDelay()) {
            return;
        }
        ItemStack stack = m_32055_();
        int count = stack.m_41613_();
        if (player.getInventory().add(stack)) {
            player.m_7938_(this, count);
            m_146870_();
        } else if (stack.m_41613_() < count) {
            player.m_7938_(this, count - stack.m_41613_());
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft also spares an item whose item resists the source, such as netherite from
        // fire, and this stub does not.
        if (isInvulnerableTo(source) || m_9236_().f_46443_) {
            return false;
        }
        health -= (int) amount;
        if (health <= 0) {
            m_146870_();
        }
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", age);
        tag.m_128405_("PickupDelay", pickupDelay);
        tag.m_128405_("Health", health);
        if (!m_32055_().m_41619_()) {
            tag.put("Item", m_32055_().m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128451_("Age");
        pickupDelay = tag.m_128451_("PickupDelay");
        if (tag.m_128441_("Health")) {
            health = tag.m_128451_("Health");
        }
        setItem(ItemStack.m_41712_(tag.getCompound("Item")));
        if (m_32055_().m_41619_()) {
            m_146870_();
        }
    }
}
