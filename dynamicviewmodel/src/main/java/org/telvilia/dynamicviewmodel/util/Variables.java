package org.telvilia.dynamicviewmodel.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.telvilia.dynamicviewmodel.DynamicViewModelClient;
import org.telvilia.dynamicviewmodel.menu.SettingGui;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static state shared by the renderer and the settings screens. Keys are "normal", an item base
 * name, or a base name plus _RIGHT or _LEFT.
 */
public class Variables {
    private static final Logger LOGGER = LoggerFactory.getLogger(Variables.class);

    public static Map<String, VectorData> map = new HashMap<>();

    public static void resetToOriginal(boolean offHand) {
        class_310 mc = class_310.method_1551();

        // The reset applies to whatever getForStack resolves. That can be a base-name or "normal"
        // entry shared with other items, not a hand-specific copy.
        // The side is the physical arm, as getActive resolves it.
        boolean mainIsRight = mc.field_1724.method_6068() == class_1306.field_6183;
        if(offHand) getForStack(mc.field_1724.method_6079(), !mainIsRight).reset(mainIsRight);
        else getForStack(mc.field_1724.method_6047(), mainIsRight).reset(!mainIsRight);

        // Refresh the settings screen
        SettingGui.settings.update();
    }

    public static void load() {
        try {
            map = DynamicViewModelClient.configuration.loadMap();
        } catch (Exception e) {
            LOGGER.error("Failed to load variables from configuration", e);
            // ensure sane default
            map = new HashMap<>();
            // Keeps "normal" present even when loading throws.
            map.put("normal", new VectorData());
        }
    }

    public static void save() {
        try {
            DynamicViewModelClient.configuration.saveMap(map);
        } catch (Exception e) {
            LOGGER.error("Failed to save variables to configuration", e);
        }
    }

    private static String itemNameFromStack(class_1799 stack) {
        if (stack == null) return null;
        // Example: "minecraft:stone" becomes "STONE". Text after a second colon is dropped, and a
        // name with no colon is used whole.
        String name = stack.method_7909().toString().toUpperCase();
        if (name.contains(":")) name = name.split(":")[1];
        return name;
    }

    private static String keyForHand(String baseName, boolean right) {
        if (baseName == null) return null;
        // Example: "STONE" with right = true gives "STONE_RIGHT".
        return baseName + (right ? "_RIGHT" : "_LEFT");
    }

    public static String getKeyForStack(class_1799 stack, boolean right) {
        String base = itemNameFromStack(stack);
        if (base == null) return null;
        return keyForHand(base, right);
    }

    /**
     * Unlike getForStack, this stores a new hand key on first lookup. The value is copied from the
     * base or "normal" entry, so editing it leaves the source unchanged. A null name returns the
     * shared "normal" entry, or an unsaved default, and adds nothing.
     */
    public static VectorData getOrCreateForNameHand(String baseName, boolean rightHand) {
        if (baseName == null) return map.getOrDefault("normal", new VectorData());
        String handKey = keyForHand(baseName, rightHand);
        if (map.containsKey(handKey)) return map.get(handKey);
        // If base exists, clone it for this hand into new key
        if (map.containsKey(baseName)) {
            VectorData copy = map.get(baseName).copy();
            map.put(handKey, copy);
            return copy;
        }
        // fallback to normal
        VectorData normal = map.getOrDefault("normal", new VectorData()).copy();
        map.put(handKey, normal);
        return normal;
    }

    /**
     * Resolve to the most specific VectorData for a given ItemStack and hand.
     * Fallback chain: hand-specific base name -> base name -> normal -> default
     */
    public static VectorData getForStack(class_1799 stack, boolean rightHand) {
        class_310 mc = class_310.method_1551();
        // These early exits use get rather than getOrDefault, so they return null if "normal" is
        // missing.
        if (mc == null || mc.field_1724 == null) return map.get("normal");
        if (stack == null || stack.method_7960()) return map.get("normal");
        String baseName = itemNameFromStack(stack);
        if (baseName == null) return map.get("normal");
        String handKey = keyForHand(baseName, rightHand);
        // Read-only: no key is ever added here. Editing a returned base or "normal" entry
        // therefore affects every item that falls back to it.
        if (map.containsKey(handKey)) return map.get(handKey);
        if (map.containsKey(baseName)) return map.get(baseName);
        return map.getOrDefault("normal", new VectorData());
    }

    /**
     * Determine the most relevant vector data to use based on the player's held items.
     * Rules:
     * - If either hand holds an item and neither hand holds an item configured (neither base nor hand-specific key exists),
     *   return the 'normal' vector data.
     * - If both hands hold configured items, return the 'normal' vector data.
     * - Otherwise, let the hand with the configured item determine the vector data.
     * - If neither hand has any item or neither hand configured, return 'normal'.
     */
    public static VectorData getActive() {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null) return map.get("normal");

        var main = mc.field_1724.method_6047();
        var off = mc.field_1724.method_6079();

        boolean mainEmpty = main == null || main.method_7960();
        boolean offEmpty = off == null || off.method_7960();

        if (mainEmpty && offEmpty) return map.get("normal");

        String mainName = itemNameFromStack(main);
        String offName = itemNameFromStack(off);

        // An item counts as configured if any of its three keys exists, whichever hand holds it.
        boolean mainHasCfg = mainName != null && (map.containsKey(mainName) || map.containsKey(keyForHand(mainName, true)) || map.containsKey(keyForHand(mainName, false)));
        boolean offHasCfg = offName != null && (map.containsKey(offName) || map.containsKey(keyForHand(offName, true)) || map.containsKey(keyForHand(offName, false)));

        // Both hands hold items
        if (!mainEmpty && !offEmpty) {
            // Two configured items conflict, so neither one's settings are used.
            if (mainHasCfg && offHasCfg) {
                // both configured, use normal
                return map.get("normal");
            } else if (mainHasCfg) {
                // decide hand based on main/off hand for the stack
                boolean mainIsRight = mc.field_1724.method_6068() == class_1306.field_6183;
                // mainIsRight is true only when method_6068 returns class_1306.field_6183. The off
                // hand always takes the opposite side.
                return getForStack(main, mainIsRight);
            } else if (offHasCfg) {
                // off hand configured; determine handedness of the off hand
                boolean mainIsRight = mc.field_1724.method_6068() == class_1306.field_6183;
                return getForStack(off, !mainIsRight);
            } else {
                // neither configured
                return map.get("normal");
            }
        }

        // Exactly one hand has an item (the other may be empty)
        if (!mainEmpty) {
            boolean mainIsRight = mc.field_1724.method_6068() == class_1306.field_6183;
            return getForStack(main, mainIsRight);
        } else {
            // off hand has item
            boolean mainIsRight = mc.field_1724.method_6068() == class_1306.field_6183;
            // the off stack's handedness is the opposite of the main hand's
            return getForStack(off, !mainIsRight);
        }
    }

    /**
     * Convenience: return the string key that would be used for the active stack (most relevant) or "normal".
     */
    public static String getActiveName() {
        // Follows getActive's rules but returns the base name, never a hand-specific key.
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null) return "normal";
        var main = mc.field_1724.method_6047();
        var off = mc.field_1724.method_6079();
        boolean mainEmpty = main == null || main.method_7960();
        boolean offEmpty = off == null || off.method_7960();
        if (mainEmpty && offEmpty) return "normal";
        String mainName = itemNameFromStack(main);
        String offName = itemNameFromStack(off);
        boolean mainHasCfg = mainName != null && (map.containsKey(mainName) || map.containsKey(keyForHand(mainName, true)) || map.containsKey(keyForHand(mainName, false)));
        boolean offHasCfg = offName != null && (map.containsKey(offName) || map.containsKey(keyForHand(offName, true)) || map.containsKey(keyForHand(offName, false)));

        if (!mainEmpty && !offEmpty) {
            if (mainHasCfg && offHasCfg) return "normal";
            if (mainHasCfg) return mainName;
            if (offHasCfg) return offName;
            return "normal";
        }
        if (!mainEmpty) return mainHasCfg ? mainName : "normal";
        return offHasCfg ? offName : "normal";
    }
}
