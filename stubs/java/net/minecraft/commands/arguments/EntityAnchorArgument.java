// Stand-in for Minecraft's EntityAnchorArgument: whether a look-at aims from the feet or the eyes.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES;

        /** The point on the entity this anchor stands for. */
        public Vec3 apply(Entity entity) {
            return new Vec3(entity.m_20185_(), this == EYES ? entity.m_20188_() : entity.m_20186_(), entity.m_20189_());
        }
    }
}
