package net.minecraft;

/**
 * Stand-in for Minecraft's RenderTickCounter: a placeholder that is only passed along.
 */
public class class_9779 {
}
