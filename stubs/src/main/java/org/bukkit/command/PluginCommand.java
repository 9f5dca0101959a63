// Stand-in for the Bukkit API.
package org.bukkit.command;

public class PluginCommand extends Command {
	/**
	 * Public here, private in Bukkit.
	 */
	public CommandExecutor executor;
	public TabCompleter tabCompleter;

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public void setTabCompleter(TabCompleter tabCompleter) { this.tabCompleter = tabCompleter; }
}
