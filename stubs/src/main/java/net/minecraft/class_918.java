package net.minecraft;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's ItemRenderer: it draws nothing, but records the item, the display mode
 * and the matrix's translation, rotation in degrees (X, then Y, then Z) and scale.
 */
public class class_918 {
    public String lastRendered;

    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int light, int overlay, int seed) {
        Matrix4f matrix = matrices.matrix;
        Vector3f translation = matrix.getTranslation(new Vector3f());
        Vector3f scale = matrix.getScale(new Vector3f());
        Vector3f rotation = new Matrix3f(matrix).scale(1 / scale.x, 1 / scale.y, 1 / scale.z)
                .getUnnormalizedRotation(new Quaternionf()).getEulerAnglesXYZ(new Vector3f());
        lastRendered = String.format("%s %s translation (%.2f, %.2f, %.2f) rotation (%.1f, %.1f, %.1f) scale (%.2f, %.2f, %.2f)",
                stack, mode, translation.x, translation.y, translation.z,
                Math.toDegrees(rotation.x), Math.toDegrees(rotation.y), Math.toDegrees(rotation.z), scale.x, scale.y, scale.z);
    }
}
