// Stand-in for ShulkerBoxTooltip's plug-in entry point.
package com.misterpemodder.shulkerboxtooltip.api;
import com.misterpemodder.shulkerboxtooltip.api.provider.PreviewProviderRegistry;
public interface ShulkerBoxTooltipApi {
    default void registerProviders(PreviewProviderRegistry registry) {}
}
