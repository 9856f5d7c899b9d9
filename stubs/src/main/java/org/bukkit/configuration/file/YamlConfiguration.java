// Stand-in for Spigot 1.8.8.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(final File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			config.putAll(new Yaml().loadAs(in, Map.class));
		} catch (Exception e) {
			// A missing or empty file: no values.
		}
		return config;
	}
}
