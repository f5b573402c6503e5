/*
 * Shakes the client camera while a NetheriteForgeEntity is shaking nearby, through a camera-angle
 * handler that ClientProxy.init registers on the Forge bus. The strength comes from the forge
 * entity returned by m_20202_ if there is one, and otherwise from forge entities in a 64-block box
 * around the entity returned by m_91288_. Random offsets live in ClientProxy's static fields and
 * are rerolled at most once per value of that entity's tick counter, so every frame within one
 * tick moves the camera by the same offsets.
 */
package com.GARLETO.creature_compendium.client;

import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {
    @SubscribeEvent
    public void computeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Entity player = Minecraft.m_91087_().m_91288_();
        float partialTick = Minecraft.m_91087_().getPartialTick();
        float tremorAmount = 0.0F;
        if (player != null) {
            double searchRadius = 64.0F;
            double distance = Double.MAX_VALUE;
            if (tremorAmount == 0.0F) {
                AABB aabb = player.m_20191_().m_82400_(searchRadius);
                if(player.m_20159_() && player.m_20202_() instanceof NetheriteForgeEntity netheriteForgeEntity){
                    distance = netheriteForgeEntity.m_20270_(player);
                    // Strength falls off linearly to zero at getShakeDistance() and is capped at
                    // 2; for example, a distance of 8, a shake distance of 16 and a shake amount
                    // of 1.5 give (1 - 0.5) * 1.5 = 0.75, and any distance at or beyond the shake
                    // distance gives 0.
                    tremorAmount = Math.min((1.0F - (float)Math.min(1.0, distance / netheriteForgeEntity.getShakeDistance())) * (float) Math.max(netheriteForgeEntity.getScreenShakeAmount(partialTick), 0.0F), 2.0F);
                }
                else {
                    // The filter keeps only forge entities whose shake amount is positive; each
                    // one that also passes the m_20096_ check and is closer than 20 blocks
                    // overwrites tremorAmount, so the last match in list order decides the
                    // strength, not the nearest.
                    for (Mob screenShaker : Minecraft.m_91087_().f_91073_.m_6443_(Mob.class, aabb, (mob) -> mob instanceof NetheriteForgeEntity && ((NetheriteForgeEntity)mob).getScreenShakeAmount(partialTick) > 0.0F)) {
                        NetheriteForgeEntity shakesScreen = (NetheriteForgeEntity)screenShaker;
                        if (player.m_20096_() && screenShaker.m_20270_(player) < 20.0F) {
                            distance = screenShaker.m_20270_(player);
                            tremorAmount = Math.min((1.0F - (float)Math.min(1.0, distance / shakesScreen.getShakeDistance())) * (float) Math.max(shakesScreen.getScreenShakeAmount(partialTick), 0.0F), 2.0F);
                        }
                    }
                }
            }
            if (tremorAmount > 0.0F) {
                // A new tick count rolls three fresh floats; repeated frames at the same tick
                // count reuse the stored ones.
                if (ClientProxy.lastTremorTick != player.f_19797_) {
                    RandomSource rng = player.m_9236_().f_46441_;
                    ClientProxy.randomTremorOffsets[0] = rng.m_188501_();
                    ClientProxy.randomTremorOffsets[1] = rng.m_188501_();
                    ClientProxy.randomTremorOffsets[2] = rng.m_188501_();
                    ClientProxy.lastTremorTick = player.f_19797_;
                }
                // The strength is scaled by a client option value, so an option of 0 turns the
                // shake off entirely.
                double intensity = tremorAmount * Minecraft.m_91087_().f_91066_.m_231924_().m_231551_();
                // The middle offset is multiplied by 0, so only the first and third components
                // move, the third with ten times the factor of the first; for example, offsets of
                // 0.5 and an intensity of 0.75 give 0.3 and 3.0.
                event.getCamera().m_90568_(ClientProxy.randomTremorOffsets[0] * 0.8F * intensity, ClientProxy.randomTremorOffsets[1] * 0.0F, ClientProxy.randomTremorOffsets[2] * 8F * intensity);
            }

        }
    }

}
