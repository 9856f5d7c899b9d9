// Stand-in for Spigot 1.8.8.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.*;

public class JavaPlugin {

	public File dataFolder;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public FileConfiguration getConfig() {
		// Rereads the file on every call, while Bukkit caches it until reloadConfig.
		return YamlConfiguration.loadConfiguration(new File(this.dataFolder, "config.yml"));
	}
}
