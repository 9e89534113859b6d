package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for Minecraft's Text and MutableText (intermediary class_2561 and class_5250): a string
 * that can be copied and appended to.
 */
public class class_2561 {
    private final StringBuilder text;

    private class_2561(String text) {
        this.text = new StringBuilder(text);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public static class_2561 method_30163(String text) {
        return new class_2561(text);
    }

    /**
     * The stand-in has no language files, so a translatable text shows its key and arguments.
     */
    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key + Arrays.toString(args));
    }

    public class_2561 method_27661() {
        return new class_2561(text.toString());
    }

    public class_2561 method_27693(String string) {
        text.append(string);
        return this;
    }

    public class_2561 method_10852(class_2561 other) {
        text.append(other.text);
        return this;
    }

    /**
     * Gives the plain string. Minecraft's toString prints a debug form instead.
     */
    @Override
    public String toString() {
        return text.toString();
    }
}
