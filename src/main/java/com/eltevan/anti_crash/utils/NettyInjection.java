/*
 * Inserts a per-player Netty inbound handler just before the server's packet_handler, so a
 * PacketHandler callback sees each incoming packet first and may pass it on, replace it or drop
 * it. The handler name given to the constructor is the one addHandler inserts and the one
 * removeHandler and disable take out again.
 */
package com.eltevan.anti_crash.utils;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NettyInjection {

	private final String handlerName;

	public NettyInjection(final JavaPlugin plugin, final String handlerName) {
		this.handlerName = handlerName;
	}

	public void addHandler(final String playerName, final PacketHandler handler) {
		Player player = Bukkit.getPlayerExact(playerName);
		// Netty rejects a handler name already in the pipeline, so add once per player unless it
		// was removed first. An offline name gives a null player, which fails inside channel.
		channel(player).pipeline().addBefore("packet_handler", this.handlerName, new ChannelInboundHandlerAdapter() {
			@Override
			public void channelRead(final ChannelHandlerContext ctx, final Object msg) throws Exception {
				Object packet = handler.onPacketIn(player, ctx.channel(), msg);
				// A null return drops the packet, so packet_handler never sees it.
				if (packet != null) {
					super.channelRead(ctx, packet);
				}
			}
		});
	}

	public void removeHandler(final String playerName) {
		Channel channel = channel(Bukkit.getPlayerExact(playerName));
		if (channel.pipeline().get(this.handlerName) != null) {
			channel.pipeline().remove(this.handlerName);
		}
	}

	private Channel channel(final Player player) {
		return ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
	}

	public void disable() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			removeHandler(player.getName());
		}
	}

	public interface PacketHandler {

		default Object onPacketIn(final Player sender, final Channel channel, final Object packet) {
			return packet;
		}
	}
}
