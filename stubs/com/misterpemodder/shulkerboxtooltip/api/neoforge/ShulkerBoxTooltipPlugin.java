// Stand-in for ShulkerBoxTooltip's NeoForge extension point: hands it a mod's API implementation.
package com.misterpemodder.shulkerboxtooltip.api.neoforge;
import com.misterpemodder.shulkerboxtooltip.api.ShulkerBoxTooltipApi;
import java.util.function.Supplier;
import net.neoforged.fml.IExtensionPoint;
public record ShulkerBoxTooltipPlugin(Supplier<ShulkerBoxTooltipApi> apiImplSupplier) implements IExtensionPoint {}
