package net.minecraft;

/**
 * Stand-in for Minecraft's MinecraftClient: the player, the window, the current screen, the saved
 * servers and the renderers that the stand-in game draws with.
 */
public class class_310 {
    private static class_310 instance;

    public class_1309 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 currentScreen;
    public class_642 currentServerEntry;
    public final class_641 serverList = new class_641();
    public final class_329 inGameHud = new class_329();
    public final class_918 itemRenderer = new class_918();
    public final class_759 heldItemRenderer = new class_759(itemRenderer);
    private final class_1041 window = new class_1041(854, 480);

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Opens the screen, initialised with this client and the window's size; null returns to the
     * game.
     */
    public void method_1507(class_437 screen) {
        this.currentScreen = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4480(), window.method_4507());
        }
    }

    public class_642 method_1558() {
        return currentServerEntry;
    }
}
