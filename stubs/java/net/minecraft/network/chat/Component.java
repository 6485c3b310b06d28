// Stand-in for Minecraft's Component: a literal or translated text with appended parts.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static Map<String, String> language;

    private final String text;
    private final boolean translate;
    private final StringBuilder appended = new StringBuilder();

    private Component(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return literal("");
    }

    public Component append(String suffix) {
        appended.append(suffix);
        return this;
    }

    public String getString() {
        // Translation always reads the en_us files in this stub, whereas the game uses the
        // player's selected language; as in the game, a missing key shows as the key itself.
        return (translate ? language().getOrDefault(text, text) : text) + appended;
    }

    @Override
    public String toString() {
        return getString();
    }

    /** Reads every assets/<namespace>/lang/en_us.json on the classpath. */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        try {
            Enumeration<URL> roots = Component.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                Path assets = uri.getScheme().equals("jar")
                        ? FileSystems.newFileSystem(uri, Map.of()).getPath("assets") : Path.of(uri);
                for (Path lang : Files.list(assets).map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                    try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(lang), StandardCharsets.UTF_8)) {
                        language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        return language;
    }
}
