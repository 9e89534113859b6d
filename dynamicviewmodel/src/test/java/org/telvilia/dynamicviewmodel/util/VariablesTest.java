/*
 * Tests how Variables picks, copies and resets VectorData entries in its static map. Before each
 * test, the map is replaced with one holding only "normal", and a fresh class_310 is given a
 * class_1309 in a new world as field_1724. Entry keys are the item's path in upper case with an
 * optional _RIGHT or _LEFT suffix, for example minecraft:diamond_pickaxe becomes
 * DIAMOND_PICKAXE_RIGHT.
 */
package org.telvilia.dynamicviewmodel.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.HashMap;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.telvilia.dynamicviewmodel.menu.SettingGui;

class VariablesTest {
    private static final class_1799 PICKAXE = new class_1799(new class_1792("minecraft:diamond_pickaxe"));

    private class_310 client;

    @BeforeEach
    void inWorld() {
        client = new class_310();
        client.field_1724 = new class_1309(new class_1937());
        // The map is static and shared, so each test resets it here.
        Variables.map = new HashMap<>();
        Variables.map.put("normal", new VectorData());
    }

    @Test
    void getForStackTakesHandKeyThenBaseNameThenNormal() {
        assertSame(Variables.map.get("normal"), Variables.getForStack(PICKAXE, true));
        VectorData base = new VectorData();
        Variables.map.put("DIAMOND_PICKAXE", base);
        assertSame(base, Variables.getForStack(PICKAXE, true));
        VectorData right = new VectorData();
        Variables.map.put("DIAMOND_PICKAXE_RIGHT", right);
        assertSame(right, Variables.getForStack(PICKAXE, true));
        // With false and no DIAMOND_PICKAXE_LEFT present, the lookup skips the hand key and finds
        // the base entry.
        assertSame(base, Variables.getForStack(PICKAXE, false));
    }

    @Test
    void getOrCreateForNameHandStoresACopyOfBaseOrNormal() {
        Variables.map.get("normal").firstPersonRightRotation.x = 10;
        VectorData fromNormal = Variables.getOrCreateForNameHand("DIAMOND_PICKAXE", true);
        fromNormal.firstPersonRightRotation.x = 45;
        // The new entry is stored under the _RIGHT key, and setting its x to 45 leaves normal's x
        // at 10, so it is a copy.
        assertSame(fromNormal, Variables.map.get("DIAMOND_PICKAXE_RIGHT"));
        assertEquals(10, Variables.map.get("normal").firstPersonRightRotation.x);

        VectorData base = new VectorData();
        base.firstPersonLeftScale.y = 1;
        Variables.map.put("SHIELD", base);
        // When a base entry exists, it is copied instead of normal.
        VectorData fromBase = Variables.getOrCreateForNameHand("SHIELD", false);
        fromBase.firstPersonLeftScale.y = 2;
        assertEquals(1, base.firstPersonLeftScale.y);
    }

    @Test
    void resetToOriginalZeroesOnlyTheChosenHand() {
        client.field_1724.mainHandStack = PICKAXE;
        // The settings screen is opened with the pickaxe in the main hand.
        client.method_1507(SettingGui.settings);
        VectorData normal = Variables.map.get("normal");
        normal.firstPersonRightTranslation.x = 0.5f;
        normal.firstPersonLeftTranslation.x = 0.5f;

        // With the default right main arm, false resets only normal's right side, since no pickaxe
        // entry exists yet.
        Variables.resetToOriginal(false);

        assertEquals(0, normal.firstPersonRightTranslation.x);
        assertEquals(0.5f, normal.firstPersonLeftTranslation.x);

        // A left-handed player's main hand is the left arm, so its _LEFT entry and left side reset.
        client.field_1724.mainArm = class_1306.field_6182;
        VectorData left = Variables.getOrCreateForNameHand("DIAMOND_PICKAXE", false);
        Variables.resetToOriginal(false);
        assertEquals(0, left.firstPersonLeftTranslation.x);
    }
}
