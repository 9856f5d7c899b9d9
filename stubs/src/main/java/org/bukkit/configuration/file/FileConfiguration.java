// Stand-in for Spigot 1.8.8.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String, Object> {

	public String getString(final String path) {
		// A non-string value throws here, where Bukkit returns its toString().
		return (String) get(path);
	}

	public boolean getBoolean(final String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void set(final String path, final Object value) {
		put(path, value);
	}

	public void save(final File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dumpAsMap(this).getBytes("UTF-8"));
	}
}
