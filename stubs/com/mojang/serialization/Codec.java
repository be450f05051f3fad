// Stand-in for DataFixerUpper's Codec: names a value type for saving.
package com.mojang.serialization;

public interface Codec<T> { default MapCodec<T> fieldOf(String name) { return new MapCodec<>() {}; } }
