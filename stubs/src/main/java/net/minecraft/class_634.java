package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayNetworkHandler: a placeholder that is only passed along.
 */
public class class_634 {
}
