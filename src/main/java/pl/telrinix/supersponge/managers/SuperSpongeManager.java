/*
 * Creates and recognises super sponge items, and keeps the set of block locations where super
 * sponges sit. The items are sponge or wet sponge stacks that carry a display name and lore from
 * LanguageManager and a string tag set to true through NBTUtils. The dry and wet forms use
 * separate tag keys. Location keys are the strings built by BlockBreakListener.getLocationKey; the
 * set lives only in memory and clearTracking empties it.
 */
package pl.telrinix.supersponge.managers;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.telrinix.supersponge.SuperSpongePlugin;
import pl.telrinix.supersponge.utils.NBTUtils;

public class SuperSpongeManager {
    
    private final SuperSpongePlugin plugin;
    private static final String SUPER_SPONGE_KEY = "supersponge";
    private static final String WET_SUPER_SPONGE_KEY = "wet_supersponge";
    
    /**
     * A concurrent set, so adds, lookups and removals need no external locking.
     */
    private final Set<String> superSpongeBlocks = ConcurrentHashMap.newKeySet();
    
    public SuperSpongeManager(SuperSpongePlugin plugin) {
        this.plugin = plugin;
    }
    
    public ItemStack createSuperSponge(int amount) {
        ItemStack item = new ItemStack(Material.SPONGE, amount);
        ItemMeta meta = item.getItemMeta();
        
        if (meta != null) {
            String name = plugin.getLanguageManager().getMessage("item.super-sponge.name");
            meta.setDisplayName(name);
            
            List<String> lore = plugin.getLanguageManager().getMessageList("item.super-sponge.lore");
            meta.setLore(lore);
            
            item.setItemMeta(meta);
        }
        
        // The stack returned by setString replaces the local reference and is what callers
        // receive.
        item = NBTUtils.setString(item, SUPER_SPONGE_KEY, "true");
        
        return item;
    }
    
    public ItemStack createWetSuperSponge(int amount) {
        ItemStack item = new ItemStack(Material.WET_SPONGE, amount);
        ItemMeta meta = item.getItemMeta();
        
        if (meta != null) {
            String name = plugin.getLanguageManager().getMessage("item.wet-super-sponge.name");
            meta.setDisplayName(name);
            
            List<String> lore = plugin.getLanguageManager().getMessageList("item.wet-super-sponge.lore");
            meta.setLore(lore);
            
            item.setItemMeta(meta);
        }
        
        item = NBTUtils.setString(item, WET_SUPER_SPONGE_KEY, "true");
        
        return item;
    }
    
    /**
     * Both the material and the tag must match: a wet sponge carrying the dry key, or an untagged
     * sponge, returns false. The name and lore play no part.
     */
    public boolean isSuperSponge(ItemStack item) {
        if (item == null || item.getType() != Material.SPONGE) {
            return false;
        }
        
        String value = NBTUtils.getString(item, SUPER_SPONGE_KEY);
        return "true".equals(value);
    }
    
    public boolean isWetSuperSponge(ItemStack item) {
        if (item == null || item.getType() != Material.WET_SPONGE) {
            return false;
        }
        
        // Only the exact value true counts; any other value, null included, gives false.
        String value = NBTUtils.getString(item, WET_SUPER_SPONGE_KEY);
        return "true".equals(value);
    }
    
    /**
     * Read from the config on each call, so a reload takes effect without rebuilding this manager;
     * the default is 25 blocks when unset.
     */
    public int getAbsorptionRadius() {
        return plugin.getConfig().getInt("absorption-radius", 25);
    }
    
    public void addSuperSpongeBlock(String locationKey) {
        superSpongeBlocks.add(locationKey);
    }
    
    public boolean isSuperSpongeBlock(String locationKey) {
        return superSpongeBlocks.contains(locationKey);
    }
    
    public void removeSuperSpongeBlock(String locationKey) {
        superSpongeBlocks.remove(locationKey);
    }
    
    public void clearTracking() {
        superSpongeBlocks.clear();
    }
}
