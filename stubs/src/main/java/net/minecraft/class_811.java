package net.minecraft;

/**
 * Stand-in for Minecraft's ItemDisplayContext: the two first-person hands.
 */
public enum class_811 {
    /**
     * ordinal() is 0 and 1 here, but 3 and 4 in Minecraft's enum.
     */
    field_4321("firstperson_lefthand"),
    field_4322("firstperson_righthand");

    private final String name;

    class_811(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
