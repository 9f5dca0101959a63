// Stand-in for the Bukkit API.
package org.bukkit;

public record Location(World getWorld, int getBlockX, int getBlockY, int getBlockZ) implements Cloneable {

	@Override
	public Location clone() { return new Location(getWorld, getBlockX, getBlockY, getBlockZ); }
}
