/*
 * Replaces the targeted item-rendering method entirely: the handler cancels the call at its head,
 * then applies per-item transforms read from Variables and draws the stack itself through the
 * shadowed field_4044 renderer. Mode field_4322 reads the right-hand entry and field_4321 the
 * left-hand one. Each of these applies a translation, then X, Y and Z rotations, then a damped
 * scale to the matrix stack before drawing. Any other mode is drawn with no extra transform.
 */
package org.telvilia.dynamicviewmodel.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.telvilia.dynamicviewmodel.util.Variables;
import org.telvilia.dynamicviewmodel.util.VectorData;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {
    @Shadow @Final private class_918 field_4044;
    @Shadow public abstract void method_3233(class_1309 entity, class_1799 stack, class_811 renderMode, class_4587 matrices, class_4597 vertexConsumers, int seed);

    @Inject(method = "method_3233(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V", at = @At("HEAD"), cancellable = true)
    private void renderFirstPersonItem(class_1309 entity, class_1799 stack, class_811 renderMode, class_4587 matrices, class_4597 vertexConsumer, int light, CallbackInfo ci) {
        // Cancelling first means the original method body never runs, whatever branch follows, so
        // everything the item needs must happen in this handler.
        ci.cancel();

        // An empty stack skips both the transforms and the draw, so nothing appears for it. A
        // non-empty stack is always drawn at the end, with the injector's int passed as light, a
        // fixed class_4608 constant, and entity.method_5628() + renderMode.ordinal() as the last
        // argument.
        if (!stack.method_7960()) {
            if (renderMode == class_811.field_4322) {
                // The true argument picks the right-hand key: getForStack tries NAME_RIGHT, then
                // the bare item name, then "normal".
                VectorData cfg = Variables.getForStack(stack, true);

                // Translate
                matrices.method_46416(
                        cfg.firstPersonRightTranslation.x,
                        cfg.firstPersonRightTranslation.y,
                        cfg.firstPersonRightTranslation.z
                );

                // Rotate
                matrices.method_22907(class_7833.field_40714.rotationDegrees(cfg.firstPersonRightRotation.x));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(cfg.firstPersonRightRotation.y));
                // The rotations are multiplied onto the stack after the translation and in X, Y, Z
                // order. Reordering them changes the result whenever more than one angle is
                // non-zero.
                matrices.method_22907(class_7833.field_40718.rotationDegrees(cfg.firstPersonRightRotation.z));

                // Scale - apply 0.1x the offset so that 1.0 leaves the size unchanged
                if (!cfg.firstPersonRightScale.isEmpty()) {
                    // Each axis is scaled by 1 - (1 - s) * 0.1, so a stored 1.0 keeps size 1.0,
                    // 0.0 gives 0.9 and 2.0 gives 1.1.
                    matrices.method_22905(
                            1.0f - (1.0f - cfg.firstPersonRightScale.x) * 0.1f,
                            1.0f - (1.0f - cfg.firstPersonRightScale.y) * 0.1f,
                            1.0f - (1.0f - cfg.firstPersonRightScale.z) * 0.1f
                    );
                }

            } else if (renderMode == class_811.field_4321) {
                // Same chain as the right-hand branch, but it reads the _LEFT key and the
                // firstPersonLeft fields.
                VectorData cfg = Variables.getForStack(stack, false);

                // Translate
                matrices.method_46416(
                        cfg.firstPersonLeftTranslation.x,
                        cfg.firstPersonLeftTranslation.y,
                        cfg.firstPersonLeftTranslation.z
                );

                // Rotate
                matrices.method_22907(class_7833.field_40714.rotationDegrees(cfg.firstPersonLeftRotation.x));
                matrices.method_22907(class_7833.field_40716.rotationDegrees(cfg.firstPersonLeftRotation.y));
                matrices.method_22907(class_7833.field_40718.rotationDegrees(cfg.firstPersonLeftRotation.z));

                // Scale - apply 0.1x the offset so that 1.0 leaves the size unchanged
                if (!cfg.firstPersonLeftScale.isEmpty()) {
                    matrices.method_22905(
                            1.0f - (1.0f - cfg.firstPersonLeftScale.x) * 0.1f,
                            1.0f - (1.0f - cfg.firstPersonLeftScale.y) * 0.1f,
                            1.0f - (1.0f - cfg.firstPersonLeftScale.z) * 0.1f
                    );
                }
            }

            // Render
            this.field_4044.method_23177(
                    entity, stack, renderMode, matrices,
                    vertexConsumer, entity.method_37908(), light, class_4608.field_21444,
                    entity.method_5628() + renderMode.ordinal()
            );
        }
    }
}
