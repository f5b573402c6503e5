// Stand-in for Minecraft's SetLookAndInteract: picks the nearest visible entity of a type as interaction and look target.
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class SetLookAndInteract {
    public static BehaviorControl<LivingEntity> m_257430_(EntityType<?> type, int maxDistance) {
        int maxSqr = maxDistance * maxDistance;
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26371_), i.m_258080_(MemoryModuleType.f_26374_), i.m_257495_(MemoryModuleType.f_148205_)).apply(i, (look, interaction, visible) -> (level, e, time) -> {
            Optional<LivingEntity> found = i.m_258051_(visible).findClosest(o -> o.m_6095_() == type && o.m_20280_(e) <= maxSqr);
            if (found.isEmpty()) return false;
            interaction.m_257512_(found.get());
            look.m_257512_(new EntityTracker(found.get(), true));
            return true;
        }));
    }
}
