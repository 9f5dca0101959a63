// Stand-in: an online player; players leave only when the server stops.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final UUID uniqueId = UUID.randomUUID();
	private final GameMode gameMode;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, boolean op, GameMode gameMode) {
		super(name, op);
		this.gameMode = gameMode;
	}

	public UUID getUniqueId() { return uniqueId; }
	/**
	 * Always true here, unlike Bukkit after the player quits.
	 */
	public boolean isOnline() { return true; }
	public GameMode getGameMode() { return gameMode; }
	public PlayerInventory getInventory() { return inventory; }
}
