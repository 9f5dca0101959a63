// Stand-in: a snapshot of a furnace's state; update() writes it back to the block.
package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

public class Furnace {
	private final Block block;
	private final FurnaceInventory inventory;
	private short cookTime;
	private short cookTimeTotal = 200;

	Furnace(Block block, Furnace saved) {
		this.block = block;
		this.inventory = saved == null ? new FurnaceInventory() : saved.inventory;
		if (saved != null) {
			cookTime = saved.cookTime;
			cookTimeTotal = saved.cookTimeTotal;
		}
	}

	public FurnaceInventory getInventory() { return inventory; }
	public short getCookTime() { return cookTime; }
	public void setCookTime(short cookTime) { this.cookTime = cookTime; }
	public short getCookTimeTotal() { return cookTimeTotal; }
	public void setCookTimeTotal(short cookTimeTotal) { this.cookTimeTotal = cookTimeTotal; }

	/**
	 * Always returns true; Bukkit's update gives false if the block changed type.
	 */
	public boolean update() {
		block.getWorld().furnaces.put(block.getLocation(), this);
		return true;
	}
}
