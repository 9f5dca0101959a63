// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * No experience field, unlike Bukkit's BlockExpEvent parent.
 */
public class BlockBreakEvent extends BlockEvent {
	private final Player player;
	private boolean dropItems = true;

	public BlockBreakEvent(Block block, Player player) {
		super(block);
		this.player = player;
	}

	public Player getPlayer() { return player; }
	public boolean isDropItems() { return dropItems; }
	public void setDropItems(boolean dropItems) { this.dropItems = dropItems; }
}
