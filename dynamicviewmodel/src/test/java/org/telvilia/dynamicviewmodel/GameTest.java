package org.telvilia.dynamicviewmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in launcher (mixins woven by sponge-mixin) in its own game folder and
 * plays the game's commands, as the README's start command does.
 */
class GameTest {
    /**
     * SETTINGS and PRESETS extend this prefix, so each of them also begins from the pause menu.
     */
    private static final String MENU = "pause\nclick Dynamic ViewModel";
    private static final String SETTINGS = MENU + "\nclick Settings";
    private static final String PRESETS = MENU + "\nclick Presets";

    /**
     * JUnit gives each test an empty folder, so every test starts with no config.yml and no
     * presets folder.
     */
    @TempDir
    Path dir;

    /**
     * Uses the same JDK and the test class path, so the launcher can find the mod's and the stubs'
     * fabric.mod.json files as resources.
     */
    private String play(String... commands) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.StandInLauncher");
        // Puts the stubs' bin folder ahead of PATH so a program started by name resolves there
        // first. The basedir property must be set, because Path.of throws on a null first
        // argument, and the ':' separator follows the Unix PATH format.
        builder.environment().put("PATH", Path.of(System.getProperty("basedir"), "../stubs/bin") + ":" + System.getenv("PATH"));
        // The working directory is the temp folder, so the relative dynamicviewmodel paths land
        // inside it. Merging stderr into stdout lets a single read capture both log lines such as
        // the bStats message and the game's printed screens.
        Process game = builder.directory(dir.toFile()).redirectErrorStream(true).start();
        try (OutputStream in = game.getOutputStream()) {
            // The appended quit, followed by closing stdin, ends the game; without quit the
            // process would wait for input and waitFor would time out.
            in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reads until the stream closes, before waitFor, so a full output pipe cannot stall the
        // child process.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(game.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    private String config() throws IOException {
        return Files.readString(dir.resolve("dynamicviewmodel/config.yml"));
    }

    /**
     * Returns bare file names as a set, so their order does not matter; Files.list throws if the
     * presets folder was never created.
     */
    private Set<String> presets() throws IOException {
        try (var files = Files.list(dir.resolve("dynamicviewmodel/presets"))) {
            return files.map(file -> file.getFileName().toString()).collect(Collectors.toSet());
        }
    }

    @Test
    void startCreatesConfigAndSendsTheBStatsReport() throws Exception {
        // With no commands, the game only starts and quits.
        String out = play();
        assertTrue(config().contains("  normal:\n"));
        // 36 hex digits and dashes is the length of a UUID string, and the line must end the file.
        assertTrue(config().matches("(?s).*clientId: [0-9a-f-]{36}\n"));
        // 0.17.2 is StandInLauncher.VERSION, which is registered as fabricloader.
        assertTrue(out.contains("Sent bStats metrics data: {") && out.contains("\"fabricVersion\":\"0.17.2\""));
    }

    @Test
    void pauseMenuOpensTheModMenu() throws Exception {
        String out = play(MENU);
        assertTrue(out.contains("button \"Dynamic ViewModel\" x=325 y=248 width=204"));
        assertTrue(out.contains("button \"Settings\" x=352 y=225") && out.contains("button \"Presets\" x=352 y=255"));
    }

    @Test
    void sliderClickChangesTheBoundEntryAndConfig() throws Exception {
        String out = play("hold main minecraft:diamond_pickaxe", SETTINGS, "mouse 100 60");
        assertTrue(out.contains("Editing: normal"));
        // The label rounds to three decimals, while the config keeps the full float.
        assertTrue(out.contains("clicked slider \"x: -33.047\""));
        assertTrue(config().contains("firstPersonRightRotation: {x: -33.046875, y: 0.0, z: 0.0}"));

        // With the main hand empty the sliders still edit the right side the label shows.
        play(SETTINGS, "mouse 200 60");
        // This is a new run with nothing held. The clicks at 100 and 200 give -33.046875 and
        // 37.265625, which differ by 70.3125, or 0.703125 per pixel.
        assertTrue(config().contains("firstPersonRightRotation: {x: 37.265625, y: 0.0, z: 0.0}"));
    }

    @Test
    void makeConfigCreatesTheHandEntryAndDeleteRemovesIt() throws Exception {
        String out = play("hold main minecraft:diamond_pickaxe", SETTINGS, "click Make config for current item");
        assertTrue(out.contains("Editing: DIAMOND_PICKAXE_RIGHT (per-hand)"));
        assertTrue(config().contains("DIAMOND_PICKAXE_RIGHT:"));

        // A second run loads the entry from config.yml, so Delete finds it.
        play("hold main minecraft:diamond_pickaxe", SETTINGS, "click Delete item config");
        assertFalse(config().contains("DIAMOND_PICKAXE_RIGHT"));
    }

    @Test
    void toggleHandSwitchesToTheOffhandEntry() throws Exception {
        String out = play("hold off minecraft:shield", SETTINGS, "click Toggle Hand", "screen", "click Make config for current item");
        assertTrue(out.contains("Main (Right)"));
        // The label switches to the offhand before the entry is made, which is why the entry gets
        // the _LEFT suffix.
        assertTrue(out.indexOf("Offhand (Left)") < out.indexOf("Editing: SHIELD_LEFT (per-hand)"));
        assertTrue(config().contains("SHIELD_LEFT:"));
    }

    @Test
    void resetZeroesOnlyTheSelectedHand() throws Exception {
        // The left click at 400 60 falls between the two toggles, so Reset runs with the main hand
        // selected again.
        play("hold main minecraft:diamond_pickaxe", "hold off minecraft:shield", SETTINGS,
                "mouse 100 60", "click Toggle Hand", "mouse 400 60", "click Toggle Hand", "click Reset");
        assertTrue(config().contains("firstPersonRightRotation: {x: 0.0, y: 0.0, z: 0.0}"));
        assertTrue(config().contains("firstPersonLeftRotation: {x: 0.0, y: -18.28125, z: 0.0}"));
    }

    @Test
    void hotbarIsHiddenWhileSettingsDrawAndBackAfterBack() throws Exception {
        String out = play(SETTINGS, "render", "click Back", "render");
        int hidden = out.indexOf("hotbar: not drawn");
        // The drawn hotbar must appear after the hidden one, that is, after Back.
        assertTrue(hidden >= 0 && out.indexOf("hotbar: drawn", hidden) > hidden);
    }

    @Test
    void renderAppliesTheEntryToTheHeldItemOnly() throws Exception {
        // The entry is made for the main-hand pickaxe only. The second render runs after the
        // offhand has been emptied.
        String out = play("hold main minecraft:diamond_pickaxe", "hold off minecraft:shield", SETTINGS,
                "click Make config for current item", "mouse 100 60", "mouse 100 120", "mouse 200 180", "render", "hold off empty", "render");
        assertTrue(out.contains("main hand: minecraft:diamond_pickaxe firstperson_righthand translation (-0.37, 0.00, 0.00) "
                + "rotation (-33.0, 0.0, 0.0) scale (1.11, 0.90, 0.90)"));
        // The shield has no entry of its own, so it gets the untouched normal values: zero
        // translation and rotation, with unit scale.
        assertTrue(out.contains("off hand: minecraft:shield firstperson_lefthand translation (0.00, 0.00, 0.00) "
                + "rotation (0.0, 0.0, 0.0) scale (1.00, 1.00, 1.00)"));
        assertTrue(out.contains("off hand: nothing rendered"));
    }

    @Test
    void presetRowReplacesConfigAndReloadsSettings() throws Exception {
        // The preset is saved at x -33.047, the slider is then moved to 37.27, and clicking the
        // first preset row at 427 52 must bring the saved value back.
        String out = play(SETTINGS, "mouse 100 60", "click Back", "click Presets", "click Save current as preset",
                "click Back", "click Settings", "mouse 200 60", "click Back", "click Presets", "mouse 427 52",
                "click Back", "click Settings");
        assertEquals(Set.of("preset_1.preset"), presets());
        assertTrue(config().contains("{x: -33.046875"));
        // Looks only at the last screen dump, which is the reopened settings.
        assertTrue(out.substring(out.lastIndexOf("screen:")).contains("slider \"x: -33.047\""));

        // Saving when the count names a preset still there takes the next free number.
        Files.move(dir.resolve("dynamicviewmodel/presets/preset_1.preset"), dir.resolve("dynamicviewmodel/presets/preset_2.preset"));
        // One preset exists, so a count-based name of preset_2 collides and the save moves on to
        // preset_3.
        play(PRESETS, "click Save current as preset");
        assertEquals(Set.of("preset_2.preset", "preset_3.preset"), presets());
    }

    @Test
    void enterRenamesTheSelectedPresetButNotOntoAnExistingOrBlankName() throws Exception {
        Files.createDirectories(dir.resolve("dynamicviewmodel/presets"));
        Files.writeString(dir.resolve("dynamicviewmodel/presets/preset_1.preset"), "first");
        Files.writeString(dir.resolve("dynamicviewmodel/presets/preset_2.preset"), "second");
        // Finds preset_2's row by its printed y, because the row order is not fixed.
        Matcher row = Pattern.compile("text \"preset_2\" at \\d+,(\\d+)").matcher(play(PRESETS));
        assertTrue(row.find());

        // 259 and 257 are the GLFW backspace and enter key codes. The repeated string holds 8
        // lines that play() joins into 8 separate commands. The first enter targets preset_1 and
        // the second a blank name; only "renamed" is meant to succeed.
        play(PRESETS, "mouse 427 " + row.group(1), "mouse 300 460", "key 259", "type 1", "key 257",
                "key 259\n".repeat(8).trim(),
                "key 257", "type renamed", "key 257");

        assertEquals(Set.of("preset_1.preset", "renamed.preset"), presets());
        // preset_1 keeps its content, so the attempted rename onto it wrote nothing.
        assertEquals("first", Files.readString(dir.resolve("dynamicviewmodel/presets/preset_1.preset")));
    }

    @Test
    void openFolderStartsExplorerOnThePresets() throws Exception {
        play(PRESETS, "click Open folder");
        Path log = dir.resolve("explorer.log");
        // Polls for up to 50 × 100 ms, or 5 s, because the stub explorer may write its log after
        // play() has returned.
        for (int i = 0; i < 50 && !Files.exists(log); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.readString(log).startsWith("opened " + dir.resolve("dynamicviewmodel/presets")));
    }

    @Test
    void partnerServerIsFirstOnceAndGoneAfterJoiningIt() throws Exception {
        String out = play("addserver Other mc.example.org", "multiplayer", "key 256",
                "addserver Home play.partner.example:25565", "multiplayer", "key 256", "join play.partner.example:25565");
        // The partner entry is listed ahead of the server the user added.
        assertTrue(out.indexOf("Partner Server - Sponsored (Join to remove)") < out.indexOf("text \"Other\""));
        assertTrue(out.contains("play.partner.example:25565 Added by a mod"));
        // Equal first and last indexes mean the label was printed only once across both listings.
        assertEquals(out.indexOf("Partner Server"), out.lastIndexOf("Partner Server"));

        // A new run after joining that address lists no partner entry.
        assertFalse(play("multiplayer").contains("Partner Server"));
    }

    @Test
    void joinRecordsTheServerThroughTheJoinListener() throws Exception {
        String out = play("join mc.example.org");
        // Exactly one listener means the mod registered once for JOIN.
        assertTrue(out.contains("JOIN fired to 1 listener(s)"));
        assertTrue(config().contains("connectedServers: [mc.example.org]"));
    }
}
