/*
 * Client-only setup that attaches a renderer to each of the two projectile entity types declared
 * in the main initializer. The same renderer class is used for both, built from the renderer
 * context that is passed in.
 */
package solravik;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_954;

@Environment(EnvType.CLIENT)
public class StabshotNukeshotArmoryClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The entity types already exist here because they are static fields, registered when the
        // main class loads.
        EntityRendererRegistry.register(StabshotNukeshotArmory.STABSHOT_PROJECTILE_ENTITY_TYPE, 
            (context) -> new class_954<>(context));
        
        EntityRendererRegistry.register(StabshotNukeshotArmory.NUKESHOT_PROJECTILE_ENTITY_TYPE, 
            (context) -> new class_954<>(context));
        
        StabshotNukeshotArmory.LOGGER.info("Stabshot Nukeshot Armory Mod Client Initializer loaded.");
    }
}
