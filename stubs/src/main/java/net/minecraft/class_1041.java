/*
 * Only a fixed size, unlike Minecraft's window.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's Window: its size.
 */
public class class_1041 {
    private final int width;
    private final int height;

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }
}
