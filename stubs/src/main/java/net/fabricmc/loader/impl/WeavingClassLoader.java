package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's class loader: it defines the game, Fabric API, mod and library
 * classes itself, passing their bytes through the mixin transformer, and leaves the JDK, Mixin,
 * ASM, Gson, Guava, slf4j and the loader to its parent.
 */
final class WeavingClassLoader extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {
            "java.", "javax.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.slf4j.",
            "net.fabricmc.loader.", "net.fabricmc.api."
    };

    static {
        registerAsParallelCapable();
    }

    private final IMixinTransformer transformer;

    WeavingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("game", parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                InputStream in = fromParent(name) ? null : getParent().getResourceAsStream(name.replace('.', '/') + ".class");
                if (in == null) {
                    return super.loadClass(name, resolve);
                }
                byte[] bytes;
                try (in) {
                    bytes = transformer.transformClassBytes(name, name, in.readAllBytes());
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private static boolean fromParent(String name) {
        for (String prefix : PARENT_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
