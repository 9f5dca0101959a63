// Stand-in: who runs a command: the console, or a player; an op holds every permission.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	private final String name;
	private final boolean op;
	/** What it was sent, for the console to print. */
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() { return name; }
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { messages.add(message); }
}
