// Stand-in for Minecraft's ThrowableItemProjectile: a thrown projectile that shows as an item (its own, or its default item).
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.m_135353_(ThrowableItemProjectile.class, EntityDataSerializers.ITEM_STACK);

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
        super(type, x, y, z, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_ITEM_STACK, ItemStack.f_41583_);
    }

    public void setItem(ItemStack stack) {
        // Stores a copy of any stack at its full count. Minecraft sets the stored copy's count to
        // 1. It also leaves the data alone when given the default item without a tag.
        f_19804_.m_135381_(DATA_ITEM_STACK, stack.m_41777_());
    }

    protected abstract Item m_7881_();

    protected ItemStack m_37454_() {
        return f_19804_.m_135370_(DATA_ITEM_STACK);
    }

    public ItemStack m_7846_() {
        ItemStack stack = m_37454_();
        return stack.m_41619_() ? new ItemStack(m_7881_()) : stack;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (!m_37454_().m_41619_()) {
            tag.put("Item", m_37454_().m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setItem(ItemStack.m_41712_(tag.getCompound("Item")));
    }
}
