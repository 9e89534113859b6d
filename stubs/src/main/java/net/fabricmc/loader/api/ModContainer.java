package net.fabricmc.loader.api;

/**
 * Stand-in for Fabric Loader's ModContainer, which here is also its own metadata and version.
 */
public record ModContainer(String id, String version) {
    public ModContainer getMetadata() {
        return this;
    }

    public ModContainer getVersion() {
        return this;
    }

    public String getFriendlyString() {
        return version;
    }
}
