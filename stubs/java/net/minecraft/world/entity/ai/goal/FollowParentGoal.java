// Stand-in for Minecraft's FollowParentGoal: a young animal keeps within a few blocks of the nearest adult of its kind.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private Animal parent;
    private final double speedModifier;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    /** The nearest adult within 8 blocks across and 4 up or down, if it is 3 blocks away or more. */
    @Override
    public boolean m_8036_() {
        if (!animal.m_6162_()) return false;
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        for (Animal other : animal.m_9236_().m_45976_(animal.getClass(), animal.m_20191_().m_82377_(8.0, 4.0, 8.0))) {
            double d = animal.m_20280_(other);
            if (!other.m_6162_() && d < best) {
                best = d;
                nearest = other;
            }
        }
        if (nearest == null || best < 9.0) return false;
        parent = nearest;
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (!animal.m_6162_() || !parent.m_6084_()) return false;
        double d = animal.m_20280_(parent);
        return d >= 9.0 && d <= 256.0;
    }

    @Override
    public void m_8056_() {
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        parent = null;
    }

    @Override
    public void m_8037_() {
        if (--timeToRecalcPath <= 0) {
            timeToRecalcPath = m_183277_(10);
            animal.m_21573_().m_5624_(parent, speedModifier);
        }
    }
}
