package net.minecraft;

/**
 * Stand-in for Minecraft's MathHelper: clamping.
 */
public class class_3532 {
    public static double method_15350(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
