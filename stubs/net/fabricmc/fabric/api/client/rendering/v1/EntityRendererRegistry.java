// Stand-in for Fabric API's EntityRendererRegistry, not the real class.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1299;

public class EntityRendererRegistry {
    /** Renderer factories by entity type; each takes the renderer context. */
    public static final Map<class_1299<?>, Function<Object, ?>> FACTORIES = new LinkedHashMap<>();

    public static void register(class_1299<?> type, Function<Object, ?> factory) {
        FACTORIES.put(type, factory);
    }
}
