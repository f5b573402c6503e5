// Stand-in for Minecraft's TieredItem: an item made of a tool tier, which sets its durability.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class TieredItem extends Item {
    private static final UUID ATTACK_DAMAGE_UUID = UUID.nameUUIDFromBytes("tool attack damage".getBytes());
    private static final UUID ATTACK_SPEED_UUID = UUID.nameUUIDFromBytes("tool attack speed".getBytes());
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.defaultDurability(tier.uses()));
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }

    /** The attack damage and speed a tool or weapon adds while held in the main hand. */
    static Multimap<Attribute, AttributeModifier> mainHandAttack(EquipmentSlot slot, String name, float attackDamage, float attackSpeed) {
        return slot != EquipmentSlot.MAINHAND ? ImmutableMultimap.of() : ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(ATTACK_DAMAGE_UUID, name, attackDamage, AttributeModifier.Operation.ADDITION),
                Attributes.ATTACK_SPEED, new AttributeModifier(ATTACK_SPEED_UUID, name, attackSpeed, AttributeModifier.Operation.ADDITION));
    }
}
