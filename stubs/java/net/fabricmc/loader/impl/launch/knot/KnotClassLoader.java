// Stand-in for Fabric Loader's class loader: defines the game's and the mods' classes from the classpath,
// each passed through Mixin's transformer; the JDK, Mixin, ASM, slf4j, Gson and the loader come from its parent.
package net.fabricmc.loader.impl.launch.knot;

import java.util.List;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

class KnotClassLoader extends ClassLoader {
    private static final List<String> PARENT_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "org.slf4j.", "com.google.", "net.fabricmc.");

    private final IMixinTransformer transformer;

    KnotClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super(parent);
        this.transformer = transformer;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = transformer.transformClassBytes(name, name, MixinServiceKnot.readClass(name));
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }
}
