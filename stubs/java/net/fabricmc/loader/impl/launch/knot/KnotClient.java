// Stand-in for Fabric Loader's client launcher: reads fabric.mod.json, applies the mods' mixin configs with the real
// Mixin library, calls each client entrypoint, then starts the Minecraft stand-in, all through the transforming loader.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public class KnotClient {
    public static void main(String[] args) throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(KnotClient.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }

        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods) {
            for (JsonElement config : list(mod, "mixins")) {
                // Each mixins entry must be a plain string in this stub, whereas Fabric Loader
                // also accepts an object that names the config and its environment.
                Mixins.addConfiguration(config.getAsString());
            }
        }
        MixinServiceKnot service = (MixinServiceKnot) MixinService.getService();
        service.enterDefaultPhase();
        ClassLoader loader = new KnotClassLoader(KnotClient.class.getClassLoader(), service.createTransformer());
        MixinServiceKnot.gameLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);

        // Only the client key is read, and the entrypoints run before the game's main is called,
        // whereas Fabric Loader also runs main entrypoints and invokes them from inside the game's
        // startup; an entry here must be a plain class name, not an object with a value and an
        // adapter.
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement entrypoint : entrypoints == null ? new JsonArray() : list(entrypoints, "client")) {
                Class<?> type = loader.loadClass(entrypoint.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    private static JsonArray list(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }
}
