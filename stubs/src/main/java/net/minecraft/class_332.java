package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's DrawContext: it draws no pixels, but records each text drawn and
 * where, so that the stand-in game can print it.
 */
public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Empty; Minecraft fills this rectangle with the colour.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text \"" + text + "\" at " + x + "," + y);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        method_51433(textRenderer, text, x, y, color, true);
    }
}
