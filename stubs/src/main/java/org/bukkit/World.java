// Stand-in: a world whose blocks are held in memory; an unset block is AIR.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<Location, Material> types = new HashMap<>();
	public final Map<Location, Furnace> furnaces = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return new Block(new Location(this, x, y, z)); }
	public Block getBlockAt(Location location) { return new Block(location); }
	public Material getType(Location location) { return types.getOrDefault(location, Material.AIR); }
	public void setType(Location location, Material type) { types.put(location, type); }
	/**
	 * Only records the stack; Bukkit spawns an item entity and returns it.
	 */
	public void dropItemNaturally(Location location, ItemStack item) { drops.add(item); }
}
