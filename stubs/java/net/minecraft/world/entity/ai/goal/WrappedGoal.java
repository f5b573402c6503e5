// Stand-in for Minecraft's WrappedGoal: a goal with its priority and whether it is running.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** A running goal gives way to one of smaller priority number, if it may be interrupted. */
    public boolean canBeReplacedBy(WrappedGoal other) {
        return goal.isInterruptable() && other.priority < priority;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        goal.m_8056_();
    }

    public void stop() {
        running = false;
        goal.m_8041_();
    }

    public Goal getGoal() {
        return goal;
    }

    public int getPriority() {
        return priority;
    }
}
