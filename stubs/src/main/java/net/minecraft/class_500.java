package net.minecraft;

/**
 * Stand-in for Minecraft's MultiplayerScreen: its list widget shows the saved servers.
 */
public class class_500 extends class_437 {
    public class_500() {
        super(class_2561.method_43470("Play Multiplayer"));
    }

    @Override
    protected void method_25426() {
        // Minecraft's screen loads its own list from servers.dat rather than using the client's.
        method_37063(new class_4267(this, field_22787, field_22789, field_22790 - 96, 32, 36)).method_20125(field_22787.serverList);
    }
}
