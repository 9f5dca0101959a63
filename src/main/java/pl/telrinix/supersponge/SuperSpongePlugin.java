/*
 * Sets the plugin up on enable. It writes the default config and the two message files to the data
 * folder, builds the language and sponge managers, and then registers the sponge, furnace and
 * block-break listeners and the supersponge command. Those handlers reach shared state through
 * this object's getters, so the managers are built before any of them is registered. onDisable
 * empties the in-memory set of placed sponge locations, and reload re-reads the config and
 * messages.
 */
package pl.telrinix.supersponge;

import org.bukkit.plugin.java.JavaPlugin;

import pl.telrinix.supersponge.commands.SuperSpongeCommand;
import pl.telrinix.supersponge.commands.SuperSpongeTabCompleter;
import pl.telrinix.supersponge.listeners.BlockBreakListener;
import pl.telrinix.supersponge.listeners.FurnaceListener;
import pl.telrinix.supersponge.listeners.SpongeListener;
import pl.telrinix.supersponge.managers.LanguageManager;
import pl.telrinix.supersponge.managers.SuperSpongeManager;

public class SuperSpongePlugin extends JavaPlugin {
    
    private static SuperSpongePlugin instance;
    private LanguageManager languageManager;
    private SuperSpongeManager superSpongeManager;
    
    @Override
    public void onEnable() {
        // Set first so that getInstance returns this object to anything created below.
        instance = this;
        
        saveDefaultConfig();
        // With replace false an existing file is kept, so edits made on the server to the message
        // files survive restarts.
        saveResource("messages_en.yml", false);
        saveResource("messages_pl.yml", false);
        
        languageManager = new LanguageManager(this);
        superSpongeManager = new SuperSpongeManager(this);
        
        getServer().getPluginManager().registerEvents(new SpongeListener(this), this);
        getServer().getPluginManager().registerEvents(new FurnaceListener(this), this);
        getServer().getPluginManager().registerEvents(new BlockBreakListener(this), this);
        
        getCommand("supersponge").setExecutor(new SuperSpongeCommand(this));
        getCommand("supersponge").setTabCompleter(new SuperSpongeTabCompleter());
        
        getLogger().info("SuperSponge has been enabled!");
        getLogger().info("Language: " + getConfig().getString("language", "pl"));
        getLogger().info("Absorption radius: " + getConfig().getInt("absorption-radius", 25) + " blocks");
    }
    
    @Override
    public void onDisable() {
        // The manager is null here if enabling failed before it was created.
        if (superSpongeManager != null) {
            superSpongeManager.clearTracking();
        }
        getLogger().info("SuperSponge has been disabled!");
    }
    
    public static SuperSpongePlugin getInstance() {
        return instance;
    }
    
    public LanguageManager getLanguageManager() {
        return languageManager;
    }
    
    public SuperSpongeManager getSuperSpongeManager() {
        return superSpongeManager;
    }
    
    /**
     * Re-reads config.yml and the message files, but leaves the tracked sponge locations as they
     * are.
     */
    public void reload() {
        reloadConfig();
        languageManager.reload();
    }
}
