package org.telvilia.dynamicviewmodel.menu;

import java.awt.Color;
import java.util.ArrayList;

import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.telvilia.dynamicviewmodel.util.Variables;
import org.telvilia.dynamicviewmodel.util.VectorData;

/**
 * Settings screen for the viewmodel. Provides sliders for rotation, translation and scale
 * of the currently selected hand.
 */
public class SettingGui extends class_437 {

    /**
     * Shared instance built with the no-argument constructor, so it opens on the main hand.
     */
    public static SettingGui settings = new SettingGui();

    // UI state: which hand is being viewed/edited. true = main hand, false = off hand
    private boolean mainHand = true;

    /**
     * Static flag that is cleared on every draw of this screen and set back to true by
     * method_25419 and the Back button.
     */
    public static boolean renderHotbar = true;

    // current sliders for the selected hand
    public ArrayList<ForgeSliderCustom> sliders = new ArrayList<>();

    /**
     * Either an entry of Variables.map, edited in place by the slider callbacks, or a new
     * VectorData held only here when no "normal" entry exists.
     */
    private VectorData activeData = null;

    // editingKey shows which name we're editing in the UI (e.g. "normal" or an item name)
    private String editingKey = "normal";
    // editingKind describes which scope the editingKey refers to: "per-hand", "legacy" or "normal"
    private String editingKind = "normal";
    // whether editingKey is considered a right-hand entry (true) or left-hand entry (false)
    private boolean editingIsRight = false;
    // Track the 'Make' button so we can remove/replace it when layout updates
    private class_4185 makeButton = null;
    // Track the 'Delete' button so we can remove/replace it when layout updates
    private class_4185 deleteButton = null;

    public SettingGui() {
        super(class_2561.method_43470("Dynamic ViewModel"));
    }

    /**
     * Used when reopening after Make or Delete, so the same hand stays selected.
     */
    public SettingGui(boolean startOnMain) {
        this();
        this.mainHand = startOnMain;
    }

    // Draw the GUI (background & labels).
    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float partialTicks) {
        // Set on every frame rather than once, so it stays false for as long as this screen draws.
        renderHotbar = false;

        class_310 mc = class_310.method_1551();

        int width = mc.method_22683().method_4480();
        int height = mc.method_22683().method_4507();

        // Fills the whole window with black at alpha 200 of 255, leaving the game faintly visible.
        drawContext.method_25294(0, 0, width, height, new Color(0, 0, 0, 200).getRGB());

        super.method_25394(drawContext, mouseX, mouseY, partialTicks);

        // Draw labels
        String selectedLabel = "";
        // Side shown is the physical arm: a left-handed player with Offhand selected sees "Offhand
        // (Right)".
        if (mc != null && mc.field_1724 != null) {
            // player's physical main hand: true => right arm, false => left arm
            boolean mainIsRight = mc.field_1724.method_6068() == class_1306.field_6183;
            String handName = this.mainHand ? "Main" : "Offhand";
            String side = (this.mainHand == mainIsRight) ? "Right" : "Left";
            selectedLabel = handName + " (" + side + ")";
        } else {
            // Without a player the physical side is unknown, so only the hand name is shown.
            selectedLabel = this.mainHand ? "Main" : "Offhand";
        }

        drawContext.method_25300(mc.field_1772, selectedLabel, this.field_22789 / 2, 10, Color.white.getRGB());
        drawContext.method_25300(mc.field_1772, "Rotation", this.field_22789 / 2, 40, Color.white.getRGB());
        drawContext.method_25300(mc.field_1772, "Translation", this.field_22789 / 2, 100, Color.white.getRGB());
        drawContext.method_25300(mc.field_1772, "Scale", this.field_22789 / 2, 160, Color.white.getRGB());

        // Small debug: which key we're editing and what kind
        String label = (this.editingKey != null) ? this.editingKey : "normal";
        String kindSuffix = "";
        if (this.editingKind != null && !this.editingKind.equals("normal")) {
            kindSuffix = " (" + this.editingKind + ")";
        }
        drawContext.method_51433(mc.field_1772, "Editing: " + label + kindSuffix, 4, 4, Color.white.getRGB(), false);
    }

    @Override
    public void method_25419() {
        super.method_25419();
        renderHotbar = true;
    }

    @Override
    public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // keep empty
    }

    // Helper: get the item stack for the currently selected hand
    private class_1799 getStackForSelectedHand(class_310 mc) {
        if (mc != null && mc.field_1724 != null) {
            return this.mainHand ? mc.field_1724.method_6047() : mc.field_1724.method_6079();
        }
        return class_1799.field_8037;
    }

    @Override
    protected void method_25426() {
        // Add permanent buttons
        addButtons();
        class_310 mc = class_310.method_1551();

        int screenWidth = this.field_22789;
        int buttonWidth = 150;
        // Centers the 150-wide buttons; with a width of 400 this gives x = (400 - 150) / 2 = 125.
        int buttonX = (screenWidth - buttonWidth) / 2;
        // Toggle Hand button is centered horizontally
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Toggle Hand"), new class_4185.class_4241() {
            @Override
            public void onPress(class_4185 button) {
                // Flip the selection between main hand and offhand
                SettingGui.this.mainHand = !SettingGui.this.mainHand;
                // Update sliders and active editing data
                SettingGui.this.update();
            }
        }).method_46433(buttonX, this.field_22790 - 48).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), new class_4185.class_4241() {
            @Override
            public void onPress(class_4185 button) {
                // Saves and then rebuilds the sliders so they show the restored values instead of
                // the old ones.
                Variables.resetToOriginal(!mainHand);
                Variables.save();
                SettingGui.this.update();
            }
        }).method_46433(buttonX, this.field_22790 - 24).method_46431());

        // Add bottom-left Back button that returns to the DynamicViewModelGui
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), new class_4185.class_4241() {
            @Override
            public void onPress(class_4185 button) {
                // Switches screens directly instead of closing, so renderHotbar is reset here as
                // well.
                mc.method_1507(new DynamicViewModelGui());
                // Ensure hotbar is restored when returning to main GUI
                renderHotbar = true;
            }
        }).method_46433(4, this.field_22790 - 24).method_46432(this.field_22793.method_1727("Back") + 8).method_46431());

        super.method_25426();
    }

    /**
     * Sliders are removed from the screen before the list is cleared, otherwise the old ones would
     * stay drawn and clickable. Toggle Hand, Reset and Back are left in place.
     */
    public void update() {
        // clear existing sliders
        for (ForgeSliderCustom slider : sliders) {
            this.method_37066(slider);
        }
        sliders.clear();
        // Clear and recreate make/delete buttons as well
        removeMakeDeleteButtons();
        addButtons();
    }

    private void removeMakeDeleteButtons() {
        if (this.makeButton != null) {
            this.method_37066(this.makeButton);
            this.makeButton = null;
        }
        if (this.deleteButton != null) {
            this.method_37066(this.deleteButton);
            this.deleteButton = null;
        }
    }

    /**
     * Rebuilds the Make/Delete button and all nine sliders from scratch; activeData is reset first
     * so a stale entry from the other hand is never edited.
     */
    private void addButtons() {
        // Remove any previous make/delete buttons first
        removeMakeDeleteButtons();

        class_310 mc = class_310.method_1551();
        this.activeData = null;

        if (mc != null && mc.field_1724 != null) {
            class_1799 selected = this.getStackForSelectedHand(mc);
            // Determine whether the selected hand in the GUI corresponds to the physical right hand.
            boolean mainIsRight = mc.field_1724.method_6068() == class_1306.field_6183;
            // A left-handed player with Main selected gives false here, so the left-hand entry
            // and left-hand vectors are used.
            boolean selectedHandIsRight = (this.mainHand == mainIsRight);

            if (selected == null || selected.method_7960()) {
                // e.g., empty off-hand — do not continue; the sliders still edit the selected side
                this.editingKey = "normal";
                this.editingKind = "normal";
                this.editingIsRight = selectedHandIsRight;
            } else {
                // uppercase item name without its namespace
                String name = selected.method_7909().toString().toUpperCase();
                if (name.contains(":")) {
                    name = name.split(":")[1];
                }

                // check if there is a per-hand entry for this stack
                String handKey = Variables.getKeyForStack(selected, selectedHandIsRight);
                // Lookup order is the per-hand key, then the plain item name, then "normal".
                if (handKey != null && Variables.map.containsKey(handKey)) {
                    // pick the entry matching the selected hand
                    this.activeData = Variables.map.get(handKey);
                    this.editingKey = handKey;
                    this.editingKind = "per-hand";
                    this.editingIsRight = selectedHandIsRight;
                } else if (name != null && Variables.map.containsKey(name)) {
                    // legacy entry keyed by the plain item name
                    this.activeData = Variables.map.get(name);
                    this.editingKey = name;
                    this.editingKind = "legacy";
                    this.editingIsRight = selectedHandIsRight;
                } else {
                    // Fall back to the default entry so sliders are not empty; nothing is inserted into the map
                    this.activeData = Variables.map.getOrDefault("normal", new VectorData());
                    this.editingKey = "normal"; // default display
                    this.editingKind = "normal";
                    this.editingIsRight = selectedHandIsRight;
                }

                // ---- Button: Make config for current item (Add) ----
                final String finalName = name; // e.g., "DIAMOND_PICKAXE"
                final boolean startOnMain = this.mainHand;

                // If we already have a per-hand entry, show Delete; otherwise show Make
                if (handKey != null && Variables.map.containsKey(handKey)) {
                    class_4185 b = class_4185.method_46430(class_2561.method_43470("Delete item config"), new class_4185.class_4241() {
                        @Override
                        public void onPress(class_4185 button) {
                            // Remove entry and UI accordingly
                            Variables.map.remove(handKey);
                            Variables.save();
                            // Return to a fresh settings GUI for the same hand
                            class_310.method_1551().method_1507(new SettingGui(startOnMain));
                        }
                    }).method_46433(this.field_22789 - this.field_22793.method_1727("Delete item config") - 12, this.field_22790 - 24)
                            .method_46432(8 + mc.field_1772.method_1727("Delete item config")).method_46431();
                    this.method_37063(b);
                    this.deleteButton = b;
                } else {
                    class_4185 b = class_4185.method_46430(class_2561.method_43470("Make config for current item"), new class_4185.class_4241() {
                        @Override
                        public void onPress(class_4185 button) {
                            Variables.getOrCreateForNameHand(finalName, selectedHandIsRight);
                            Variables.save();
                            class_310.method_1551().method_1507(new SettingGui(startOnMain));
                        }
                    }).method_46433(this.field_22789 - this.field_22793.method_1727("Make config for current item") - 12, this.field_22790 - 24)
                            .method_46432(8 + mc.field_1772.method_1727("Make config for current item")).method_46431();
                    this.method_37063(b);
                    this.makeButton = b;
                }
            }
        }

        // fallback to default map to ensure sliders are present
        if (this.activeData == null) {
            this.activeData = Variables.map.getOrDefault("normal", new VectorData());
        }

        // SLIDERS for rotation
        int x = 15;
        int y = 55;
        // Three sliders and four 15 px gaps fill the width exactly: with 420, each slider is 120
        // and 15 + 3 * (120 + 15) = 420.
        int width = (this.field_22789 - 60) / 3;
        // Rotation spans -90 to 90; the translation and scale rows use -1 to 1 and -5 to 5, so
        // negative scale is allowed.
        double max = 90;
        double min = -90d;
        for (int i = 0; i < 3; i++) {
            String text = i == 0 ? "x" : (i == 1 ? "y" : "z");
            // The vector is looked up by the axis name "x", "y" or "z", which must match the get
            // keys of the vector type.
            ForgeSliderCustom slider = new ForgeSliderCustom(x, y, width, 20, class_2561.method_43470(text + ": "), class_2561.method_43473(), min, max, this.editingIsRight ? this.activeData.firstPersonRightRotation.get(text) : this.activeData.firstPersonLeftRotation.get(text));
            // use current values from activeData (not a copy) so live editing works
            double currentValue = this.editingIsRight ? this.activeData.firstPersonRightRotation.get(text) : this.activeData.firstPersonLeftRotation.get(text);
            // set displayed absolute value
            slider.setAbsoluteValue(currentValue);
            // name indicates which property the slider edits
            slider.setName("rotation");
            sliders.add(slider);
            slider.setCallback(new ForgeSliderCustom.Callback() {
                @Override
                public void callback(double newValue) {
                    // editingIsRight and activeData are read when the slider moves, not when it
                    // was built, so every write goes to the currently selected entry and side.
                    switch (text) {
                        case "x":
                            if (editingIsRight) activeData.firstPersonRightRotation.x = (float) newValue;
                            else activeData.firstPersonLeftRotation.x = (float) newValue;
                            break;
                        case "y":
                            if (editingIsRight) activeData.firstPersonRightRotation.y = (float) newValue;
                            else activeData.firstPersonLeftRotation.y = (float) newValue;
                            break;
                        case "z":
                            if (editingIsRight) activeData.firstPersonRightRotation.z = (float) newValue;
                            else activeData.firstPersonLeftRotation.z = (float) newValue;
                            break;
                    }
                    // save immediately for persistence
                    Variables.save();
                }
            });
            this.method_37063(slider);
            x += width;
            x += 15;
        }

        // translation
        x = 15;
        // Rows sit 60 px apart at 55, 115 and 175, each 15 px below its label drawn at 40, 100 and
        // 160.
        y = 55 + 60;
        for (int i = 0; i < 3; i++) {
            String text = i == 0 ? "x" : (i == 1 ? "y" : "z");
            ForgeSliderCustom slider = new ForgeSliderCustom(x, y, width, 20, class_2561.method_43470(text + ": "), class_2561.method_43473(), -1.0, 1.0, this.editingIsRight ? this.activeData.firstPersonRightTranslation.get(text) : this.activeData.firstPersonLeftTranslation.get(text));
            double currentValue = this.editingIsRight ? this.activeData.firstPersonRightTranslation.get(text) : this.activeData.firstPersonLeftTranslation.get(text);
            slider.setAbsoluteValue(currentValue);
            slider.setName("translation");
            sliders.add(slider);
            slider.setCallback(new ForgeSliderCustom.Callback() {
                @Override
                public void callback(double newValue) {
                    switch (text) {
                        case "x":
                            if (editingIsRight) activeData.firstPersonRightTranslation.x = (float) newValue;
                            else activeData.firstPersonLeftTranslation.x = (float) newValue;
                            break;
                        case "y":
                            if (editingIsRight) activeData.firstPersonRightTranslation.y = (float) newValue;
                            else activeData.firstPersonLeftTranslation.y = (float) newValue;
                            break;
                        case "z":
                            if (editingIsRight) activeData.firstPersonRightTranslation.z = (float) newValue;
                            else activeData.firstPersonLeftTranslation.z = (float) newValue;
                            break;
                    }
                    Variables.save();
                }
            });
            this.method_37063(slider);
            x += width;
            x += 15;
        }

        // scale
        x = 15;
        y = 55 + 60 + 60;
        for (int i = 0; i < 3; i++) {
            String text = i == 0 ? "x" : (i == 1 ? "y" : "z");
            ForgeSliderCustom slider = new ForgeSliderCustom(x, y, width, 20, class_2561.method_43470(text + ": "), class_2561.method_43473(), -5.0, 5.0, this.editingIsRight ? this.activeData.firstPersonRightScale.get(text) : this.activeData.firstPersonLeftScale.get(text));
            double currentValue = this.editingIsRight ? this.activeData.firstPersonRightScale.get(text) : this.activeData.firstPersonLeftScale.get(text);
            slider.setAbsoluteValue(currentValue);
            slider.setName("scale");
            sliders.add(slider);
            slider.setCallback(newValue -> {
                switch (text) {
                    case "x":
                        if (editingIsRight) activeData.firstPersonRightScale.x = (float) newValue;
                        else activeData.firstPersonLeftScale.x = (float) newValue;
                        break;
                    case "y":
                        if (editingIsRight) activeData.firstPersonRightScale.y = (float) newValue;
                        else activeData.firstPersonLeftScale.y = (float) newValue;
                        break;
                    case "z":
                        if (editingIsRight) activeData.firstPersonRightScale.z = (float) newValue;
                        else activeData.firstPersonLeftScale.z = (float) newValue;
                        break;
                }
                Variables.save();
            });
            this.method_37063(slider);
            x += width;
            x += 15;
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
