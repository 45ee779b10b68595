// Stand-in for Minecraft's class_1299 (EntityType), not the real class.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public final String id;
    private final class_4049<T> factory;

    public class_1299(String id, class_4049<T> factory) {
        this.id = id;
        this.factory = factory;
    }

    /** Makes a new entity of this type, as the game does when it loads a saved one. */
    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
