// Stand-in for Minecraft's EntityAnchorArgument: whether a look-at aims from the feet or the eyes.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES
    }
}
