// Stand-in for Minecraft's RiderShieldingMount: a mount that covers its rider up to a height.
package net.minecraft.world.entity;

public interface RiderShieldingMount {
    double m_262813_();
}
