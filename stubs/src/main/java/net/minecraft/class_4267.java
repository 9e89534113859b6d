package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's MultiplayerServerListWidget: setting the servers rebuilds field_19109,
 * and method_20131 rebuilds the shown rows from it.
 */
public class class_4267 extends class_4280<class_4267.class_4270> {
    private final class_500 field_19108;
    private final List<class_4270> field_19109 = new ArrayList<>();

    public class_4267(class_500 screen, class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight, 0);
        this.field_19108 = screen;
    }

    public void method_20125(class_641 servers) {
        field_19109.clear();
        for (class_642 server : servers) {
            field_19109.add(new class_4270(field_19108, server));
        }
        method_20131();
    }

    private void method_20131() {
        method_25339();
        // Minecraft then adds a LAN scanning row and any LAN servers found; this stub adds only
        // the saved servers.
        field_19109.forEach(this::method_25321);
    }

    public class class_4270 extends class_4280.class_4281<class_4270> {
        private final class_642 server;

        public class_4270(class_500 screen, class_642 server) {
            this.server = server;
        }

        public class_642 method_20133() {
            return server;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            class_327 textRenderer = class_310.method_1551().field_1772;
            context.method_25303(textRenderer, server.field_3752, x + 35, y + 1, -1);
            // Minecraft draws only the label's lines here, with an icon and ping, not the address.
            context.method_25303(textRenderer, server.field_3761 + " " + server.field_3757, x + 35, y + 12, -8355712);
        }

        @Override
        public class_2561 method_37006() {
            return class_2561.method_43469("narrator.select", server.field_3752);
        }
    }
}
