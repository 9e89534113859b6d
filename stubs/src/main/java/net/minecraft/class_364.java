package net.minecraft;

/**
 * Stand-in for Minecraft's Element: what takes clicks, keys, typed characters and focus. By
 * default it takes none of them.
 */
public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean method_25400(char chr, int modifiers) {
        return false;
    }

    default void method_25365(boolean focused) {
    }

    default boolean method_25370() {
        return false;
    }
}
