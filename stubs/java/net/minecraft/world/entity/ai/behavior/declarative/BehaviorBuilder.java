// Stand-in for Minecraft's BehaviorBuilder: builds one-shot behaviours from memory needs and a trigger.
package net.minecraft.world.entity.ai.behavior.declarative;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * The function given to m_258034_ runs once and names the memories the behaviour needs (present,
 * absent or only registered) and its trigger. Each time the brain tries the behaviour, the needs are
 * checked against the entity's brain; if they hold, the trigger runs with an accessor per memory.
 */
public final class BehaviorBuilder {
    public interface Present {}

    public interface Absent {}

    public interface Registered {}

    private BehaviorBuilder() {
    }

    public static <E extends LivingEntity> OneShot<E> m_258034_(Function<Instance<E>, ? extends Trigger<E>> builder) {
        Trigger<E> trigger = builder.apply(new Instance<>());
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long time) {
                return trigger.trigger(level, entity, time);
            }
        };
    }

    /** Runs the one-shot only when the predicate holds for the entity. */
    public static <E extends LivingEntity> OneShot<E> m_257845_(Predicate<E> predicate, OneShot<? super E> behavior) {
        return new OneShot<E>() {
            @Override
            public boolean trigger(ServerLevel level, E entity, long time) {
                return predicate.test(entity) && behavior.trigger(level, entity, time);
            }
        };
    }

    /** One memory need; resolves to an accessor on the entity's brain, or null when the need fails. */
    public static final class Need<A> {
        private final MemoryModuleType<?> type;
        private final MemoryStatus status;

        Need(MemoryModuleType<?> type, MemoryStatus status) {
            this.type = type;
            this.status = status;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        A resolve(LivingEntity entity) {
            Brain<?> brain = entity.m_6274_();
            return brain.checkMemory(type, status) ? (A) new MemoryAccessor(brain, type) : null;
        }
    }

    public static final class Instance<E extends LivingEntity> {
        Instance() {
        }

        public <U> Need<MemoryAccessor<Present, U>> m_257495_(MemoryModuleType<U> type) {
            return new Need<>(type, MemoryStatus.VALUE_PRESENT);
        }

        public <U> Need<MemoryAccessor<Absent, U>> m_258080_(MemoryModuleType<U> type) {
            return new Need<>(type, MemoryStatus.VALUE_ABSENT);
        }

        public <U> Need<MemoryAccessor<Registered, U>> m_257492_(MemoryModuleType<U> type) {
            return new Need<>(type, MemoryStatus.REGISTERED);
        }

        /**
         * Reads the brain afresh on every call, so a memory set or erased earlier in the same
         * trigger shows up here, and an erased one throws NoSuchElementException. In Minecraft,
         * the accessor holds the value taken when its need was checked, so later changes are not
         * seen.
         */
        public <U> U m_258051_(MemoryAccessor<Present, U> accessor) {
            return accessor.value().orElseThrow();
        }

        public <U> Optional<U> m_257828_(MemoryAccessor<Registered, U> accessor) {
            return accessor.value();
        }

        public <A> P1<E, A> group(Need<A> need0) {
            return new P1<>(need0);
        }

        public <A, B> P2<E, A, B> group(Need<A> need0, Need<B> need1) {
            return new P2<>(need0, need1);
        }

        public <A, B, C> P3<E, A, B, C> group(Need<A> need0, Need<B> need1, Need<C> need2) {
            return new P3<>(need0, need1, need2);
        }

        public <A, B, C, D> P4<E, A, B, C, D> group(Need<A> need0, Need<B> need1, Need<C> need2, Need<D> need3) {
            return new P4<>(need0, need1, need2, need3);
        }

        public <A, B, C, D, V> P5<E, A, B, C, D, V> group(Need<A> need0, Need<B> need1, Need<C> need2, Need<D> need3, Need<V> need4) {
            return new P5<>(need0, need1, need2, need3, need4);
        }
    }

    public interface F1<A, R> {
        R apply(A a0);
    }

    public static final class P1<E extends LivingEntity, A> {
        private final Need<A> need0;

        P1(Need<A> need0) {
            this.need0 = need0;
        }

        public Trigger<E> apply(Instance<E> instance, F1<A, Trigger<E>> f) {
            return (level, e, time) -> {
                A a0 = need0.resolve(e);
                return !(a0 == null) && f.apply(a0).trigger(level, e, time);
            };
        }
    }

    public interface F2<A, B, R> {
        R apply(A a0, B a1);
    }

    public static final class P2<E extends LivingEntity, A, B> {
        private final Need<A> need0;
        private final Need<B> need1;

        P2(Need<A> need0, Need<B> need1) {
            this.need0 = need0;
            this.need1 = need1;
        }

        public Trigger<E> apply(Instance<E> instance, F2<A, B, Trigger<E>> f) {
            return (level, e, time) -> {
                A a0 = need0.resolve(e);
                B a1 = need1.resolve(e);
                return !(a0 == null || a1 == null) && f.apply(a0, a1).trigger(level, e, time);
            };
        }
    }

    public interface F3<A, B, C, R> {
        R apply(A a0, B a1, C a2);
    }

    public static final class P3<E extends LivingEntity, A, B, C> {
        private final Need<A> need0;
        private final Need<B> need1;
        private final Need<C> need2;

        P3(Need<A> need0, Need<B> need1, Need<C> need2) {
            this.need0 = need0;
            this.need1 = need1;
            this.need2 = need2;
        }

        public Trigger<E> apply(Instance<E> instance, F3<A, B, C, Trigger<E>> f) {
            return (level, e, time) -> {
                A a0 = need0.resolve(e);
                B a1 = need1.resolve(e);
                C a2 = need2.resolve(e);
                return !(a0 == null || a1 == null || a2 == null) && f.apply(a0, a1, a2).trigger(level, e, time);
            };
        }
    }

    public interface F4<A, B, C, D, R> {
        R apply(A a0, B a1, C a2, D a3);
    }

    public static final class P4<E extends LivingEntity, A, B, C, D> {
        private final Need<A> need0;
        private final Need<B> need1;
        private final Need<C> need2;
        private final Need<D> need3;

        P4(Need<A> need0, Need<B> need1, Need<C> need2, Need<D> need3) {
            this.need0 = need0;
            this.need1 = need1;
            this.need2 = need2;
            this.need3 = need3;
        }

        public Trigger<E> apply(Instance<E> instance, F4<A, B, C, D, Trigger<E>> f) {
            return (level, e, time) -> {
                A a0 = need0.resolve(e);
                B a1 = need1.resolve(e);
                C a2 = need2.resolve(e);
                D a3 = need3.resolve(e);
                return !(a0 == null || a1 == null || a2 == null || a3 == null) && f.apply(a0, a1, a2, a3).trigger(level, e, time);
            };
        }
    }

    public interface F5<A, B, C, D, V, R> {
        R apply(A a0, B a1, C a2, D a3, V a4);
    }

    public static final class P5<E extends LivingEntity, A, B, C, D, V> {
        private final Need<A> need0;
        private final Need<B> need1;
        private final Need<C> need2;
        private final Need<D> need3;
        private final Need<V> need4;

        P5(Need<A> need0, Need<B> need1, Need<C> need2, Need<D> need3, Need<V> need4) {
            this.need0 = need0;
            this.need1 = need1;
            this.need2 = need2;
            this.need3 = need3;
            this.need4 = need4;
        }

        public Trigger<E> apply(Instance<E> instance, F5<A, B, C, D, V, Trigger<E>> f) {
            return (level, e, time) -> {
                A a0 = need0.resolve(e);
                B a1 = need1.resolve(e);
                C a2 = need2.resolve(e);
                D a3 = need3.resolve(e);
                V a4 = need4.resolve(e);
                return !(a0 == null || a1 == null || a2 == null || a3 == null || a4 == null) && f.apply(a0, a1, a2, a3, a4).trigger(level, e, time);
            };
        }
    }
}
