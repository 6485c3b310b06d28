/*
 * Hooks into the end of each CreateWorldScreen init, keeps one WorldGenTweaks per screen object,
 * seeds it once from the overworld's noise generator settings, and adds a button that opens
 * WorldTweakerScreen on that same instance. Because WorldTweakerScreen returns with
 * setScreen(parent), init runs again, but the stored object and its edits carry over.
 */
package com.evvavik.worldtweaker.mixin;

import com.evvavik.worldtweaker.WorldGenTweaks;
import com.evvavik.worldtweaker.gui.WorldTweakerScreen;

import java.util.Optional;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreateWorldScreen.class)
public abstract class CreateWorldScreenMixin extends Screen {

    @Shadow public abstract WorldCreationUiState getUiState();

    // Store the tweaks instance so it persists if the user opens the menu again
    @Unique private WorldGenTweaks worldtweaker_tweaks;

    protected CreateWorldScreenMixin(Component title) {
        super(title);
    }

    /**
     * TAIL places the button after the vanilla widgets; this runs on every init, including resizes
     * and returns from the tweaker screen.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void worldtweaker_addTweakButton(CallbackInfo ci) {
        WorldCreationUiState uiState = this.getUiState();
        WorldCreationContext ctx = uiState.getSettings();

        // Initialize tweaks object if it doesn't exist yet
        if (worldtweaker_tweaks == null) {
            worldtweaker_tweaks = new WorldGenTweaks();
        }

        // Initialize from the selected overworld generator once if not already done
        if (!worldtweaker_tweaks.isInitialized()) {
            Optional<LevelStem> overworldStem = ctx.selectedDimensions().get(LevelStem.OVERWORLD);
            if (overworldStem.isPresent()) {
                ChunkGenerator gen = overworldStem.get().generator();
                if (gen instanceof NoiseBasedChunkGenerator noiseGen) {
                    // generatorSettings() is a holder; value() gives the settings object that
                    // loadFrom reads.
                    worldtweaker_tweaks.loadFrom(noiseGen.generatorSettings().value());
                }
            }
        }

        Button tweakButton = Button.builder(
                        Component.translatable("worldtweaker.button.tweaks"),
                        btn -> {
                            // Open the screen with the current tweaks (which might already hold earlier edits)
                            minecraft.setScreen(new WorldTweakerScreen(this, uiState, worldtweaker_tweaks));
                        })
                .width(150)
                .build();

        // With a width of 150, starting 160 from the right edge leaves a 10-pixel margin; for
        // example, a width of 427 gives x 267 to 417, at y 6.
        tweakButton.setPosition(this.width - 160, 6);
        this.addRenderableWidget(tweakButton);
    }
}
