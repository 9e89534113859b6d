package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's AlwaysSelectedEntryListWidget: rows of entries below a header, each as
 * high as the item height; a click on a row goes to that entry. The stand-in draws every row and
 * does not scroll.
 */
public abstract class class_4280<E extends class_4280.class_4281<E>> extends class_339 {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private final int headerHeight;
    private E selected;
    private E focusedEntry;

    public class_4280(class_310 client, int width, int height, int y, int itemHeight, int headerHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.itemHeight = itemHeight;
        this.headerHeight = headerHeight;
    }

    public int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    protected void method_25339() {
        entries.clear();
        selected = null;
        focusedEntry = null;
    }

    public void method_25313(E entry) {
        this.selected = entry;
    }

    public E method_25334() {
        return selected;
    }

    /**
     * The body is empty, as nothing scrolls.
     */
    protected void method_25324(E entry) {
    }

    public int method_25322() {
        return 220;
    }

    public E method_25336() {
        return focusedEntry;
    }

    private int rowTop(int index) {
        return y + headerHeight + index * itemHeight;
    }

    private int rowLeft() {
        return x + width / 2 - method_25322() / 2;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        for (int i = 0; i < entries.size(); i++) {
            if (mouseY >= rowTop(i) && mouseY < rowTop(i) + itemHeight && mouseX >= rowLeft() && mouseX < rowLeft() + method_25322()) {
                // Focuses the row even if its entry ignores the click, and leaves it unselected;
                // Minecraft focuses only an entry that takes the click, and that also selects it.
                focusedEntry = entries.get(i);
                focusedEntry.method_25402(mouseX, mouseY, 0);
                return;
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size(); i++) {
            boolean hovered = mouseY >= rowTop(i) && mouseY < rowTop(i) + itemHeight;
            entries.get(i).method_25343(context, i, rowTop(i), rowLeft(), method_25322(), itemHeight - 4, mouseX, mouseY, hovered, delta);
        }
    }

    @Override
    protected String kind() {
        return "list of " + entries.size() + " rows" + (selected == null ? "" : ", row " + entries.indexOf(selected) + " selected");
    }

    public abstract static class class_4281<E extends class_4281<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);

        public abstract class_2561 method_37006();
    }
}
