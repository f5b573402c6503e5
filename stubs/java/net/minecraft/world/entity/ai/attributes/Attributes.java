// Stand-in for Minecraft's Attributes: the vanilla attributes the mod and the entities use.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

/**
 * Only ten vanilla attributes, never registered; all() exists only in this stub, whereas Minecraft
 * keeps every attribute in its attribute registry, found by id.
 */
public class Attributes {
    public static final Attribute f_22276_ = new RangedAttribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute f_22277_ = new RangedAttribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute f_22279_ = new RangedAttribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute f_22281_ = new RangedAttribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute ATTACK_KNOCKBACK = new RangedAttribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute ATTACK_SPEED = new RangedAttribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0);
    public static final Attribute f_22284_ = new RangedAttribute("attribute.name.generic.armor", 0.0, 0.0, 30.0);
    public static final Attribute f_22285_ = new RangedAttribute("attribute.name.generic.armor_toughness", 0.0, 0.0, 20.0);
    public static final Attribute f_22288_ = new RangedAttribute("attribute.name.horse.jump_strength", 0.7, 0.0, 2.0);

    /** Every attribute above, for saving and loading by name. */
    public static List<Attribute> all() {
        return List.of(f_22276_, f_22277_, f_22278_, f_22279_, f_22281_, ATTACK_KNOCKBACK, ATTACK_SPEED, f_22284_, f_22285_, f_22288_);
    }
}
