/*
 * Client entry point that only logs one startup line, using MOD_ID as the SLF4J logger name.
 */
package com.evvavik.worldtweaker;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorldTweakerClient implements ClientModInitializer {
    public static final String MOD_ID = "worldtweaker";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("WorldTweaker initialized");
    }
}
