// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, WATER, SPONGE, WET_SPONGE, SEAGRASS, TALL_SEAGRASS, KELP, KELP_PLANT, FURNACE, COAL
}
