// Stand-in for Fabric Loader's API: the entrypoint that the loader calls on a client.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
