/*
 * Makes every player an IMasterUnseen that finds the unseen hand entities linked to the mask on
 * its head and works out where they rest. getHands reads both arms from the MaskOfUnseenItem's
 * tag. getPosIdleForHand picks the hand for one side and passes it the anchor from getArmBottom,
 * which combines position, body rotation, calculateWalkBounce and a death offset. m_8127_ also
 * calls m_6842_(false) when the vehicle is a GolemEntity.
 */
package com.GARLETO.creature_compendium.common.mixin;

import com.GARLETO.creature_compendium.common.api.IMasterUnseen;
import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.GARLETO.creature_compendium.server.entity.GolemEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(Player.class)
public abstract class PlayerMixins extends LivingEntity implements IMasterUnseen {
    @Override
    @Shadow
    public abstract ItemStack m_6844_(EquipmentSlot pSlot);

    protected PlayerMixins(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void m_8127_() {
        if(this.m_20202_() instanceof GolemEntity) {
            this.m_6842_(false);
        }
        super.m_8127_();
    }

    @Override
    public Vec3 getArmBottom(float partial, boolean left) {
        // Each axis mixes a stored field with the current coordinate through Mth.m_14139_ and
        // partial; getPosIdleForHand always passes 1 here.
        double x = Mth.m_14139_(partial, f_19854_, m_20185_());
        double y = Mth.m_14139_(partial, f_19855_, m_20186_());
        double z = Mth.m_14139_(partial, f_19856_, m_20189_());
        double eyeHeight = m_20206_() - 0.25 + this.calculateWalkBounce(partial);
        float rotationY = f_20883_ * ((float) Math.PI / 180F);
        float dX = Mth.m_14031_(rotationY);
        float dZ = Mth.m_14089_(rotationY);
        // The two candidates mirror each other across the body, (dZ, h, dX) and (-dZ, h, -dX),
        // with the angle taken from f_20883_ in radians; getVecForHand chooses one by left.
        Vec3 vector = UnseenHandEntity.getVecForHand(new Vec3(dZ, eyeHeight, dX), new Vec3(-dZ, eyeHeight, -dX), left);
        if (this.f_20919_ > 0) {
            // For example, f_20919_ of 11 at partial 1 gives (11 + 1 - 1) / 20 * 1.6 = 0.88, which
            // then goes through Mth.m_14116_ and is capped at 1.
            float deathProgress = ((this.f_20919_ + partial - 1.0F) / 20.0F) * 1.6F;
            deathProgress = Mth.m_14116_(deathProgress);
            if (deathProgress > 1.0F) {
                deathProgress = 1.0F;
            }
            // The offset grows with deathProgress, then m_82535_ tips the vector by up to π/2 and
            // m_82524_ turns it by the negated body angle.
            vector = vector.m_82520_((deathProgress * 0.1F), deathProgress * 0.4F, 0).m_82535_((float) ((deathProgress * Math.PI) / 2F)).m_82524_(-f_20883_ * ((float) Math.PI / 180));
        }
        return new Vec3(x, y, z).m_82549_(vector);
    }

    @Override
    public double calculateWalkBounce(float partial) {
        float limbSwingAmount = f_267362_.m_267711_(partial);
        float limbSwing =  f_267362_.m_267756_() - (f_267362_.m_267731_() * (1.0F - partial));
        // Bounded by 0.25 * |limbSwingAmount|, e.g. at most 0.25 when limbSwingAmount is 1.
        return Math.abs(Math.sin(limbSwing * 0.9F) * limbSwingAmount * 0.25D);
    }

    @Override
    public Vec3 getPosIdleForHand(boolean left) {
        List<UnseenHandEntity> handEntityList = getHands();
        // The first hand whose isLeft matches is used; with no match, Vec3.f_82478_ is returned
        // instead of a hand position.
        UnseenHandEntity handEntity = handEntityList.stream().filter(hand -> left == hand.isLeft()).toList().isEmpty() ? null : handEntityList.stream().filter(hand -> left == hand.isLeft()).toList().get(0);
        if(handEntity != null) {
            return handEntity.getPosIdle(getArmBottom(1, left));
        }
        return Vec3.f_82478_;
    }

    @Override
    public List<UnseenHandEntity> getHands() {
        List<UnseenHandEntity> list = new ArrayList<>();
        ItemStack stack = m_6844_(EquipmentSlot.HEAD);
        // Without a MaskOfUnseenItem on the head the list stays empty; otherwise arm1 then arm2
        // are added, each only if it is an UnseenHandEntity, so the list holds zero to two hands.
        if(stack.m_41720_() instanceof MaskOfUnseenItem maskOfUnseenItem) {
            CompoundTag nbt = stack.m_41784_();
            Entity arm1 = maskOfUnseenItem.getArm1(nbt, m_9236_());
            Entity arm2 = maskOfUnseenItem.getArm2(nbt, m_9236_());
            if (arm1 instanceof UnseenHandEntity hand) {
                list.add(hand);
            }
            if (arm2 instanceof UnseenHandEntity hand) {
                list.add(hand);
            }
        }
        return list;
    }
}
