/*
 * Drives the whole program end to end: each test starts a fresh JVM on the Knot client class,
 * types commands into its input and checks what it prints. run() cuts that output into screens,
 * with screen 0 shown before any command and screen i after command i, so the indices in each test
 * follow its command list. Widgets are addressed by the bracketed numbers the screens print.
 */
package com.evvavik.worldtweaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** What a player does in the started program, each run as the README's start command runs it, with typed commands. */
class JobsTest {
    private static final String TWEAKER = "=== World Tweaks ===";
    private static final String CREATE = "=== Create New World ===";

    /** Runs the program on the commands; returns what it printed, and the screens it showed in order. */
    private static List<String> run(StringBuilder printed, String... commands) throws Exception {
        // Reuses the running JVM's java binary and classpath so the child sees the test classes.
        // Stderr is merged into stdout so a single read collects everything and no unread error
        // pipe can stall the child.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.launch.knot.KnotClient")
                .redirectErrorStream(true).start();
        try (OutputStream input = process.getOutputStream()) {
            input.write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reading to end of stream waits for the program to close its output. A non-zero exit code
        // fails the test with the full output as the message.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        printed.append(output);
        List<String> screens = new ArrayList<>();
        // The lookahead splits before each line starting with "> " without consuming it, so every
        // piece after the first begins with an echoed command. Pieces holding a "=== " heading are
        // cut to start there, which drops the echo; other pieces stay whole.
        for (String step : output.split("(?m)^(?=> )")) {
            screens.add(step.contains("=== ") ? step.substring(step.indexOf("=== ")) : step);
        }
        return screens;
    }

    @Test
    void loadCallsTheClientEntrypoint() throws Exception {
        StringBuilder printed = new StringBuilder();
        run(printed, "quit");
        assertTrue(printed.toString().contains("WorldTweaker initialized"), printed.toString());
    }

    @Test
    void createWorldScreenHasTheTweaksButtonAtTheTopRight() throws Exception {
        List<String> screens = run(new StringBuilder(), "click 2");
        assertTrue(screens.get(0).startsWith(CREATE), screens.get(0));
        assertTrue(screens.get(0).contains("[2] World Tweaks  @694,6"), screens.get(0));
        // loaded from the overworld generator: min Y -64, height 384, noise size 1 x 2, sea level 63
        assertTrue(screens.get(1).contains("[11] Sea Level: 63  @"), screens.get(1));
        assertTrue(screens.get(1).contains("[12] Minimum Y: -64  @"));
        assertTrue(screens.get(1).contains("[13] World Height: 384  @"));
        assertTrue(screens.get(1).contains("[15] Noise Size (Vertical): 2  @"));
    }

    @Test
    void tweakerScreenShowsTabsControlsAndFooter() throws Exception {
        StringBuilder printed = new StringBuilder();
        // Buttons 1 to 6 are the tabs and 7 to 10 the footer. So click 6 goes from Terrain (screen
        // 1) to Chaos (screen 2), whose controls again start at 11.
        List<String> screens = run(printed, "click 2", "click 6");
        String terrain = screens.get(1);
        assertTrue(terrain.startsWith(TWEAKER), terrain);
        assertTrue(terrain.matches("(?s).*\\[1] Terrain .*\\[2] Biomes .*\\[3] Noise .*\\[4] Shape .*\\[5] Blocks .*\\[6] Chaos "
                + ".*\\[7] Apply .*\\[8] Randomize .*\\[9] Reset All .*\\[10] Cancel .*"), terrain);
        assertTrue(terrain.contains("Aquifers: ON  @272,149  -- Underground pockets of water and lava"), terrain);
        String chaos = screens.get(2);
        assertTrue(chaos.contains("[11] Terrain Stretch: 1.000"), chaos);
        assertTrue(chaos.contains("[18] Spaghetti World: OFF"), chaos);
        assertFalse(chaos.contains("Sea Level"), chaos);
        assertFalse(printed.toString().contains("worldtweaker."), "a raw translation key is shown");
    }

    @Test
    void slidersTogglesAndCycleButtonsEditTheTweaks() throws Exception {
        // Screen i follows command i. Sea Level reads 128 on screen 2, and World Height reads 4096
        // on screen 3 after a slide to a position past the track's end. Aquifers is off on screen
        // 4, and Temperature Scale is set on the Biomes tab (screen 6). Deepslate is picked on the
        // Blocks tab (screen 8), and Square appears after the second press of 18 on the Shape tab
        // (screen 11).
        List<String> screens = run(new StringBuilder(), "click 2", "slide 11 0.5", "slide 13 2", "click 16",
                "click 2", "slide 11 0.3", "click 5", "click 11", "click 4", "click 18", "click 18");
        assertTrue(screens.get(2).contains("Sea Level: 128  @"), screens.get(2));
        assertTrue(screens.get(3).contains("World Height: 4096  @"), screens.get(3));
        assertTrue(screens.get(4).contains("Aquifers: OFF"), screens.get(4));
        assertTrue(screens.get(6).contains("Temperature Scale: 1.200  @"), screens.get(6));
        assertTrue(screens.get(8).contains("Default Block: Deepslate"), screens.get(8));
        assertTrue(screens.get(11).contains("Continents Transform: Square"), screens.get(11));
    }

    @Test
    void applyRebuildsEveryNoiseDimensionFromTheTweaks() throws Exception {
        StringBuilder printed = new StringBuilder();
        // Sea Level and Temperature Scale go to mid-track, and click 12 on the Blocks tab switches
        // the fluid. Apply (7) returns to the create screen, where click 1 prints the resulting
        // dimensions.
        List<String> screens = run(printed, "click 2", "slide 11 0.5", "click 2", "slide 11 0.5",
                "click 5", "click 12", "click 7", "click 1");
        assertTrue(screens.get(7).startsWith(CREATE), screens.get(7));
        String world = printed.substring(printed.lastIndexOf("> click 1"));
        for (String dimension : List.of("overworld", "the_nether", "the_end")) {
            String settings = world.substring(world.indexOf("Dimension minecraft:" + dimension));
            assertTrue(settings.contains("default fluid minecraft:lava, sea level 128"), settings);
            assertTrue(settings.contains("temperature = mul(2.0, " + dimension + "/temperature)"), settings);
        }
    }

    @Test
    void randomizeGivesNewValuesAndRebuildsTheTabs() throws Exception {
        List<String> screens = run(new StringBuilder(), "click 2", "click 8");
        assertNotEquals(screens.get(1).replaceFirst("> .*", ""), screens.get(2).replaceFirst("> .*", ""));
        // Splitting gives one more piece than there are matches, so this asserts exactly one
        // Randomize button after the tabs are rebuilt.
        assertEquals(1, screens.get(2).split("] Randomize ").length - 1, screens.get(2));
    }

    @Test
    void resetAllBringsBackTheValuesTheScreenOpenedWith() throws Exception {
        // Both the slide and Randomize change values, so the screen after Reset All (4) must match
        // the opening one (1), not merely differ from the randomized one.
        List<String> screens = run(new StringBuilder(), "click 2", "slide 11 1", "click 8", "click 9");
        assertEquals(screens.get(1), screens.get(4));
    }

    @Test
    void cancelRevertsTheEdits() throws Exception {
        StringBuilder printed = new StringBuilder();
        // Cancel (10) returns to the create screen (3). Click 1 then prints water at sea level 63,
        // and reopening (screen 5) still shows 63.
        List<String> screens = run(printed, "click 2", "slide 11 1", "click 10", "click 1", "click 2");
        assertTrue(screens.get(3).startsWith(CREATE), screens.get(3));
        assertTrue(printed.toString().contains("minecraft:water, sea level 63"), printed.toString());
        assertTrue(screens.get(5).contains("Sea Level: 63  @"), screens.get(5));
    }

    @Test
    void reopeningShowsTheEarlierEdits() throws Exception {
        List<String> screens = run(new StringBuilder(), "click 2", "slide 11 1", "click 7", "click 2");
        assertTrue(screens.get(4).contains("Sea Level: 320  @"), screens.get(4));
    }
}
