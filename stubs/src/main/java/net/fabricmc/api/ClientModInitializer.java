package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's client entrypoint type, called once the mixins are applied.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
