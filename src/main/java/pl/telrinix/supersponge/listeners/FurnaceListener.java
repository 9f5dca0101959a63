/*
 * Keeps tagged wet super sponges tagged when they dry in a furnace, and applies configurable
 * furnace rules to them. When fuel burns with a wet super sponge in the smelting slot, it may set
 * a custom cook time and halve the fuel's burn time. When the smelt completes, the usual plain
 * sponge result is swapped for one dry super sponge. Both handlers filter through
 * isWetSuperSponge, so plain wet sponges smelt normally.
 */
package pl.telrinix.supersponge.listeners;

import org.bukkit.block.Furnace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

import pl.telrinix.supersponge.SuperSpongePlugin;

public class FurnaceListener implements Listener {
    
    private final SuperSpongePlugin plugin;
    
    public FurnaceListener(SuperSpongePlugin plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onFurnaceSmelt(FurnaceSmeltEvent event) {
        ItemStack source = event.getSource();
        
        if (source == null) {
            return;
        }
        
        // Untagged wet sponges and all other smelted items keep their vanilla result.
        if (!plugin.getSuperSpongeManager().isWetSuperSponge(source)) {
            return;
        }
        
        ItemStack drySuperSponge = plugin.getSuperSpongeManager().createSuperSponge(1);
        
        if (drySuperSponge == null) {
            plugin.getLogger().warning("Failed to create dry super sponge in furnace");
            return;
        }
        
        // The result is always a stack of one, built fresh from the current language messages.
        event.setResult(drySuperSponge);
        
        if (plugin.getConfig().getBoolean("debug", false)) {
            plugin.getLogger().info("Wet super sponge dried in furnace -> Super sponge");
        }
    }
    
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFurnaceBurn(FurnaceBurnEvent event) {
        Furnace furnace = (Furnace) event.getBlock().getState();
        FurnaceInventory inventory = furnace.getInventory();
        
        ItemStack smelting = inventory.getSmelting();
        
        if (smelting == null) {
            return;
        }
        
        if (!plugin.getSuperSpongeManager().isWetSuperSponge(smelting)) {
            return;
        }
        
        // A value of 200 ticks is treated as no change. Any other positive value, for example 100,
        // sets this furnace's cook time total to 100 ticks. Zero or a negative value leaves the
        // cook time untouched.
        int customTime = plugin.getConfig().getInt("furnace.smelting-time", 200);
        if (customTime > 0 && customTime != 200) {
            furnace.setCookTimeTotal((short) customTime);
            // Writes the changed cook time total back to the block; without it the state changes have
            // no effect.
            furnace.update();
            
            if (plugin.getConfig().getBoolean("debug", false)) {
                plugin.getLogger().info("Set custom cook time: " + customTime + " ticks for wet super sponge");
            }
        }
        
        if (plugin.getConfig().getBoolean("furnace.double-fuel", false)) {
            // Halving the burn time makes each fuel item last half as long, so coal's 1600 ticks
            // become 800 and drying takes twice the fuel.
            int normalBurnTime = event.getBurnTime();
            event.setBurnTime(normalBurnTime / 2);
            
            if (plugin.getConfig().getBoolean("debug", false)) {
                plugin.getLogger().info("Applied double fuel requirement for wet super sponge");
            }
        }
    }
}
