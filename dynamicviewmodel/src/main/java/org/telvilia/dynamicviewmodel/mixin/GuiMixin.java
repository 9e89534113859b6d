/*
 * Lets the settings screen hide the hotbar: SettingGui.renderHotbar is checked at the head of the
 * targeted render method on every call, and when it is false the call is cancelled before anything
 * is drawn.
 */
package org.telvilia.dynamicviewmodel.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.telvilia.dynamicviewmodel.menu.SettingGui;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class GuiMixin {
    @Inject(method = "method_1759(Lnet/minecraft/class_332;Lnet/minecraft/class_9779;)V", at = @At("HEAD"), cancellable = true)
    private void renderHotbar(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        if(!SettingGui.renderHotbar) ci.cancel();
    }
}
