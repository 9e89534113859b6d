package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_500;
import net.minecraft.class_634;
import net.minecraft.class_642;
import net.minecraft.class_811;
import net.minecraft.class_9779;

/**
 * Stand-in for Minecraft's client: it starts in a world, with a right-handed player holding
 * nothing, and reads one command a line from standard input (see the README), printing what each
 * did, and the screen after a command that changes it.
 */
public final class Main {
    private static final class_4597 VERTEX_CONSUMERS = new class_4597() {
    };

    private final class_310 client = new class_310();

    private Main() {
        client.field_1724 = new class_1309(new class_1937());
    }

    /**
     * The arguments are ignored, while Minecraft's Main parses them as launch options.
     */
    public static void main(String[] args) throws IOException {
        Main game = new Main();
        System.out.println("In game: a world with a player holding nothing; type a command");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                class_437 before = game.client.currentScreen;
                game.run(line.trim().split(" ", 2));
                if (game.client.currentScreen != before) {
                    game.printScreen();
                }
            }
        }
        // bStats keeps a scheduler thread that is no daemon, so leaving the game ends the JVM.
        System.exit(0);
    }

    private void run(String[] command) {
        String argument = command.length > 1 ? command[1].trim() : "";
        class_437 screen = client.currentScreen;
        class_1309 player = client.field_1724;
        switch (command[0]) {
            case "hold" -> {
                String[] words = argument.split(" ");
                class_1799 stack = words[1].equals("empty") ? class_1799.field_8037 : new class_1799(new class_1792(words[1]));
                if (words[0].equals("main")) {
                    player.mainHandStack = stack;
                } else {
                    player.offHandStack = stack;
                }
                System.out.println(words[0] + " hand holds " + stack);
            }
            case "arm" -> {
                player.mainArm = argument.equals("left") ? class_1306.field_6182 : class_1306.field_6183;
                System.out.println("main arm: " + argument);
            }
            case "pause" -> client.method_1507(new class_433(true));
            case "multiplayer" -> client.method_1507(new class_500());
            case "addserver" -> {
                String[] words = argument.split(" ");
                client.serverList.add(new class_642(words[0], words[1], class_642.class_8678.field_45611));
                System.out.println("saved server " + words[0] + " at " + words[1]);
            }
            case "join" -> {
                client.currentServerEntry = new class_642(argument, argument, class_642.class_8678.field_45611);
                client.method_1507(null);
                // Passes null as the packet sender, while Fabric passes a real one on joining, so
                // a listener that uses the sender gets null here.
                ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), null, client);
                System.out.println("joined " + argument + "; JOIN fired to " + ClientPlayConnectionEvents.JOIN.listenerCount() + " listener(s)");
            }
            case "click" -> {
                class_339 button = screen == null ? null : screen.method_25396().stream()
                        .filter(child -> child instanceof class_4185 && child.method_25369().toString().equals(argument))
                        .findFirst().orElse(null);
                if (button == null) {
                    System.out.println("no button \"" + argument + "\" on this screen");
                } else {
                    System.out.println("clicked " + button);
                    screen.method_25402(button.method_46426() + button.method_25368() / 2.0, button.method_46427() + button.method_25364() / 2.0, 0);
                }
            }
            case "mouse" -> {
                String[] words = argument.split(" ");
                double x = Double.parseDouble(words[0]);
                double y = Double.parseDouble(words[1]);
                boolean taken = screen != null && screen.method_25402(x, y, 0);
                System.out.println(taken ? "clicked " + screen.method_25399() : "nothing at " + argument);
            }
            case "type" -> {
                if (screen != null) {
                    argument.chars().forEach(chr -> screen.method_25400((char) chr, 0));
                }
                System.out.println("typed " + argument + (screen == null ? "" : " into " + screen.method_25399()));
            }
            case "key" -> {
                boolean taken = screen != null && screen.method_25404(Integer.parseInt(argument), 0, 0);
                System.out.println("key " + argument + (taken ? " taken" : " not taken"));
            }
            case "screen" -> printScreen();
            case "render" -> render();
            default -> System.out.println("unknown command: " + command[0]);
        }
    }

    /**
     * One frame: the hotbar, each hand's stack in the display mode of its side, then the screen.
     */
    private void render() {
        class_332 hud = new class_332();
        // Minecraft draws the held items with the world before the HUD; here the hotbar comes
        // first, which changes only the order of the printed lines.
        client.inGameHud.method_1759(hud, new class_9779());
        System.out.println(hud.drawn.isEmpty() ? "hotbar: not drawn" : "hotbar: drawn");
        class_1309 player = client.field_1724;
        boolean mainIsRight = player.method_6068() == class_1306.field_6183;
        renderHand("main hand", player.method_6047(), mainIsRight ? class_811.field_4322 : class_811.field_4321);
        renderHand("off hand", player.method_6079(), mainIsRight ? class_811.field_4321 : class_811.field_4322);
        printScreen();
    }

    private void renderHand(String hand, class_1799 stack, class_811 mode) {
        client.itemRenderer.lastRendered = null;
        client.heldItemRenderer.method_3233(client.field_1724, stack, mode, new class_4587(), VERTEX_CONSUMERS, 15728880);
        System.out.println(hand + ": " + (client.itemRenderer.lastRendered == null ? "nothing rendered" : client.itemRenderer.lastRendered));
    }

    private void printScreen() {
        class_437 screen = client.currentScreen;
        if (screen == null) {
            System.out.println("screen: none (in game)");
            return;
        }
        System.out.println("screen: " + screen.method_25440());
        for (class_339 child : screen.method_25396()) {
            System.out.println("  " + child);
        }
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        for (String drawn : context.drawn) {
            System.out.println("  " + drawn);
        }
    }
}
