// Stand-in for Minecraft's BlockPathTypes: what a block position is to a walking mob, with its default path cost.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    BLOCKED(-1.0F), OPEN(0.0F), WALKABLE(0.0F), WATER(8.0F), LAVA(-1.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    public float getMalus() {
        return malus;
    }
}
