/*
 * Client proxy whose init puts the camera-shake and action-key handlers on the Forge event bus,
 * and whose static fields hold the shake state those camera events share between frames.
 */
package com.GARLETO.creature_compendium.client;

import com.GARLETO.creature_compendium.common.Proxy;

import net.minecraftforge.common.MinecraftForge;

public class ClientProxy extends Proxy {
    public static int lastTremorTick = -1;
    public static float[] randomTremorOffsets = new float[3];

    @Override
    public void init() {
        MinecraftForge.EVENT_BUS.register(new ClientEvents());
        MinecraftForge.EVENT_BUS.register(new ActionKeyHandler());
    }
}
