// Stand-in for the Bukkit API.
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
	private final Map<NamespacedKey, String> values = new LinkedHashMap<>();

	public void set(NamespacedKey key, PersistentDataType type, String value) { values.put(key, value); }
	/**
	 * Ignores the type; Bukkit throws when the stored value has another type.
	 */
	public String get(NamespacedKey key, PersistentDataType type) { return values.get(key); }

	public PersistentDataContainer copy() {
		PersistentDataContainer copy = new PersistentDataContainer();
		copy.values.putAll(values);
		return copy;
	}

	@Override
	public String toString() { return values.toString(); }
}
