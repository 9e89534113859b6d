package net.minecraft;

/**
 * Stand-in for Minecraft's Item: its string form is its id, such as minecraft:diamond_pickaxe.
 */
public class class_1792 {
    public static final class_1792 AIR = new class_1792("minecraft:air");

    private final String id;

    public class_1792(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
