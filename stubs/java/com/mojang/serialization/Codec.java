// Stand-in for DFU's Codec: makes a value from its JSON form (the only form the host's data comes in); plain.
package com.mojang.serialization;

import java.util.function.Supplier;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface Codec<A> {
    A fromJson(JsonObject json);

    /** A codec of a value with no fields: every input gives the supplier's value. */
    static <A> Codec<A> unit(Supplier<A> value) {
        return json -> value.get();
    }
}
