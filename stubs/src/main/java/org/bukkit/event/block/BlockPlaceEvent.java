// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {
	private final ItemStack itemInHand;
	private final Player player;

	/**
	 * Bukkit also passes replaced state, clicked block, build flag.
	 */
	public BlockPlaceEvent(Block placed, ItemStack itemInHand, Player player) {
		super(placed);
		this.itemInHand = itemInHand;
		this.player = player;
	}

	public Block getBlockPlaced() { return block; }
	public ItemStack getItemInHand() { return itemInHand; }
	public Player getPlayer() { return player; }
}
