// Stand-in for Minecraft's Activity: a named brain activity; the vanilla ones the mod names.
package net.minecraft.world.entity.schedule;

public class Activity {
    public static final Activity f_37978_ = new Activity("core");
    public static final Activity f_37979_ = new Activity("idle");
    public static final Activity f_37988_ = new Activity("fight");
    public static final Activity f_37990_ = new Activity("admire_item");
    public static final Activity f_37991_ = new Activity("avoid");
    public static final Activity f_37992_ = new Activity("celebrate");
    /** A later vanilla activity; no brain here gives it behaviours, so it is never picked. */
    public static final Activity f_219853_ = new Activity("unused");

    private final String name;

    public Activity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
