// Stand-in for DataFixerUpper's Codec: turns a value into saved data (plain maps, lists, strings, numbers) and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<T> {
    Object encode(T value);
    T decode(Object data);
    static <T> Codec<T> of(Function<T, Object> encode, Function<Object, T> decode) {
        return new Codec<>() { public Object encode(T v) { return encode.apply(v); } public T decode(Object d) { return decode.apply(d); } };
    }
    default MapCodec<T> fieldOf(String name) { return new MapCodec<>() {}; }
}
