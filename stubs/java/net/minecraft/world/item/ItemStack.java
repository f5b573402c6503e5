// Stand-in for Minecraft's ItemStack: an item, a count, damage and a tag (custom name and enchantments in the tag), plus Forge's extensions.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** Takes up to the amount off this stack, as a new stack. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, count);
        ItemStack split = m_41777_();
        split.m_41764_(taken);
        m_41774_(taken);
        return split;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag) && a.damage == b.damage;
    }

    // ---- tag

    public CompoundTag getTag() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** The custom name in the tag ("display"/"Name", plain text), else the item's name. */
    public Component m_41786_() {
        // The name is read as plain text, unlike Minecraft, which stores display.Name as a JSON
        // text component and parses it.
        if (tag != null && tag.getCompound("display").m_128441_("Name")) {
            return Component.m_237113_(tag.getCompound("display").m_128461_("Name"));
        }
        return m_41720_().m_7626_(this);
    }

    /** The lines hovering over the stack in the inventory shows: its name, then what its item adds. */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        // Only the name and the item's own lines are given, and a null player throws here;
        // Minecraft also adds enchantment, attribute and durability lines and accepts a null
        // player.
        List<Component> lines = new ArrayList<>(List.of(m_41786_()));
        m_41720_().m_7373_(this, player.m_9236_(), lines, flag);
        return lines;
    }

    public ItemStack setHoverName(Component name) {
        CompoundTag display = m_41784_().getCompound("display");
        display.putString("Name", name.getString());
        m_41784_().put("display", display);
        return this;
    }

    // ---- damage

    public boolean isDamageableItem() {
        return !m_41619_() && m_41720_().isDamageable(this);
    }

    public int getDamageValue() {
        return damage;
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int getMaxDamage() {
        return m_41720_().m_41462_();
    }

    /** Adds damage (none to a creative player); at the maximum the stack breaks: onBroken runs and one item is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!isDamageableItem() || entity.m_9236_().f_46443_ || entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        // Unbreaking is not rolled here, unlike Minecraft, where it can cancel each point of
        // damage.
        setDamageValue(damage + amount);
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            setDamageValue(0);
        }
    }

    // ---- enchantments, kept in the tag as "Enchantments": {id: level}

    public boolean m_41793_() {
        return !enchantmentsInTag().isEmpty();
    }

    public void enchant(Enchantment enchantment, int level) {
        // Enchantments are kept as an id-to-level compound, unlike Minecraft, which stores a list
        // of {id, lvl} compounds, so saved stacks differ.
        CompoundTag enchantments = m_41784_().getCompound("Enchantments");
        enchantments.m_128405_(String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment)), level);
        m_41784_().put("Enchantments", enchantments);
    }

    /** Forge: the enchantments on this stack. */
    public Map<Enchantment, Integer> getAllEnchantments() {
        return m_41720_().getAllEnchantments(this);
    }

    /** Forge: the level of one enchantment on this stack, 0 when absent. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        return getAllEnchantments().getOrDefault(enchantment, 0);
    }

    Map<Enchantment, Integer> enchantmentsInTag() {
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        if (tag != null) {
            CompoundTag enchantments = tag.getCompound("Enchantments");
            for (String id : enchantments.getAllKeys()) {
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(id));
                if (enchantment != null) {
                    map.put(enchantment, enchantments.m_128451_(id));
                }
            }
        }
        return map;
    }

    // ---- using

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    /** The attribute modifiers this stack gives in the slot, after Forge's ItemAttributeModifierEvent. */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        // An AttributeModifiers list in the tag is ignored; Forge's ItemStack uses it in place of
        // the item's modifiers when present.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, m_41720_().getAttributeModifiers(slot, this));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    // ---- saving

    public CompoundTag m_41739_(CompoundTag out) {
        out.putString("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        out.putByte("Count", (byte) m_41613_());
        if (damage > 0) {
            // Damage is written at the top level, unlike Minecraft, which keeps it inside the tag.
            out.m_128405_("Damage", damage);
        }
        if (tag != null) {
            out.put("tag", tag.copy());
        }
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id")));
        if (item == null || item == Items.AIR) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, in.getByte("Count"));
        stack.damage = in.m_128451_("Damage");
        if (in.m_128441_("tag")) {
            stack.tag = in.getCompound("tag").copy();
        }
        return stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
