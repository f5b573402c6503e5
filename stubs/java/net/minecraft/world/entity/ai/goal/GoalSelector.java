// Stand-in for Minecraft's GoalSelector: runs goals by priority, each control flag held by one goal at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        goals.add(new WrappedGoal(priority, goal));
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    /** Stops goals that may not go on, starts those that can (taking their flags), then ticks the running ones. */
    public void tick() {
        for (WrappedGoal w : goals) {
            if (w.isRunning() && !w.getGoal().m_8045_()) w.stop();
        }
        for (WrappedGoal w : goals) {
            if (w.isRunning()) continue;
            boolean free = w.getGoal().getFlags().stream().allMatch(f -> {
                WrappedGoal holder = lockedFlags.get(f);
                return holder == null || !holder.isRunning() || holder.canBeReplacedBy(w);
            });
            if (!free || !w.getGoal().m_8036_()) continue;
            for (Goal.Flag flag : w.getGoal().getFlags()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null && holder.isRunning()) holder.stop();
                lockedFlags.put(flag, w);
            }
            w.start();
        }
        for (WrappedGoal w : goals) {
            if (w.isRunning()) w.getGoal().m_8037_();
        }
    }
}
