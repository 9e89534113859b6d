package net.minecraft;

/**
 * Stand-in for Minecraft's LivingEntity: a main arm, a stack in each hand, a world and an id.
 */
public class class_1309 {
    private static int nextId;

    private final int id = ++nextId;
    private final class_1937 world;
    public class_1306 mainArm = class_1306.field_6183;
    public class_1799 mainHandStack = class_1799.field_8037;
    public class_1799 offHandStack = class_1799.field_8037;

    public class_1309(class_1937 world) {
        this.world = world;
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    public class_1799 method_6047() {
        return mainHandStack;
    }

    public class_1799 method_6079() {
        return offHandStack;
    }

    public class_1937 method_37908() {
        return world;
    }

    public int method_5628() {
        return id;
    }
}
