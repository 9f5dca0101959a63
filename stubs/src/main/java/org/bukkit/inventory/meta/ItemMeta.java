// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * A class here; in Bukkit ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private PersistentDataContainer data = new PersistentDataContainer();

	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : List.copyOf(lore); }
	public PersistentDataContainer getPersistentDataContainer() { return data; }

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.lore = lore;
		copy.data = data.copy();
		return copy;
	}

	@Override
	public String toString() { return (displayName == null ? "" : " name=" + displayName) + (lore == null ? "" : " lore=" + lore) + " tags=" + data; }
}
