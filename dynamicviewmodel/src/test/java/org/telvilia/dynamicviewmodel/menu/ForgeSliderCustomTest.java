/*
 * Checks that ForgeSliderCustom maps its 0..1 position field_22753 to min + position × (max − min)
 * and back, and that its label shows the value to three decimals.
 */
package org.telvilia.dynamicviewmodel.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_2561;

import org.junit.jupiter.api.Test;

class ForgeSliderCustomTest {
    private static ForgeSliderCustom slider(float currentVal) {
        return new ForgeSliderCustom(0, 0, 100, 20, class_2561.method_43470("x: "), class_2561.method_43473(), -90, 90, currentVal);
    }

    @Test
    void positionMapsToMinPlusPositionTimesRangeAndBack() {
        ForgeSliderCustom quarter = new ForgeSliderCustom(0, 0, 100, 20, class_2561.method_43470("x: "), class_2561.method_43473(), -90, 90, 0) {
            {
                // The instance initializer runs after the constructor, so 0.25 gives -90 + 0.25 ×
                // 180 = -45.
                field_22753 = 0.25;
            }
        };
        assertEquals(-45, quarter.getValue(), 1e-9);

        ForgeSliderCustom slider = slider(30);
        assertEquals(30, slider.getValue(), 1e-4);
        slider.setAbsoluteValue(12.3456);
        assertEquals(12.3456, slider.getValue(), 1e-9);
        assertEquals("x: 12.346", slider.method_25369().toString());
        // The constructor clamps the position to 0..1.
        assertEquals(90, slider(200).getValue(), 1e-9);
    }
}
