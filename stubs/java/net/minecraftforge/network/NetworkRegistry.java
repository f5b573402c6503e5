// Stand-in for Forge's NetworkRegistry: creates the named channels and keeps them so the host can deliver their queued messages.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        for (SimpleChannel channel : CHANNELS) {
            if (channel.getName().equals(name)) {
                throw new IllegalArgumentException("Network channel " + name + " already registered");
            }
        }
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.add(channel);
        return channel;
    }

    /** After a server tick: each channel's to-client messages, decoded and handled on the client side. */
    public static void deliverToClients() {
        CHANNELS.forEach(SimpleChannel::deliverToClients);
    }

    /** Each channel's to-server messages, decoded and handled on the server with sender as their sender. */
    public static void deliverToServer(Player sender) {
        CHANNELS.forEach(channel -> channel.deliverToServer(sender));
    }
}
