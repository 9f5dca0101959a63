/*
 * Offers the subcommands that start with the typed first word, leaves give's second word to the
 * server, and offers nothing anywhere else.
 */
package pl.telrinix.supersponge.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class SuperSpongeTabCompleter implements TabCompleter {

    private static final List<String> SUBCOMMANDS = List.of("give", "reload");

    /** Null for the player of give, so that the server offers the online players' names. */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // Lower-casing the input lets "G" still match give.
            return SUBCOMMANDS.stream().filter(subcommand -> subcommand.startsWith(args[0].toLowerCase())).toList();
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
            return null;
        }
        return new ArrayList<>();
    }
}
