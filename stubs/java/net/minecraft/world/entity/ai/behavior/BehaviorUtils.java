// Stand-in for Minecraft's BehaviorUtils: small helpers behaviours share (look, walk, throw, entity from UUID memory).
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class BehaviorUtils {
    /** The living entity whose UUID the memory holds, if the server level has it. */
    public static Optional<LivingEntity> m_22610_(LivingEntity entity, MemoryModuleType<UUID> memory) {
        return entity.m_6274_().m_21952_(memory)
                .map(uuid -> ((ServerLevel) entity.m_9236_()).m_8791_(uuid))
                .filter(e -> e instanceof LivingEntity).map(e -> (LivingEntity) e);
    }

    /** The nearer to the entity of the current target (if any) and the candidate. */
    public static LivingEntity m_22625_(LivingEntity entity, Optional<LivingEntity> current, LivingEntity candidate) {
        if (current.isEmpty()) return candidate;
        return entity.m_20280_(current.get()) <= entity.m_20280_(candidate) ? current.get() : candidate;
    }

    /** Drops the stack from the entity's chest height, thrown toward the point. */
    public static void m_22613_(LivingEntity entity, ItemStack stack, Vec3 toward) {
        if (stack.m_41619_()) return;
        double y = entity.m_20188_() - 0.3;
        ItemEntity item = new ItemEntity(entity.m_9236_(), entity.m_20185_(), y, entity.m_20189_(), stack);
        Vec3 dir = toward.m_82492_(entity.m_20185_(), y, entity.m_20189_()).m_82541_().m_82490_(0.3);
        item.m_20256_(dir);
        item.setDefaultPickUpDelay();
        entity.m_9236_().m_7967_(item);
    }
}
