/*
 * A two-button menu titled "Dynamic ViewModel". Its init method places the buttons one above the
 * other around the middle of the screen. "Settings" switches to the shared SettingGui.settings
 * object, and "Presets" switches to a newly built PresetGui.
 */
package org.telvilia.dynamicviewmodel.menu;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class DynamicViewModelGui extends class_437 {
	public DynamicViewModelGui() {
		super(class_2561.method_43470("Dynamic ViewModel"));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25426() {
		int screenWidth = this.field_22789;
		int buttonWidth = 150;
		// Centres the 150-wide buttons horizontally; for example, a width of 400 gives (400 - 150)
		// / 2 = 125.
		int buttonX = (screenWidth - buttonWidth) / 2;

		// Both buttons share buttonX and sit at half of field_22790 minus and plus 15, so their
		// top edges are 30 apart.
		this.method_37063(class_4185.method_46430(
				class_2561.method_43470("Settings"),
				new class_4185.class_4241() {
					@Override
					public void onPress(class_4185 button) {
						// Reuses the static SettingGui.settings object instead of building one, so
						// whatever it holds carries over between visits.
						class_310.method_1551().method_1507(SettingGui.settings);
					}
				}).method_46433(buttonX, this.field_22790 / 2 - 15).method_46431());

		this.method_37063(class_4185.method_46430(
				class_2561.method_43470("Presets"),
				new class_4185.class_4241() {
					@Override
					public void onPress(class_4185 button) {
						// A fresh PresetGui has no preset selected and reads the preset list from
						// disk again.
						class_310.method_1551().method_1507(new PresetGui());
					}
				}).method_46433(buttonX, this.field_22790 / 2 + 15).method_46431());
	}
}
