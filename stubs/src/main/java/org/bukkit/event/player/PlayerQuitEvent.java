// Stand-in for Spigot 1.8.8.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Lacks Bukkit's Event superclass and quit message.
 */
public class PlayerQuitEvent {

	private final Player player;

	public PlayerQuitEvent(final Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return this.player;
	}
}
