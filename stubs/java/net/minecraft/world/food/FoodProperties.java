// Stand-in for Minecraft's FoodProperties: what eating an item gives (nutrition, saturation, effects).
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean meat;
    private final boolean canAlwaysEat;
    private final boolean fastFood;
    private final List<Effect> effects;

    private FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.saturationModifier = b.saturationModifier;
        this.meat = b.meat;
        this.canAlwaysEat = b.canAlwaysEat;
        this.fastFood = b.fastFood;
        this.effects = List.copyOf(b.effects);
    }

    public int nutrition() {
        return nutrition;
    }

    public float saturationModifier() {
        return saturationModifier;
    }

    public boolean isMeat() {
        return meat;
    }

    public boolean canAlwaysEat() {
        return canAlwaysEat;
    }

    public boolean isFastFood() {
        return fastFood;
    }

    /**
     * Each effect comes with its chance as a record. Minecraft gives a list of pairs of effect and
     * chance.
     */
    public List<Effect> effects() {
        return effects;
    }

    /** An effect eating gives, with the chance (0 to 1) that it does. */
    public record Effect(MobEffectInstance effect, float probability) {
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean meat;
        private boolean canAlwaysEat;
        private boolean fastFood;
        private final List<Effect> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38757_() {
            this.meat = true;
            return this;
        }

        public Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder fast() {
            this.fastFood = true;
            return this;
        }

        public Builder m_38762_(MobEffectInstance effect, float probability) {
            effects.add(new Effect(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
