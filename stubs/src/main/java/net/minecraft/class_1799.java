package net.minecraft;

/**
 * Stand-in for Minecraft's ItemStack: one item, or the empty stack, which holds air.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1792.AIR);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Air only; Minecraft also counts zero-size stacks as empty.
     */
    public boolean method_7960() {
        return item == class_1792.AIR;
    }

    public class_1792 method_7909() {
        return item;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}
