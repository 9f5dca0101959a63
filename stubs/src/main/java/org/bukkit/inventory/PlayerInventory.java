// Stand-in: a player's inventory, a list of stacks with room for all.
package org.bukkit.inventory;

import java.util.*;

public class PlayerInventory {
	public final List<ItemStack> contents = new ArrayList<>();

	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		for (ItemStack item : items) {
			contents.add(item.clone());
		}
		return new HashMap<>();
	}
}
