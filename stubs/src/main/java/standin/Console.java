// Stand-in: the console start, doing a Minecraft server's part for the plug-in that plugin.yml names.
package standin;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads text commands line by line and acts them out against the plug-in that plugin.yml names,
 * firing its events and commands, then prints the messages each player and the console received.
 */
public class Console {
	private final Server server = new Server();
	private final World world = server.getWorld("world");
	private final CommandSender console = new CommandSender("console", true);
	private final PrintStream out;
	private final JavaPlugin plugin;

	public Console(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, (String) description.get("name")), description);
		plugin.getLogger().addHandler(new Handler() {
			public void publish(LogRecord record) { out.println("[" + plugin.getName() + "] " + record.getMessage()); }
			public void flush() { }
			public void close() { }
		});
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		Console console = new Console(new File("target/server/plugins"), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				console.run(line);
			} catch (RuntimeException e) {
				out.println("error: " + e);
			}
		}
		console.plugin.onDisable();
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
			case "" -> {
			}
			case "join" -> {
				List<String> flags = Arrays.asList(words);
				server.addPlayer(new Player(words[1], flags.contains("op"), flags.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL));
			}
			case "fill" -> box(words, 1).forEach(block -> block.setType(Material.valueOf(words[7])));
			case "count" -> out.println(box(words, 2).stream().filter(block -> block.getType() == Material.valueOf(words[1])).count() + " " + words[1]);
			case "tick" -> server.tick(Integer.parseInt(words[1]));
			default -> act(words[0].equals("console") ? console : server.getPlayerExact(words[0]), words);
		}
		List<CommandSender> senders = new ArrayList<>(server.getOnlinePlayers());
		senders.add(console);
		for (CommandSender sender : senders) {
			sender.messages.forEach(message -> out.println("[to " + sender.getName() + "] " + message));
			sender.messages.clear();
		}
	}

	private void act(CommandSender sender, String[] words) {
		if (words[1].startsWith("/") || words[1].equals("tab")) {
			command(sender, words, words[1].equals("tab") ? 2 : 1);
			return;
		}
		Player player = (Player) sender;
		List<ItemStack> contents = player.getInventory().contents;
		switch (words[1]) {
			case "place" -> place(player, at(words), contents);
			case "break" -> breakBlock(player, at(words));
			case "smelt" -> smelt(player, contents);
			case "inv" -> contents.forEach(stack -> out.println("  " + stack));
			default -> out.println("unknown action: " + words[1]);
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = plugin.getCommand(label);
		String[] args = Arrays.copyOfRange(words, at + 1, words.length);
		if (at == 1) {
			command.executor.onCommand(sender, command, label, args);
			return;
		}
		List<String> completions = command.tabCompleter.onTabComplete(sender, command, label, args);
		if (completions == null) {
			String typed = args[args.length - 1];
			completions = server.getOnlinePlayers().stream().map(Player::getName).filter(name -> name.startsWith(typed)).toList();
		}
		out.println("completions: " + completions);
	}

	/** As in vanilla, a sponge with water beside it turns wet. */
	private void place(Player player, Block block, List<ItemStack> contents) {
		if (call(new BlockPlaceEvent(block, contents.get(0), player))) {
			block.setType(takeOne(contents).getType());
			int[][] faces = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
			boolean water = Arrays.stream(faces).anyMatch(face -> world.getBlockAt(block.getX() + face[0], block.getY() + face[1],
				block.getZ() + face[2]).getType() == Material.WATER);
			// Unlike vanilla, where a sponge removes the water around it, here only the sponge
			// turns wet and the water beside it stays.
			if (block.getType() == Material.SPONGE && water && call(new SpongeAbsorbEvent(block))) {
				block.setType(Material.WET_SPONGE);
			}
		}
	}

	/** The player picks up what drops. */
	private void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		if (call(event)) {
			if (event.isDropItems() && player.getGameMode() != GameMode.CREATIVE) {
				world.dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), 1));
			}
			block.setType(Material.AIR);
		}
		world.drops.forEach(drop -> out.println("drop " + drop));
		// Drops go straight into the player's inventory rather than lying in the world as item
		// entities to be picked up.
		player.getInventory().addItem(world.drops.toArray(new ItemStack[0]));
		world.drops.clear();
	}

	/** The one recipe here turns a wet sponge into a sponge. */
	private void smelt(Player player, List<ItemStack> contents) {
		if (contents.get(0).getType() != Material.WET_SPONGE) {
			out.println("no recipe for " + contents.get(0).getType());
			return;
		}
		Block block = world.getBlockAt(0, -64, 0);
		block.setType(Material.FURNACE);
		Furnace furnace = block.getState();
		furnace.getInventory().setSmelting(takeOne(contents));
		furnace.setCookTime((short) 0);
		furnace.setCookTimeTotal((short) 200);
		furnace.update();
		// Each fuel item cooks for its burn time; after three fuels the furnace gives up.
		for (int fuel = 0; fuel < 3; fuel++) {
			// Unlike a server furnace, no fuel item is used up, and each burn's time is added to
			// the cook time at once instead of cooking advancing tick by tick.
			FurnaceBurnEvent burn = new FurnaceBurnEvent(block, 1600);
			if (!call(burn)) return;
			furnace = block.getState();
			out.println("burn time " + burn.getBurnTime() + ", cook time total " + furnace.getCookTimeTotal());
			furnace.setCookTime((short) (furnace.getCookTime() + burn.getBurnTime()));
			furnace.update();
			if (furnace.getCookTime() < furnace.getCookTimeTotal()) continue;
			FurnaceSmeltEvent smelt = new FurnaceSmeltEvent(block, furnace.getInventory().getSmelting(), new ItemStack(Material.SPONGE, 1));
			if (call(smelt)) {
				out.println("smelted " + smelt.getResult());
				player.getInventory().addItem(smelt.getResult());
			}
			return;
		}
		out.println("out of fuel");
	}

	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	private static ItemStack takeOne(List<ItemStack> contents) {
		ItemStack first = contents.get(0);
		ItemStack one = first.clone();
		one.setAmount(1);
		first.setAmount(first.getAmount() - 1);
		if (first.getAmount() == 0) {
			contents.remove(0);
		}
		return one;
	}

	private Block at(String[] words) { return world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])); }

	private List<Block> box(String[] words, int from) {
		int[] c = Arrays.stream(words, from, from + 6).mapToInt(Integer::parseInt).toArray();
		List<Block> blocks = new ArrayList<>();
		for (int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++) {
			for (int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++) {
				for (int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++) {
					blocks.add(world.getBlockAt(x, y, z));
				}
			}
		}
		return blocks;
	}
}
