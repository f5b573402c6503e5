// Stand-in for Minecraft's OldUsersConverter: an owner stored as a string to a UUID (no profile lookup: only a UUID string converts).
package net.minecraft.server.players;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class OldUsersConverter {
    public static UUID m_11083_(MinecraftServer server, String owner) {
        try {
            return owner == null || owner.isEmpty() ? null : UUID.fromString(owner);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
