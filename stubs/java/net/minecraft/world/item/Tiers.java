// Stand-in for Minecraft's Tiers: the vanilla tool materials the mod uses.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    /**
     * Keeps no enchantability or repair ingredient, unlike Minecraft's iron tier.
     */
    IRON(250, 6.0F, 2.0F, 2);

    private final int uses;
    private final float speed;
    private final float damage;
    private final int level;

    Tiers(int uses, float speed, float damage, int level) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.level = level;
    }

    @Override
    public int uses() {
        return uses;
    }

    @Override
    public float speed() {
        return speed;
    }

    @Override
    public float attackDamageBonus() {
        return damage;
    }

    @Override
    public int level() {
        return level;
    }
}
