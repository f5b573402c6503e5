package com.GARLETO.creature_compendium.client;

import com.GARLETO.creature_compendium.server.entity.GolemEntity;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketChangeAction;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Instance listener, registered on the Forge bus by ClientProxy.init. A press of the action key
 * while riding a golem asks the server to switch the golem to its next action.
 */
public class ActionKeyHandler {
    /** Registered in ClientEvent; 82 is the R key. */
    public static final KeyMapping CHANGE_ACTION = new KeyMapping("key.creature_compendium.change_action", 82, "key.categories.creature_compendium");

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && CHANGE_ACTION.m_90859_()) {
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null && player.m_20202_() instanceof GolemEntity) {
                PacketHandler.sendToServer(new PacketChangeAction());
            }
        }
    }
}
