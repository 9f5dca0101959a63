/*
 * Links super sponge items to blocks. Placing a dry or a wet one records the block's location key
 * with the SuperSpongeManager. A dry one also starts a WaterAbsorptionTask with the configured
 * radius for the placer. Vanilla absorption is cancelled at any recorded location.
 */
package pl.telrinix.supersponge.listeners;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SpongeAbsorbEvent;
import org.bukkit.inventory.ItemStack;

import pl.telrinix.supersponge.SuperSpongePlugin;
import pl.telrinix.supersponge.managers.SuperSpongeManager;
import pl.telrinix.supersponge.tasks.WaterAbsorptionTask;

public class SpongeListener implements Listener {

    private final SuperSpongePlugin plugin;

    public SpongeListener(SuperSpongePlugin plugin) {
        this.plugin = plugin;
    }

    /** A placed wet super sponge is tracked too, so that it breaks as one. */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent event) {
        SuperSpongeManager manager = plugin.getSuperSpongeManager();
        ItemStack item = event.getItemInHand();
        // isSuperSponge is false for a wet one, so the wet case needs its own test below.
        boolean dry = manager.isSuperSponge(item);

        if (!dry && !manager.isWetSuperSponge(item)) {
            return;
        }

        Block block = event.getBlockPlaced();
        // Keys come from BlockBreakListener, so lookups there and in onSpongeAbsorb match this
        // entry.
        manager.addSuperSpongeBlock(BlockBreakListener.getLocationKey(block));

        if (dry) {
            new WaterAbsorptionTask(plugin, block, manager.getAbsorptionRadius(), event.getPlayer()).start();
        }
    }

    /** Vanilla's own absorption would turn the super sponge wet before the task runs. */
    @EventHandler
    public void onSpongeAbsorb(SpongeAbsorbEvent event) {
        if (plugin.getSuperSpongeManager().isSuperSpongeBlock(BlockBreakListener.getLocationKey(event.getBlock()))) {
            event.setCancelled(true);
        }
    }
}
