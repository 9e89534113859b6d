/*
 * After class_4267's method_20131 returns, this mixin checks the target's shadowed entry list for
 * any entry whose method_20133().field_3761 contains "mcserver.example".
 */
package org.telvilia.dynamicviewmodel.mixin;

import java.util.List;

import net.minecraft.class_4267;
import net.minecraft.class_641;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4267.class)
public abstract class ServerListMixin {

    /**
     * Shadowing binds this field to the target class's own list, so the check reads the live
     * entries rather than a copy.
     */
    @Shadow @Final private List<class_4267.class_4270> field_19109;

    @Shadow public abstract void method_20125(class_641 entry);

    /**
     * The RETURN injection point runs before each return of method_20131, so the list is read
     * after that method has finished.
     */
    @Inject(
            method = "method_20131()V",
            at = @At("RETURN")
    )
    public void updateEntries(CallbackInfo ci) {
        // noneMatch is true for an empty list, so having no entries counts as a miss.
        if(field_19109.stream().noneMatch(s->s.method_20133().field_3761.contains("mcserver.example"))) {
        }
    }
}
