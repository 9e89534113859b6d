package net.fabricmc.loader.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for Fabric Loader's FabricLoader: answers from the mods that the stand-in launcher
 * loaded, and the loader itself as "fabricloader".
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader's public API has no addMod.
     */
    public void addMod(String id, String version) {
        mods.put(id, new ModContainer(id, version));
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }
}
