// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Object root;

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
				config.root = new Yaml().load(reader);
			} catch (IOException e) {
				// Throws here, unlike Bukkit, which logs the error and returns an empty
				// configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public Object get(String path) {
		Object node = root;
		for (String part : path.split("\\.")) {
			node = node instanceof Map<?, ?> map ? map.get(part) : null;
		}
		return node;
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public int getInt(String path, int def) { return get(path) instanceof Number number ? number.intValue() : def; }
	public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean value ? value : def; }

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
	}
}
