// Stand-in for Spigot 1.8.8.
package org.bukkit.entity;

/**
 * Only three of Bukkit's Player methods exist here.
 */
public interface Player {

	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
