// Stand-in for Minecraft's RunOne: tries its behaviours in a weighted random order and runs the first that starts.
package net.minecraft.world.entity.ai.behavior;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class RunOne<E extends LivingEntity> extends Behavior<E> {
    private final List<Pair<? extends BehaviorControl<? super E>, Integer>> behaviors;
    private BehaviorControl<? super E> running;

    public RunOne(List<Pair<? extends BehaviorControl<? super E>, Integer>> behaviors) {
        this(Map.of(), behaviors);
    }

    public RunOne(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, List<Pair<? extends BehaviorControl<? super E>, Integer>> behaviors) {
        super(entryCondition, Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        this.behaviors = behaviors;
    }

    /** Draws without replacement, each pick weighted by the behaviour's weight, until one starts. */
    @Override
    protected void start(ServerLevel level, E entity, long time) {
        List<Pair<? extends BehaviorControl<? super E>, Integer>> left = new ArrayList<>(behaviors);
        running = null;
        while (!left.isEmpty()) {
            int total = left.stream().mapToInt(Pair::getSecond).sum();
            int roll = total > 0 ? level.f_46441_.m_188503_(total) : 0;
            int index = 0;
            while (index < left.size() - 1 && (roll -= left.get(index).getSecond()) >= 0) index++;
            BehaviorControl<? super E> behavior = left.remove(index).getFirst();
            if (behavior.getStatus() == Status.STOPPED && behavior.tryStart(level, entity, time)) {
                running = behavior;
                return;
            }
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, E entity, long time) {
        return running != null && running.getStatus() == Status.RUNNING;
    }

    @Override
    protected void tick(ServerLevel level, E entity, long time) {
        running.tickOrStop(level, entity, time);
    }

    @Override
    protected void stop(ServerLevel level, E entity, long time) {
        if (running != null && running.getStatus() == Status.RUNNING) running.doStop(level, entity, time);
        running = null;
    }
}
