// Stand-in for DFU's DynamicOps: the format a Dynamic's value is in (e.g. NBT).
package com.mojang.serialization;

public interface DynamicOps<T> {
}
