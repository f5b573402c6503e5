// Stand-in for Minecraft's Tier: a tool material (durability, speed, damage bonus, mining level).
package net.minecraft.world.item;

public interface Tier {
    int uses();

    float speed();

    float attackDamageBonus();

    int level();
}
