// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {

	/**
	 * No check of the key's characters, unlike Bukkit, which throws on invalid ones.
	 */
	public NamespacedKey(JavaPlugin plugin, String key) { this(plugin.getName().toLowerCase(), key); }
	@Override
	public String toString() { return namespace + ":" + key; }
}
