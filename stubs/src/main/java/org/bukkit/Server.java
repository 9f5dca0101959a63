// Stand-in: a Minecraft server with one world, its online players and a tick scheduler.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private record Task(long due, Runnable runnable) { }

	private final World world = new World("world");
	private final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public PluginManager getPluginManager() { return pluginManager; }
	public void addPlayer(Player player) { players.add(player); }
	public Player getPlayer(UUID uuid) { return players.stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null); }
	public Player getPlayerExact(String name) { return players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null); }
	public Collection<Player> getOnlinePlayers() { return players; }
	public void schedule(Runnable runnable, long delay) { tasks.add(new Task(currentTick + Math.max(1, delay), runnable)); }

	/** Runs the tasks as they fall due; one scheduled while running waits for a later tick. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.due() <= currentTick) {
					tasks.remove(task);
					task.runnable().run();
				}
			}
		}
	}
}
