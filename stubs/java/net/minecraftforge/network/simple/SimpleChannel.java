// Stand-in for Forge's SimpleChannel: indexed messages, encoded to a FriendlyByteBuf when sent, queued until the host delivers them.
package net.minecraftforge.network.simple;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Unlike Forge, which sends each message over the player's connection and handles it on arrival,
 * each send here encodes the message behind its index into a new buffer and queues it. Nothing is
 * decoded or handled until NetworkRegistry drains the queues.
 */
public class SimpleChannel {
    private record Registration<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                     BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        void encode(Object msg, FriendlyByteBuf buf) {
            buf.writeInt(index);
            encoder.accept(type.cast(msg), buf);
        }

        void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            MSG msg = decoder.apply(buf);
            handler.accept(msg, () -> context);
            context.runQueuedWork();
        }
    }

    private final ResourceLocation name;
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
    private final Queue<FriendlyByteBuf> toClients = new ArrayDeque<>();
    private final Queue<FriendlyByteBuf> toServer = new ArrayDeque<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
        if (byIndex.containsKey(index) || byType.containsKey(messageType)) {
            throw new IllegalStateException("Message " + messageType.getName() + " or index " + index + " already registered on " + name);
        }
        Registration<MSG> registration = new Registration<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, registration);
        byType.put(messageType, registration);
    }

    /**
     * The target's entity is ignored: every to-client message joins the one client queue, whereas
     * Forge sends it only to the players tracking that entity.
     */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        (target.direction() == NetworkDirection.PLAY_TO_CLIENT ? toClients : toServer).add(encode(message, target.direction()));
    }

    public <MSG> void sendToServer(MSG message) {
        toServer.add(encode(message, NetworkDirection.PLAY_TO_SERVER));
    }

    private FriendlyByteBuf encode(Object message, NetworkDirection direction) {
        Registration<?> registration = byType.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        }
        if (registration.direction().isPresent() && registration.direction().get() != direction) {
            throw new IllegalArgumentException("Message " + message.getClass().getName() + " is registered for " + registration.direction().get() + ", not " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registration.encode(message, buf);
        return buf;
    }

    /** Decodes and handles every queued to-client message in order, as the client (PLAY_TO_CLIENT, no sender). */
    public void deliverToClients() {
        deliver(toClients, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    /** Decodes and handles every queued to-server message in order, on the server with sender as their sender. */
    public void deliverToServer(Player sender) {
        deliver(toServer, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    private void deliver(Queue<FriendlyByteBuf> queue, NetworkDirection direction, Player sender) {
        for (FriendlyByteBuf buf; (buf = queue.poll()) != null; ) {
            byIndex.get(buf.readInt()).handle(buf, new NetworkEvent.Context(direction, sender));
        }
    }
}
