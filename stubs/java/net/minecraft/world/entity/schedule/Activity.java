// Stand-in for Minecraft's Activity: a brain activity.
package net.minecraft.world.entity.schedule;

public class Activity {
}
