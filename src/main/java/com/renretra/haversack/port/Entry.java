package com.renretra.haversack.port;

import com.misterpemodder.shulkerboxtooltip.api.neoforge.ShulkerBoxTooltipPlugin;
import com.renretra.haversack.Haversack;
import com.renretra.haversack.TooltipPreview;
import com.renretra.haversack.client.HaversackClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;

/**
 * The NeoForge entrypoint. Registration lives in {@link Haversack#onInitialize}; only
 * {@link Port#setup} touches the NeoForge event API.
 */
@Mod("haversack")
public final class Entry {
    /**
     * Both initializers are deferred lambdas. Haversack is not constructed until Port.setup's
     * registry listener runs.
     */
    public Entry(IEventBus modBus, Dist dist) {
        Port.setup(modBus, dist,
                () -> new Haversack().onInitialize(),
                () -> new HaversackClient().onInitializeClient());
        // ShulkerBoxTooltip finds the preview through this extension point, when it is loaded.
        if (ModList.get().isLoaded("shulkerboxtooltip"))
            ModLoadingContext.get().registerExtensionPoint(ShulkerBoxTooltipPlugin.class,
                    () -> new ShulkerBoxTooltipPlugin(TooltipPreview::new));
    }
}
