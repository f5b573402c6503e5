// Stand-in for Minecraft's DebugPackets: debug data for development clients; none is sent here.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.LivingEntity;

public class DebugPackets {
    public static void m_133695_(LivingEntity entity) {
    }
}
