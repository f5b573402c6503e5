// Stand-in for Forge's NetworkEvent: its Context is what a message handler receives.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** The direction, the sending player (to the server only), and the work the handler queued. */
    public static class Context {
        private final NetworkDirection direction;
        private final Player sender;
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        public Context(NetworkDirection direction, Player sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public Player getSender() {
            return sender;
        }

        /** Runs after the handler returns, on the receiving side's main thread (the host's only one). */
        public void enqueueWork(Runnable runnable) {
            work.add(runnable);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        /** Runs the work the handler queued, once it has returned. */
        public void runQueuedWork() {
            work.forEach(Runnable::run);
            work.clear();
        }
    }
}
