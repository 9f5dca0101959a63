// Stand-in: a view of one position of a world.
package org.bukkit.block;

import org.bukkit.*;

public record Block(Location getLocation) {

	public Material getType() { return getWorld().getType(getLocation); }
	public void setType(Material type) { setType(type, true); }

	/** No water flows here, so the physics flag changes nothing. */
	public void setType(Material type, boolean applyPhysics) { getWorld().setType(getLocation, type); }
	public World getWorld() { return getLocation.getWorld(); }
	public int getX() { return getLocation.getBlockX(); }
	public int getY() { return getLocation.getBlockY(); }
	public int getZ() { return getLocation.getBlockZ(); }

	/** A snapshot of the furnace at this block, or null for any other type. */
	public Furnace getState() { return getType() == Material.FURNACE ? new Furnace(this, getWorld().furnaces.get(getLocation)) : null; }
}
