// Stand-in for GeckoLib's DataTicket: a typed key for per-render data; plain.
package software.bernie.geckolib.core.object;

/**
 * Without equals or hashCode, two tickets match here only when they are the same object;
 * GeckoLib's ticket compares by id and object type.
 */
public final class DataTicket<D> {
    private final String id;
    private final Class<? extends D> objectType;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    public String id() {
        return this.id;
    }

    public Class<? extends D> objectType() {
        return this.objectType;
    }

    @Override
    public String toString() {
        return "DataTicket{" + this.id + "}";
    }
}
