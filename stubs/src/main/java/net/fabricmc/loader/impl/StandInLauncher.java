/*
 * Loads mods in class-path order with no dependency checks and calls only "client" entrypoints,
 * unlike Fabric Loader, which resolves dependencies and runs "main" entrypoints first.
 */
package net.fabricmc.loader.impl;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's launcher: finds each fabric.mod.json on the class path, registers
 * the mixin configs it names with sponge-mixin, loads the game and the mods through a class
 * loader that weaves those mixins, calls each client entrypoint, then starts the stand-in game.
 */
public final class StandInLauncher {
    public static final String VERSION = "0.17.2";

    private StandInLauncher() {
    }

    public static void main(String[] args) throws Exception {
        ClassLoader parent = StandInLauncher.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new Gson().fromJson(reader, JsonObject.class));
            }
        }

        // fabricloader always reports the fixed VERSION, not a real loader version.
        FabricLoader.getInstance().addMod("fabricloader", VERSION);
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            FabricLoader.getInstance().addMod(mod.get("id").getAsString(), mod.get("version").getAsString());
            if (mod.has("mixins")) {
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        // gotoPhase is package-private; the configs are selected on the way to DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        ClassLoader game = new WeavingClassLoader(parent, StandInMixinService.createTransformer());
        StandInMixinService.gameClassLoader = game;
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has("client")) {
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                    Object initializer = game.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
                    ((ClientModInitializer) initializer).onInitializeClient();
                }
            }
        }
        game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
