/*
 * Adds a 204-pixel-wide "Dynamic ViewModel" button to the screen this mixin targets. It is
 * injected at the start of that screen's widget setup, so the button is registered each time that
 * setup runs, and clicking it opens DynamicViewModelGui through the client instance.
 */
package org.telvilia.dynamicviewmodel.mixin;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.telvilia.dynamicviewmodel.menu.DynamicViewModelGui;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
public class GameMenuScreenMixin extends class_437 {

    protected GameMenuScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(at = @At("HEAD"), method = "method_20543()V")
    private void initWidgets(CallbackInfo ci) {
        int screenWidth = this.field_22789; // width of the window
        int buttonWidth = 204;

        // Centres the button horizontally: with field_22789 at 854, (854 - 204) / 2 gives x = 325.
        int buttonX = (screenWidth - buttonWidth) / 2;
        // One quarter of field_22790 plus 128, moved one 24-pixel row further down when replaymod
        // is loaded; with field_22790 at 240 this gives 188, or 212 with replaymod.
        int y = this.field_22790 / 4 + 120 - 16 + 24
                + (FabricLoader.getInstance().isModLoaded("replaymod") ? 24 : 0);

        this.method_37063(
                class_4185.method_46430(
                                class_2561.method_30163("Dynamic ViewModel"),
                                (button) -> class_310.method_1551().method_1507(new DynamicViewModelGui())
                        )
                        .method_46433(buttonX, y)
                        .method_46432(buttonWidth)
                        .method_46431()
        );
    }
}
