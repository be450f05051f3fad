// Stand-in for DataFixerUpper's MapCodec: a codec under a field name.
package com.mojang.serialization;

public interface MapCodec<T> {}
