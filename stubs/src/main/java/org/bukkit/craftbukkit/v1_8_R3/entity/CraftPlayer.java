// Stand-in for Spigot 1.8.8, also for the player's handle and connection.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.List;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	/**
	 * One object serves as handle, connection and network manager, and its channel is an in-memory
	 * EmbeddedChannel, not a socket.
	 */
	public final CraftPlayer playerConnection = this, networkManager = this;
	public final EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
	private final String name;
	private final List<String> permissions;

	public CraftPlayer(final String name, final List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		this.channel.pipeline().addFirst("packet_handler", new ChannelInboundHandlerAdapter());
	}

	public CraftPlayer getHandle() {
		return this;
	}

	public String getName() {
		return this.name;
	}

	public boolean hasPermission(final String permission) {
		return this.permissions.contains(permission);
	}

	public void sendMessage(final String message) {
		System.out.println("[to " + this.name + "] " + message);
	}
}
