package net.minecraft;

/**
 * Stand-in for Minecraft's InGameHud: method_1759 draws the hotbar, shown here as a text naming
 * the item in the main hand.
 */
public class class_329 {
    public void method_1759(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        context.method_25300(client.field_1772, "hotbar [" + client.field_1724.method_6047() + "]", client.method_22683().method_4480() / 2, client.method_22683().method_4507() - 22, -1);
    }
}
