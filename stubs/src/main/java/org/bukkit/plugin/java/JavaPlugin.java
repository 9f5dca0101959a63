// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private final Logger logger = Logger.getAnonymousLogger();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Server server;
	private File dataFolder;
	private String name;
	private YamlConfiguration config;

	public void init(Server server, File dataFolder, Map<String, Object> description) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.name = (String) description.get("name");
		((Map<?, ?>) description.get("commands")).keySet().forEach(command -> commands.put((String) command, new PluginCommand()));
		logger.setUseParentHandlers(false);
	}

	public void onEnable() { }
	public void onDisable() { }
	public String getName() { return name; }
	public Server getServer() { return server; }
	public Logger getLogger() { return logger; }
	public File getDataFolder() { return dataFolder; }
	public PluginCommand getCommand(String name) { return commands.get(name); }

	public YamlConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Reads only this file; Bukkit also sets the jar's config.yml as defaults.
	 */
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }
	public void saveDefaultConfig() { saveResource("config.yml", false); }

	public void saveResource(String resourcePath, boolean replace) {
		File out = new File(dataFolder, resourcePath);
		if (out.exists() && !replace) {
			// Silent here; Bukkit logs a warning that the file exists.
			return;
		}
		out.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
