package org.telvilia.dynamicviewmodel.util;

/**
 * A mutable x, y, z triple: one rotation, translation or scale of a hand.
 */
public class Vector3f {
    /**
     * Public and mutable, so two holders of the same instance see each other's edits.
     */
    public float x;
    public float y;
    public float z;

    public Vector3f() {
    }

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The new vector shares no state with other.
     */
    public Vector3f(Vector3f other) {
        this(other.x, other.y, other.z);
    }

    /**
     * The component named by the axis "x", "y" or "z".
     */
    public float get(String axis) {
        // Axis names are case-sensitive, so "X" throws.
        switch (axis) {
            case "x":
                return x;
            case "y":
                return y;
            case "z":
                return z;
            default:
                throw new IllegalArgumentException("Unknown axis: " + axis);
        }
    }

    /**
     * True when all three components are 0.
     */
    public boolean isEmpty() {
        // Uses ==, so -0.0 counts as 0, but any tiny nonzero value does not.
        return x == 0 && y == 0 && z == 0;
    }
}
