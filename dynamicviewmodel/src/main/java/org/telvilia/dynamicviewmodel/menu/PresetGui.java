/*
 * A preset manager that lists the .preset files in dynamicviewmodel/presets. Left-clicking one
 * copies it over dynamicviewmodel/config.yml, then calls resetFile on the shared configuration and
 * then Variables.load. A bottom row holds Back, a button that copies config.yml into a new
 * numbered preset, a button that opens the folder with explorer.exe, and a text field where Enter
 * renames the selected preset. selectedPreset links the list and the text field: a click sets it,
 * a rename updates it, and the rebuilt list selects the entry with that name again. All paths are
 * relative to the working directory.
 */
package org.telvilia.dynamicviewmodel.menu;

import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4280;
import net.minecraft.class_437;

import org.telvilia.dynamicviewmodel.DynamicViewModelClient;
import org.telvilia.dynamicviewmodel.util.Variables;
import org.jetbrains.annotations.Nullable;

public class PresetGui extends class_437 {

	/**
	 * Preset name without its ".preset" ending; null until an entry is clicked.
	 */
	private String selectedPreset;

	private class_342 renameField;
	private PresetListWidget presetListWidget;

	protected PresetGui() {
		super(class_2561.method_43470("Presets"));
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		class_310 instance = class_310.method_1551();

		// The list is built before renameField is assigned. Its constructor writes to renameField
		// only when selectedPreset is set, which it is not on a fresh screen.
		this.presetListWidget = this.method_37063(new PresetListWidget(instance));
		class_4185 back = this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), (buttonWidget) -> {
			instance.method_1507(new DynamicViewModelGui());
			SettingGui.renderHotbar = true;
		}).method_46433(4, this.field_22790 - 24).method_46432(this.field_22793.method_1727("Back") + 8).method_46431());
		class_4185 save = this.method_37063(class_4185.method_46430(class_2561.method_43470("Save current as preset"), (buttonWidget) -> {
			File originalFile = new File("dynamicviewmodel/config.yml");
			File presetsFolder = new File("dynamicviewmodel/presets");
			if (!presetsFolder.exists()) {
				presetsFolder.mkdirs();
			}

			// Count existing presets and create new preset file with incremented number
			File[] existingPresets = presetsFolder.listFiles();
			// listFiles counts every file in the folder, not only .preset ones; three files there
			// make the first try preset_4.
			int presetNumber = 1;
			if (existingPresets != null) {
				presetNumber = existingPresets.length + 1;
			}

			File newPresetFile = new File(presetsFolder, "preset_" + presetNumber + ".preset");
			// The count can name a preset that is still there, so the next free number is taken.
			while (newPresetFile.exists()) {
				// With preset_1 and preset_3 present the count points at preset_3, which exists,
				// so preset_4 is taken.
				newPresetFile = new File(presetsFolder, "preset_" + ++presetNumber + ".preset");
			}

			try {
				// If config.yml is missing, the copy throws, the trace is printed, no preset is
				// made, and the screen still reloads.
				Files.copy(originalFile, newPresetFile);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Rebuilding the screen rereads the folder so the new preset shows up; the fresh
			// instance starts with nothing selected.
			instance.method_1507(new PresetGui());
		}).method_46433(back.method_46426() + back.method_25368() + 8, this.field_22790 - 24).method_46432(this.field_22793.method_1727("Save current as preset") + 8).method_46431());
		class_4185 openFolder = this.method_37063(class_4185.method_46430(class_2561.method_43470("Open folder"), (buttonWidget) -> {
			File folder = new File("dynamicviewmodel/presets");
			if (!folder.exists()) {
				folder.mkdirs();
			}

			try {
				// explorer.exe is launched by name, so where it cannot be started the IOException
				// is printed and nothing opens.
				new ProcessBuilder("explorer.exe", folder.getAbsolutePath()).start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}).method_46433(save.method_46426() + save.method_25368() + 8, this.field_22790 - 24).method_46432(this.field_22793.method_1727("Open folder") + 8).method_46431());
		int renameFieldX = openFolder.method_46426() + openFolder.method_25368() + 8;
		this.renameField = new class_342(this.field_22793, renameFieldX, this.field_22790 - 24, 120, 20, class_2561.method_43470("Rename"));
		this.renameField.method_1880(50);
		if (this.selectedPreset != null) {
			this.renameField.method_1852(this.selectedPreset);
		}

		this.method_37063(this.renameField);
	}

	// Enter renames the selected preset file to the text in the rename field
	@Override
	public boolean method_25404(int keyCode, int scanCode, int modifiers) {
		// 257 and 335 are the GLFW codes for Enter and keypad Enter; a blank field or no selection
		// skips renaming.
		if ((keyCode == 257 || keyCode == 335) && this.selectedPreset != null && !this.renameField.method_1882().isBlank()) {
			File oldFile = new File("dynamicviewmodel/presets/" + this.selectedPreset + ".preset");
			File newFile = new File("dynamicviewmodel/presets/" + this.renameField.method_1882() + ".preset");
			// Renames only when the old file exists and the new name is free, so an existing
			// preset is never overwritten; if renameTo fails, nothing else changes.
			if (oldFile.exists() && !newFile.exists()) {
				boolean renamed = oldFile.renameTo(newFile);
				if (renamed) {
					this.selectedPreset = this.renameField.method_1882();
					// Entries keep the name they were built with, so the list is replaced; its
					// constructor then selects the entry matching the new selectedPreset.
					this.method_37066(this.presetListWidget);
					this.presetListWidget = this.method_37063(new PresetListWidget(this.field_22787));
					this.renameField.method_25365(false);
				}
			}
		}

		// Reached in every case, so Enter still goes on to the default key handling after a
		// rename.
		return super.method_25404(keyCode, scanCode, modifiers);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_52752(context);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	private List<String> getPresets() {
		File presetsFolder = new File("dynamicviewmodel/presets");
		if (!presetsFolder.exists()) {
			presetsFolder.mkdirs();
		}
		List<String> presets = new ArrayList<>();
		// listFiles can return null, for example when the path is not a folder, and then the
		// result is an empty list; otherwise the list follows listFiles order.
		File[] files = presetsFolder.listFiles();
		if (files == null) {
			return presets;
		} else {
			for (File file : files) {
				if (file.getName().endsWith(".preset")) {
					// Strips only the final ending: "a.b.preset" becomes "a.b".
					presets.add(file.getName().substring(0, file.getName().length() - ".preset".length()));
				}
			}
			return presets;
		}
	}

	@Environment(EnvType.CLIENT)
	private class PresetListWidget extends class_4280<PresetListWidget.PresetEntry> {
		public PresetListWidget(class_310 instance) {
			super(instance, PresetGui.this.field_22789, PresetGui.this.field_22790 - 75, 32, 15, 18);

			for (String presetName : getPresets()) {
				PresetEntry entry = this.new PresetEntry(presetName);
				this.method_25321(entry);
				// Restores an earlier selection by name, so after a rename the renamed entry is
				// selected and its name fills the field.
				if (PresetGui.this.selectedPreset != null && presetName.equals(PresetGui.this.selectedPreset)) {
					PresetGui.this.selectedPreset = entry.presetName;
					PresetGui.this.renameField.method_1852(entry.presetName);
					this.method_25313(entry);
				}
			}

			if (this.method_25334() != null) {
				this.method_25324(this.method_25334());
			}

		}

		public int method_25322() {
			// Row width is the screen width less 40; for example, 400 gives 360.
			return PresetGui.this.field_22789 - 40;
		}

		public boolean method_25370() {
			// The list counts as focused only when the owning screen reports it as its focused
			// element.
			return PresetGui.this.method_25399() == this;
		}

		@Nullable
		public class_364 method_25399() {
			return super.method_25336();
		}

		@Environment(EnvType.CLIENT)
		public class PresetEntry extends class_4280.class_4281<PresetEntry> {
			final String presetName;

			public PresetEntry(final String presetName) {
				this.presetName = presetName;
			}

			public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
				// Centres the name: with a screen width of 400 and a text width of 60, x = 200 -
				// 30 = 170; a row height of 18 puts y 5 below the row top.
				int textX = PresetGui.this.field_22789 / 2 - PresetGui.this.field_22793.method_1727(this.presetName) / 2;
				// 16777215 is 0xFFFFFF.
				context.method_25303(PresetGui.this.field_22793, this.presetName, textX, y + (entryHeight - 8) / 2, 16777215);
			}

			public boolean method_25402(double mouseX, double mouseY, int button) {
				// Only button 0 selects; other buttons return false and are not treated as
				// handled.
				if (button == 0) {
					this.onPressed();
					return true;
				} else {
					return false;
				}
			}

			// Selecting a preset replaces the current config with it and reloads
			private void onPressed() {
				PresetListWidget.this.method_25313(this);
				PresetGui.this.selectedPreset = this.presetName;
				PresetGui.this.renameField.method_1852(this.presetName);

				File configFile = new File("dynamicviewmodel/config.yml");
				File presetFile = new File("dynamicviewmodel/presets", this.presetName + ".preset");

				// The config is kept when the preset cannot be read, so a failed copy loses nothing.
				if (configFile.exists() && presetFile.canRead()) {
					configFile.delete();
				}

				try {
					// The copy overwrites config.yml. If it fails, the trace is printed and
					// resetFile and Variables.load still run on whatever config.yml now holds.
					Files.copy(presetFile, configFile);
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Runs only after the copy and before Variables.load, so both calls act once the
				// preset file is in place.
				DynamicViewModelClient.configuration.resetFile();

				Variables.load();
			}

			public class_2561 method_37006() {
				// Narration text built from the "narrator.select" key with the preset name as its
				// argument.
				return class_2561.method_43469("narrator.select", new Object[]{this.presetName});
			}

			/**
			 * Ignores the flag it is given; together with method_25370 always returning false, a
			 * single entry never reports itself as focused.
			 */
			public void method_25365(boolean flag) {
			}

			public boolean method_25370() {
				return false;
			}
		}
	}
}
