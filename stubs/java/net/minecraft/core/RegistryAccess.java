// Stand-in for Minecraft's RegistryAccess: access to the game's registries (here Forge's registries hold them all).
package net.minecraft.core;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
}
