/*
 * Clears water and water plants in a cube around a placed super sponge, then turns the sponge wet
 * and tells the placing player. start waits 2 ticks and checks that the block is still a sponge.
 * performWaterRemoval then scans radius blocks on each side and deletes plants. After that,
 * removeWaterInPhases sets all water to air and rechecks the same blocks twice, 2 ticks apart.
 * scheduleWetConversion waits 2 more ticks before converting and messaging, about 8 ticks after
 * start. Each step runs on the server thread through runTaskLater.
 */
package pl.telrinix.supersponge.tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import pl.telrinix.supersponge.SuperSpongePlugin;

public class WaterAbsorptionTask {
    
    private final SuperSpongePlugin plugin;
    private final Location spongeLocation;
    private final int radius;
    /**
     * Only the UUID and the world name are kept, so the delayed tasks look the player and world up
     * again and skip them if they are gone.
     */
    private final UUID playerUUID;
    private final String worldName;
    
    public WaterAbsorptionTask(SuperSpongePlugin plugin, Block spongeBlock, int radius, Player player) {
        this.plugin = plugin;
        this.spongeLocation = spongeBlock.getLocation().clone();
        this.radius = radius;
        this.playerUUID = player != null ? player.getUniqueId() : null;
        this.worldName = spongeBlock.getWorld().getName();
    }
    
    public void start() {
        new BukkitRunnable() {
            @Override
            public void run() {
                // Null when the world was unloaded during the 2-tick wait; the task then does
                // nothing.
                World world = plugin.getServer().getWorld(worldName);
                if (world == null) {
                    return;
                }
                
                Block spongeBlock = world.getBlockAt(spongeLocation);
                // If the sponge was broken or replaced during the wait, no water is removed.
                if (spongeBlock.getType() != Material.SPONGE) {
                    return;
                }
                
                performWaterRemoval(world, spongeBlock);
            }
        }.runTaskLater(plugin, 2L);
    }
    
    private void performWaterRemoval(World world, Block spongeBlock) {
        int centerX = spongeLocation.getBlockX();
        int centerY = spongeLocation.getBlockY();
        int centerZ = spongeLocation.getBlockZ();
        
        List<Block> waterPlants = new ArrayList<>();
        List<Block> allWaterBlocks = new ArrayList<>();
        
        // Covers (2 * radius + 1)^3 blocks, including the sponge's own: radius 25 scans 51 * 51 *
        // 51 = 132,651 blocks in one tick.
        for (int x = centerX - radius; x <= centerX + radius; x++) {
            for (int y = centerY - radius; y <= centerY + radius; y++) {
                for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                    Block block = world.getBlockAt(x, y, z);
                    
                    // Both lists are filled in one pass before anything changes. Plant types are
                    // not water in this check, so each block lands in at most one list.
                    if (isWaterPlant(block)) {
                        waterPlants.add(block);
                    }
                    
                    if (isWater(block)) {
                        allWaterBlocks.add(block);
                    }
                }
            }
        }
        
        if (!waterPlants.isEmpty()) {
            for (Block plant : waterPlants) {
                // With physics off, neighbours get no update, so water does not start flowing into
                // the gaps during the loop.
                plant.setType(Material.AIR, false); 
            }
            
            if (plugin.getConfig().getBoolean("debug", false)) {
                plugin.getLogger().info("Removed " + waterPlants.size() + " water plants");
            }
        }
        
        // With no water, the player gets the no-water message, but the sponge still turns wet at
        // once, skipping the later delays.
        if (allWaterBlocks.isEmpty()) {
            sendPlayerMessage("sponge.no-water", null);
            convertToWetSponge(spongeBlock);
            return;
        }
        
        int totalWater = allWaterBlocks.size();
        
        if (plugin.getConfig().getBoolean("debug", false)) {
            plugin.getLogger().info("Found " + totalWater + " water blocks. Starting batch removal...");
        }
        
        removeWaterInPhases(allWaterBlocks, spongeBlock, totalWater);
    }
    
    private void removeWaterInPhases(List<Block> waterBlocks, Block spongeBlock, int totalWater) {
        long startTime = System.currentTimeMillis();
        
        for (Block block : waterBlocks) {
            // Every water block goes in one tick with physics off; water that flows back into
            // these positions is caught by the two passes below.
            block.setType(Material.AIR, false);
        }
        
        if (plugin.getConfig().getBoolean("debug", false)) {
            long phase1Time = System.currentTimeMillis() - startTime;
            plugin.getLogger().info("Phase 1 complete: Removed " + waterBlocks.size() + " blocks in " + phase1Time + "ms");
        }
        
        new BukkitRunnable() {
            @Override
            public void run() {
                int regenerated = 0;
                for (Block block : waterBlocks) {
                    // Only positions from the first scan are rechecked; a count above zero here
                    // means water returned within 2 ticks.
                    if (isWater(block)) {
                        block.setType(Material.AIR, false);
                        regenerated++;
                    }
                }
                
                if (plugin.getConfig().getBoolean("debug", false)) {
                    plugin.getLogger().info("Phase 2 complete: Cleaned " + regenerated + " regenerated blocks");
                }
                
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        int finalCleanup = 0;
                        for (Block block : waterBlocks) {
                            if (isWater(block)) {
                                block.setType(Material.AIR, false);
                                finalCleanup++;
                            }
                        }
                        
                        if (plugin.getConfig().getBoolean("debug", false)) {
                            plugin.getLogger().info("Phase 3 complete: Final cleanup " + finalCleanup + " blocks");
                            long totalTime = System.currentTimeMillis() - startTime;
                            plugin.getLogger().info("Total removal time: " + totalTime + "ms");
                        }
                        
                        // Conversion is deferred until after the last pass, so the sponge stays
                        // dry while water is still being removed.
                        scheduleWetConversion(spongeBlock, totalWater);
                    }
                }.runTaskLater(plugin, 2L);
            }
        }.runTaskLater(plugin, 2L);
    }
    
    private void scheduleWetConversion(Block spongeBlock, int totalWater) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // The message is still sent even when the block is no longer a sponge and so stays
                // unchanged.
                convertToWetSponge(spongeBlock);
                
                Map<String, String> replacements = new HashMap<>();
                // amount is the water count from the first scan; it does not include plants or
                // later cleanups.
                replacements.put("radius", String.valueOf(radius));
                replacements.put("amount", String.valueOf(totalWater));
                sendPlayerMessage("sponge.placed", replacements);
            }
        }.runTaskLater(plugin, 2L);
    }
    
    private void convertToWetSponge(Block spongeBlock) {
        // Skipped unless the block is still a dry sponge, so a sponge broken during the delays is
        // not recreated as wet.
        if (spongeBlock == null || spongeBlock.getType() != Material.SPONGE) {
            return;
        }
        
        // Physics stay on here, unlike in the removals. The tracked location key is unchanged, so
        // BlockBreakListener later drops a wet super sponge for this block.
        spongeBlock.setType(Material.WET_SPONGE);
        
        if (plugin.getConfig().getBoolean("debug", false)) {
            plugin.getLogger().info("Converted super sponge to wet super sponge");
        }
    }
    
    private boolean isWater(Block block) {
        if (block == null) return false;
        
        Material type = block.getType();
        
        if (type == Material.WATER) {
            return true;
        }
        
        try {
            String name = type.name();
            if (name.equals("STATIONARY_WATER") || name.equals("WATER")) {
                return true;
            }
        } catch (Exception e) {
        }
        
        return false;
    }
    
    private boolean isWaterPlant(Block block) {
        if (block == null) return false;
        
        Material type = block.getType();
        
        switch (type) {
            case SEAGRASS:
            case TALL_SEAGRASS:
            case KELP:
            case KELP_PLANT:
                return true;
            default:
                try {
                    String name = type.name();
                    // Any material whose name contains SEAGRASS or KELP also counts, beyond the
                    // four listed cases.
                    if (name.contains("SEAGRASS") || name.contains("KELP")) {
                        return true;
                    }
                } catch (Exception e) {
                }
                return false;
        }
    }
    
    private void sendPlayerMessage(String key, Map<String, String> replacements) {
        // With no player at construction, no messages are sent at all.
        if (playerUUID == null) {
            return;
        }
        
        Player player = plugin.getServer().getPlayer(playerUUID);
        if (player != null && player.isOnline()) {
            String message = plugin.getLanguageManager().getMessage(key, replacements);
            player.sendMessage(message);
        }
    }
}
