package net.minecraft;

/**
 * Stand-in for Minecraft's Arm: LEFT and RIGHT.
 */
public enum class_1306 {
    field_6182,
    field_6183
}
