package net.minecraft;

/**
 * Stand-in for Minecraft's HeldItemRenderer: method_3233 hands a held stack to the item renderer.
 */
public class class_759 {
    private final class_918 field_4044;

    public class_759(class_918 itemRenderer) {
        this.field_4044 = itemRenderer;
    }

    public void method_3233(class_1309 entity, class_1799 stack, class_811 renderMode, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (!stack.method_7960()) {
            field_4044.method_23177(entity, stack, renderMode, matrices, vertexConsumers, entity.method_37908(), light, class_4608.field_21444, entity.method_5628() + renderMode.ordinal());
        }
    }
}
