// Stand-in for Minecraft's FlyingPathNavigation: straight-line flight in three dimensions.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean movesVertically() {
        return true;
    }

    /** Door settings are not kept: the stand-in world has no doors. */
    public void m_26440_(boolean canOpenDoors) {
    }

    public void m_26443_(boolean canPassDoors) {
    }
}
