// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection on the server.
package net.minecraft.server.network;
public class ServerGamePacketListenerImpl {}
