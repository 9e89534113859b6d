package net.minecraft;

/**
 * Stand-in for Minecraft's VertexConsumerProvider: a placeholder, as the stand-in draws no
 * vertices.
 */
public interface class_4597 {
}
