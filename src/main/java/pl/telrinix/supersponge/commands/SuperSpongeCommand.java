/*
 * Runs the plug-in's admin command: past the permission check it either reloads the plug-in or
 * gives super sponges to an online player, answering each outcome with a LanguageManager text.
 * Arguments are tested in order: reload, then give with a name, then the optional amount. The
 * first failed test sends its message and stops. Every path returns true, so Bukkit never prints
 * the command's own usage line.
 */
package pl.telrinix.supersponge.commands;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.telrinix.supersponge.SuperSpongePlugin;
import pl.telrinix.supersponge.managers.LanguageManager;

/** /supersponge give <player> [amount] and /supersponge reload, both for supersponge.admin. */
public class SuperSpongeCommand implements CommandExecutor {

    private final SuperSpongePlugin plugin;

    public SuperSpongeCommand(SuperSpongePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        LanguageManager language = plugin.getLanguageManager();

        if (!sender.hasPermission("supersponge.admin")) {
            sender.sendMessage(language.getMessage("command.no-permission"));
            return true;
        }

        // Only the exact one-argument form reloads; "reload x" has two arguments and falls through
        // to the usage message.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.reload();
            sender.sendMessage(language.getMessage("command.reloaded"));
            return true;
        }

        if (args.length < 2 || !args[0].equalsIgnoreCase("give")) {
            sender.sendMessage(language.getMessage("command.usage"));
            return true;
        }

        Player target = plugin.getServer().getPlayerExact(args[1]);
        if (target == null) {
            sender.sendMessage(language.getMessage("command.player-not-found", Map.of("player", args[1])));
            return true;
        }

        int amount = 1;
        if (args.length > 2) {
            try {
                amount = Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                // A non-number becomes 0 so that it fails the check below, which still echoes the
                // text as typed, e.g. abc.
                amount = 0;
            }
            if (amount < 1) {
                sender.sendMessage(language.getMessage("command.invalid-amount", Map.of("amount", args[2])));
                return true;
            }
        }

        target.getInventory().addItem(plugin.getSuperSpongeManager().createSuperSponge(amount));

        // One map serves both the giver's and the receiver's text, so either may use {player} and
        // {amount}.
        Map<String, String> replacements = Map.of("player", target.getName(), "amount", String.valueOf(amount));
        sender.sendMessage(language.getMessage("command.given", replacements));
        target.sendMessage(language.getMessage("command.received", replacements));
        return true;
    }
}
