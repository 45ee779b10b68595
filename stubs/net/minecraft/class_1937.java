// Stand-in for Minecraft's class_1937 (World), not the real class: a flat world of bedrock, stone and air.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    public final boolean field_9236;
    public long time;
    public final List<class_1297> entities = new ArrayList<>();
    /** Blocks set over the flat layers: bedrock at Y -64, stone up to Y 63, air above. */
    public final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final class_5819 random = new class_5819();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public static class_2338 blockPos(class_243 point) {
        return new class_2338((int) Math.floor(point.x()), (int) Math.floor(point.y()), (int) Math.floor(point.z()));
    }

    public class_2248 blockAt(class_2338 pos) {
        class_2248 block = blocks.get(pos);
        if (block != null) return block;
        return pos.y() == method_31607() ? class_2246.field_9987 : pos.y() > method_31607() && pos.y() <= 63 ? class_2246.STONE : class_2246.AIR;
    }

    /** Walks from one point to another and gives the first living entity (but the one skipped) or non-air block met. */
    public class_239 trace(class_243 from, class_243 to, class_1297 skip, boolean withEntities) {
        class_243 step = to.method_1019(from.method_1021(-1));
        // Samples points 1/20 block apart and treats any non-air block as a full cube, where
        // Minecraft walks block boundaries and tests block shapes.
        int samples = Math.max(1, (int) Math.ceil(Math.sqrt(step.x() * step.x() + step.y() * step.y() + step.z() * step.z()) * 20));
        for (int i = 0; i <= samples; i++) {
            class_243 point = from.method_1019(step.method_1021((double) i / samples));
            if (withEntities) {
                for (class_1297 entity : entities) {
                    if (entity != skip && !entity.removed && entity instanceof class_1309 living && living.contains(point)) {
                        return new class_3966(entity, point);
                    }
                }
            }
            if (blockAt(blockPos(point)) != class_2246.AIR) {
                return new class_3965(class_239.class_240.field_1332, point, blockPos(point));
            }
        }
        return new class_3965(class_239.class_240.MISS, to, blockPos(to));
    }

    /**
     * The context's shape and fluid settings are ignored here.
     */
    public class_3965 method_17742(class_3959 context) {
        return (class_3965) trace(context.start(), context.end(), context.entity(), false);
    }

    public long method_8510() {
        return time;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blockAt(pos));
    }

    /** The Y just above the highest non-air block of the column. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        // The heightmap type is ignored, so any non-air block counts, unlike Minecraft's
        // motion-blocking types.
        for (int y = 319; y >= method_31607(); y--) {
            if (blockAt(new class_2338(x, y, z)) != class_2246.AIR) return y + 1;
        }
        return method_31607();
    }

    public int method_31607() {
        return -64;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        System.out.println("spawn " + entity);
        return true;
    }

    public void method_43128(class_1657 source, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        System.out.println("sound " + sound + " at " + new class_243(x, y, z));
    }

    public void method_60511(class_1297 source, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        method_43128(null, x, y, z, sound, category, volume, pitch);
    }

    public void method_8466(String particle, boolean force, boolean canSpawnOnMinimal, double x, double y, double z,
                            double velocityX, double velocityY, double velocityZ) {
        System.out.println("particle " + particle + " at " + new class_243(x, y, z));
    }

    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 behavior) {
        // Only prints; unlike a Minecraft explosion, no block or entity is affected.
        System.out.println("explosion at " + new class_243(x, y, z) + " power " + power);
    }

    /** One game tick: time goes up by one and every entity ticks; discarded ones leave the world. */
    public void tick() {
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.removed) entity.method_5773();
        }
        entities.removeIf(entity -> entity.removed);
    }

    public enum class_7867 { field_40891 }
}
