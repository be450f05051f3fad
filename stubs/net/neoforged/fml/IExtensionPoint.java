// Stand-in for FML's IExtensionPoint: what one mod offers another through its loading context.
package net.neoforged.fml;
public interface IExtensionPoint {}
