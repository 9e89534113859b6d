/*
 * Exposes the three-argument constructor of class_4267.class_4270 as a static call. Mixin supplies
 * the body, so the AssertionError fires only if this mixin is not applied.
 */
package org.telvilia.dynamicviewmodel.mixin;

import net.minecraft.class_4267;
import net.minecraft.class_500;
import net.minecraft.class_642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4267.class_4270.class)
public interface ServerEntryInvoker {
    @Invoker("<init>")
    static class_4267.class_4270 callInit(class_4267 parent, class_500 screen, class_642 server) {
        throw new AssertionError();
    }
}
