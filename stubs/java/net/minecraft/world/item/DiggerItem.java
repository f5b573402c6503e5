// Stand-in for Minecraft's DiggerItem: a tool with attack damage and speed in the main hand; hitting with it costs 2 durability.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DiggerItem extends TieredItem {
    static final UUID ATTACK_DAMAGE_UUID = UUID.nameUUIDFromBytes("tool attack damage".getBytes());
    static final UUID ATTACK_SPEED_UUID = UUID.nameUUIDFromBytes("tool attack speed".getBytes());
    private final float attackDamage;
    private final float attackSpeed;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.attackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> {
        });
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return slot != EquipmentSlot.MAINHAND ? ImmutableMultimap.of() : ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(ATTACK_DAMAGE_UUID, "Tool modifier", attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.ATTACK_SPEED, new AttributeModifier(ATTACK_SPEED_UUID, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }
}
