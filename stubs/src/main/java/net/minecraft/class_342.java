package net.minecraft;

/**
 * Stand-in for Minecraft's TextFieldWidget: a click focuses it, and while focused it takes typed
 * characters up to its maximum length and Backspace (259).
 */
public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1880(int maxLength) {
        // Text already longer than the new maximum is kept here, while Minecraft's field cuts it.
        this.maxLength = maxLength;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25365(true);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_25370() || text.length() >= maxLength) {
            return false;
        }
        // Always appends at the end, while Minecraft's field inserts at its cursor.
        text += chr;
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370() || keyCode != 259 || text.isEmpty()) {
            return false;
        }
        text = text.substring(0, text.length() - 1);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25303(class_310.method_1551().field_1772, text, x + 4, y + (height - 8) / 2, -1);
    }

    @Override
    protected String kind() {
        return "text field [" + text + "]";
    }
}
