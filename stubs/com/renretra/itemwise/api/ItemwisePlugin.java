// Stand-in for Itemwise's plug-in entry point.
package com.renretra.itemwise.api;
public interface ItemwisePlugin {
    void register(ItemwiseRegistry registry);
}
