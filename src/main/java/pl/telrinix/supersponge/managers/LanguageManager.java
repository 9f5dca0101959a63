package pl.telrinix.supersponge.managers;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

import pl.telrinix.supersponge.SuperSpongePlugin;

/** Messages from messages_<language>.yml in the data folder; a missing key shows as itself. */
public class LanguageManager {

    private final SuperSpongePlugin plugin;
    private YamlConfiguration messages;

    public LanguageManager(SuperSpongePlugin plugin) {
        this.plugin = plugin;
        reload();
    }

    /** Reads the message file again, for the language now configured. */
    public void reload() {
        String language = plugin.getConfig().getString("language", "pl");
        messages = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "messages_" + language + ".yml"));
    }

    public String getMessage(String key) {
        return getMessage(key, null);
    }

    /** Fills each {name} placeholder from the map; null means none. */
    public String getMessage(String key, Map<String, String> replacements) {
        String message = messages.getString(key, key);
        if (replacements != null) {
            for (Map.Entry<String, String> replacement : replacements.entrySet()) {
                message = message.replace("{" + replacement.getKey() + "}", replacement.getValue());
            }
        }
        return message;
    }

    public List<String> getMessageList(String key) {
        return messages.getStringList(key);
    }
}
