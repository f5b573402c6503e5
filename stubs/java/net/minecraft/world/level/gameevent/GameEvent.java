// Stand-in for Minecraft's GameEvent: a named in-world event (vibrations); the level only logs them.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    public static final GameEvent f_157797_ = new GameEvent("block_place");
    public static final GameEvent f_157781_ = new GameEvent("shear");
    public static final GameEvent f_238175_ = new GameEvent("teleport");
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    /** Who or what caused the event. */
    public record Context(Entity sourceEntity, BlockState affectedState) {
        public static Context m_223717_(Entity source) {
            return new Context(source, null);
        }

        public static Context m_223719_(Entity source, BlockState state) {
            return new Context(source, state);
        }

    }
}
