package net.minecraft;

/**
 * Stand-in for Minecraft's World: a placeholder that is only passed along.
 */
public class class_1937 {
}
