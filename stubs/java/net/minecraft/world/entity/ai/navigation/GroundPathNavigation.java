// Stand-in for Minecraft's GroundPathNavigation: straight-line walking on the ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** Not kept: a straight walk has no route to choose in the shade. */
    public void m_26490_(boolean avoidSun) {
    }
}
