package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen: a titled screen of widgets. Initialising it sets its size and
 * clears and rebuilds its children; clicks go to the child under the mouse, which takes focus, and
 * keys and typed characters to the focused child.
 */
public class class_437 {
    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    private class_364 focused;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 method_25440() {
        return title;
    }

    public List<class_339> method_25396() {
        return children;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.children.clear();
        this.focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        children.remove(child);
        if (focused == child) {
            focused = null;
        }
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 child : List.copyOf(children)) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_52752(context);
    }

    public void method_52752(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0x80101010);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    public class_364 method_25399() {
        return focused;
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : List.copyOf(children)) {
            if (child.method_25402(mouseX, mouseY, button)) {
                if (focused != null && focused != child) {
                    focused.method_25365(false);
                }
                // The child is not told it gained focus, as it is in Minecraft's Screen; only a
                // child that focuses itself on a click reports focus.
                focused = child;
                return true;
            }
        }
        return false;
    }

    /**
     * Escape (256) closes the screen; other keys go to the focused child.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Minecraft checks that Escape may close the screen and moves focus with Tab; this stub
        // does neither.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
