/*
 * Every key is built from SuperSpongePlugin.getInstance(), so these static helpers work only once
 * the plug-in instance is set.
 */
package pl.telrinix.supersponge.utils;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

import pl.telrinix.supersponge.SuperSpongePlugin;

/** String tags in an item's PersistentDataContainer, under the plug-in's namespace. */
public class NBTUtils {

    public static ItemStack setString(ItemStack item, String key, String value) {
        // Bukkit's getItemMeta hands out a copy, so the tag reaches the item only through
        // setItemMeta below.
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey(SuperSpongePlugin.getInstance(), key), PersistentDataType.STRING, value);
        item.setItemMeta(meta);
        // Returns the same item it changed, for chaining.
        return item;
    }

    /** Null for an item without the tag. */
    public static String getString(ItemStack item, String key) {
        return item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(SuperSpongePlugin.getInstance(), key), PersistentDataType.STRING);
    }
}
