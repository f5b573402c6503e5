// Stand-in for Minecraft's EntityDataSerializer: how one kind of synched value is copied to the client.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** A copy that the client side may keep (values are immutable unless overridden). */
    default T copy(T value) {
        return value;
    }
}
