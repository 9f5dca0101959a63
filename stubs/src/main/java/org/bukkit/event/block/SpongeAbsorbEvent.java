// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class SpongeAbsorbEvent extends BlockEvent {
	public SpongeAbsorbEvent(Block block) { super(block); }
}
