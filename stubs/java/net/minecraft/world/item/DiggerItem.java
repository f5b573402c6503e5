// Stand-in for Minecraft's DiggerItem: a tool with attack damage and speed in the main hand; hitting with it costs 2 durability.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class DiggerItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.attackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The break callback does nothing here. Minecraft's broadcasts the main-hand break event
        // so the tool is seen breaking.
        stack.m_41622_(2, attacker, e -> {
        });
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return mainHandAttack(slot, "Tool modifier", attackDamage, attackSpeed);
    }
}
