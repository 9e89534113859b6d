package net.minecraft;

/**
 * Stand-in for Minecraft's GameMenuScreen, the pause menu: its widgets are added by method_20543.
 */
public class class_433 extends class_437 {
    /**
     * showMenu is ignored; Minecraft adds no buttons when it is false.
     */
    public class_433(boolean showMenu) {
        super(class_2561.method_43470("Game Menu"));
    }

    @Override
    protected void method_25426() {
        method_20543();
    }

    private void method_20543() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Back to Game"), button -> field_22787.method_1507(null))
                .method_46433(field_22789 / 2 - 102, field_22790 / 4 + 24 - 16).method_46432(204).method_46431());
    }
}
