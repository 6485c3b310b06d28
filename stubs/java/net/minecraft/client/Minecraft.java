// Stand-in for the Minecraft client: shows one screen at a time and, having no renderer or mouse,
// takes the player's commands on standard input and prints the screen after each.
package net.minecraft.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    /**
     * Every screen is initialised at a fixed 854 by 480 in this stub, whereas the game passes the
     * window's GUI-scaled size and updates it on resize.
     */
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;

    private Screen screen;

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Setting null here leaves no screen, and a later redraw would then fail, whereas the game
        // opens the title screen when null is set and no world is loaded.
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
    }

    /** Commands: click N, slide N F (F from 0 to 1 along the slider's track), quit. */
    public void run(BufferedReader input) throws IOException {
        List<AbstractWidget> shown = show();
        for (String line; (line = input.readLine()) != null; ) {
            System.out.println("> " + line.trim());
            String[] words = line.trim().split("\\s+");
            if (words[0].equals("quit")) {
                return;
            }
            String error = act(words, shown);
            if (error != null) {
                System.out.println(error);
            } else {
                shown = show();
            }
        }
    }

    private String act(String[] words, List<AbstractWidget> shown) {
        boolean click = words[0].equals("click") && words.length == 2;
        boolean slide = words[0].equals("slide") && words.length == 3;
        if (!click && !slide) {
            return "Unknown command: " + String.join(" ", words) + " (commands: click N, slide N F, quit)";
        }
        int number = words[1].matches("\\d{1,9}") ? Integer.parseInt(words[1]) : 0;
        if (number < 1 || number > shown.size()) {
            return "No widget " + words[1] + " on this screen";
        }
        AbstractWidget widget = shown.get(number - 1);
        if (click) {
            widget.onClick();
        } else if (!(widget instanceof AbstractSliderButton slider)) {
            return "Widget " + number + " is not a slider";
        } else if (!words[2].matches("-?\\d+(\\.\\d+)?")) {
            return "Not a position: " + words[2];
        } else {
            slider.setValue(Double.parseDouble(words[2]));
        }
        return null;
    }

    private List<AbstractWidget> show() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, -1, -1, 0.0f);
        System.out.println("=== " + screen.getTitle().getString() + " ===");
        List<AbstractWidget> drawn = graphics.widgets();
        for (int i = 0; i < drawn.size(); i++) {
            AbstractWidget widget = drawn.get(i);
            System.out.println("[" + (i + 1) + "] " + widget.getMessage().getString() + "  @" + widget.getX() + "," + widget.getY()
                    + (widget.getTooltip() == null ? "" : "  -- " + widget.getTooltip().message().getString()));
        }
        return drawn;
    }
}
