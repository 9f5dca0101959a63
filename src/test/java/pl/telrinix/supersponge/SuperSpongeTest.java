/*
 * Drives the whole plug-in through Console. Each test feeds it lines such as joins, commands,
 * block places and breaks, ticks and counts, then matches what Console printed. A fresh temporary
 * plugins folder and a new Console before every test mean that each test starts from the default
 * files.
 */
package pl.telrinix.supersponge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pl.telrinix.supersponge.managers.SuperSpongeManager;
import standin.Console;

class SuperSpongeTest {
    @TempDir
    File plugins;
    /**
     * run() clears this buffer first, so it returns only what its own lines printed; until then it
     * still holds the enable log.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void enable() throws Exception {
        console = new Console(plugins, new PrintStream(output, true, UTF_8));
    }

    private String run(String... lines) {
        output.reset();
        for (String line : lines) {
            console.run(line);
        }
        return output.toString(UTF_8);
    }

    /** Edits the data folder's config.yml, as an admin would, and reloads. */
    private void configure(String from, String to) throws Exception {
        Path config = plugins.toPath().resolve("SuperSponge/config.yml");
        // A plain text replace: from must match the file's text exactly, or nothing changes.
        Files.writeString(config, Files.readString(config).replace(from, to));
        run("console /supersponge reload");
    }

    @Test
    void enablesWithItsFilesAndCommand() {
        assertTrue(output.toString(UTF_8).contains("Language: pl\n[SuperSponge] Absorption radius: 25 blocks"));
        assertEquals(3, new File(plugins, "SuperSponge").list().length);
        assertTrue(run("console /supersponge").startsWith("[to console] Użycie: /supersponge give"));
    }

    @Test
    void reloadSwitchesTheLanguage() throws Exception {
        run("join alice op", "alice /supersponge give alice");
        configure("language: pl", "language: en");
        String inventory = run("alice /supersponge give alice", "alice inv");
        // The sponge given before the switch keeps its Polish texts, so an item's name and lore
        // are fixed when it is made.
        assertTrue(inventory.contains("x1 name=Super Gąbka lore=[Postaw ją,") && inventory.contains("x1 name=Super Sponge lore=[Place it"));
    }

    @Test
    void wetSuperSpongeDriesWithTheFurnaceSettings() throws Exception {
        configure("smelting-time: 200", "smelting-time: 1000");
        configure("double-fuel: false", "double-fuel: true");
        // Eight ticks turn the placed sponge wet even with no water around, so the break gives a
        // wet super sponge to smelt.
        run("join alice op", "alice /supersponge give alice", "alice place 0 0 0", "tick 8", "alice break 0 0 0");
        assertTrue(run("alice smelt").matches("(burn time 800, cook time total 1000\n){2}smelted SPONGE x1 name=Super Gąbka .*supersponge=true}\n"));
    }

    @Test
    void onlyTheTagMakesASuperSponge() {
        SuperSpongeManager manager = SuperSpongePlugin.getInstance().getSuperSpongeManager();
        ItemStack named = new ItemStack(Material.SPONGE, 1);
        ItemMeta meta = named.getItemMeta();
        meta.setDisplayName("Super Gąbka");
        meta.setLore(List.of("Postaw ją, aby usunąć wodę i rośliny wodne", "w dużym promieniu."));
        named.setItemMeta(meta);
        // Same name and lore as a given one, but without the tag it is not a super sponge.
        assertFalse(manager.isSuperSponge(named));
        assertFalse(manager.isSuperSponge(manager.createWetSuperSponge(1)));
    }

    @Test
    void placedInWaterItClearsTheRadiusThenTurnsWet() throws Exception {
        // Radius 3 makes a 7x7x7 cube of 343 blocks around 0 0 0, inside the 11x11x11 water fill
        // of 1331.
        configure("absorption-radius: 25", "absorption-radius: 3");
        run("fill -5 -5 -5 5 5 5 WATER", "fill 1 -1 1 1 1 1 KELP", "fill -3 0 0 -3 0 0 SEAGRASS", "join alice op", "alice /supersponge give alice");
        // After seven ticks the cube holds no water or plants, all 1331 - 343 = 988 water blocks
        // outside remain, and the sponge is still dry.
        assertEquals("0 WATER\n0 KELP\n0 SEAGRASS\n988 WATER\n1 SPONGE\n", run("alice place 0 0 0", "tick 7", "count WATER -3 -3 -3 3 3 3",
            "count KELP -3 -3 -3 3 3 3", "count SEAGRASS -3 -3 -3 3 3 3", "count WATER -5 -5 -5 5 5 5", "count SPONGE 0 0 0 0 0 0"));
        // The eighth tick reports and wets it: 343 minus the sponge, 3 kelp and 1 seagrass leaves
        // 338, matching the water blocks alone.
        assertEquals("[to alice] Super gąbka wchłonęła 338 bloków wody w promieniu 3.\n1 WET_SPONGE\n", run("tick 1", "count WET_SPONGE 0 0 0 0 0 0"));
    }

    @Test
    void brokenItDropsAsItselfButNothingInCreative() {
        run("join alice op", "join bob op creative", "alice /supersponge give alice", "bob /supersponge give bob", "alice place 0 0 0", "tick 8");
        assertTrue(run("alice break 0 0 0", "alice place 0 0 0", "alice break 0 0 0").matches("(drop WET_SPONGE x1 name=Mokra .*wet_supersponge=true}\n){2}"));
        // Output of only the count shows that bob's creative break printed no drop.
        assertEquals("0 SPONGE\n", run("bob place 5 0 0", "bob break 5 0 0", "count SPONGE 5 0 0 5 0 0"));
        // A sponge made by fill was never placed, so it is untracked and drops plain with an empty
        // tag map.
        assertEquals("drop SPONGE x1 tags={}\n", run("fill 9 0 0 9 0 0 SPONGE", "alice break 9 0 0"));
    }

    @Test
    void giveAddsTaggedSponges() {
        assertTrue(run("join alice op", "alice /supersponge give alice", "alice /supersponge give alice 16", "alice inv").matches("\\[to alice] Dano 1 super "
            + "(?s).*Otrzymano 16 .*\n  SPONGE x1 name=Super Gąbka .*supersponge=true}\n  SPONGE x16 name=Super Gąbka .*supersponge=true}\n"));
    }

    @Test
    void commandErrorsHaveTheirMessages() {
        // bob is not op and fails the permission check; carol never joined; 0 and abc both get the
        // amount message, abc through its parse failure; a bare /supersponge gets the usage text.
        assertEquals("[to bob] Nie masz uprawnień do tego.\n[to alice] Gracz carol nie jest online.\n[to alice] 0 nie jest poprawną ilością.\n"
            + "[to alice] abc nie jest poprawną ilością.\n[to alice] Użycie: /supersponge give <gracz> [ilość] | /supersponge reload\n",
            run("join alice op", "join bob", "bob /supersponge give bob", "alice /supersponge give carol", "alice /supersponge give bob 0",
                "alice /supersponge give bob abc", "alice /supersponge"));
    }

    @Test
    void completesSubcommandsAndPlayers() {
        // bob comes from the server's name list, since the completer returns null for give; after
        // reload nothing is offered.
        assertEquals("completions: [give]\ncompletions: [bob]\ncompletions: []\n",
            run("join alice op", "join bob", "alice tab /supersponge g", "alice tab /supersponge give b", "alice tab /supersponge reload x"));
    }
}
