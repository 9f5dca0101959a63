/*
 * Turns the breaking of a tracked super sponge block into a drop of the matching tagged item. When
 * a sponge or wet sponge whose location key is in SuperSpongeManager's set is broken, its vanilla
 * drop is suppressed. A non-creative player then gets a dry or wet super sponge dropped, matching
 * the block, and the location loses its tracking entry.
 */
package pl.telrinix.supersponge.listeners;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

import pl.telrinix.supersponge.SuperSpongePlugin;

public class BlockBreakListener implements Listener {
    
    private final SuperSpongePlugin plugin;
    
    public BlockBreakListener(SuperSpongePlugin plugin) {
        this.plugin = plugin;
    }
    
    /**
     * HIGHEST with ignoreCancelled runs after lower-priority handlers and skips breaks they
     * cancelled, so drops and tracking change only for breaks that actually happen.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        
        if (block == null) {
            return;
        }
        
        if (block.getType() != Material.SPONGE && block.getType() != Material.WET_SPONGE) {
            return;
        }
        
        String locationKey = getLocationKey(block);
        if (locationKey == null) {
            return;
        }
        
        if (plugin.getSuperSpongeManager().isSuperSpongeBlock(locationKey)) {
            // Stops the vanilla plain sponge drop, so only the tagged item created below reaches
            // the world.
            event.setDropItems(false);
            
            ItemStack superSponge;
            
            if (block.getType() == Material.WET_SPONGE) {
                superSponge = plugin.getSuperSpongeManager().createWetSuperSponge(1);
            } else {
                superSponge = plugin.getSuperSpongeManager().createSuperSponge(1);
            }
            
            Player player = event.getPlayer();
            if (player != null && player.getGameMode() != GameMode.CREATIVE) {
                World world = block.getWorld();
                if (world != null && block.getLocation() != null && superSponge != null) {
                    world.dropItemNaturally(block.getLocation(), superSponge);
                }
            }
            
            // Removed for creative breaks too, so the location no longer counts as a super sponge
            // once the block is gone.
            plugin.getSuperSpongeManager().removeSuperSpongeBlock(locationKey);
        }
    }
    
    /**
     * Joins the world name and block coordinates with commas, for example world,10,64,-5. The
     * result must equal the string given to addSuperSpongeBlock for a lookup to hit. Returns null
     * when the block or its world is missing.
     */
    static String getLocationKey(Block block) {
        if (block == null || block.getWorld() == null) {
            return null;
        }
        return block.getWorld().getName() + "," + block.getX() + "," + block.getY() + "," + block.getZ();
    }
}
