// Stand-in for Minecraft's class_1309 (LivingEntity), not the real class.
package net.minecraft;

public class class_1309 extends class_1297 {
    public static final class_1299<class_1309> TYPE = new class_1299<>("mob", class_1309::new);

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        eyeHeight = 1.62;
    }

    /** Whether a point lies in this entity's box, 0.6 wide and 1.8 high. */
    public boolean contains(class_243 point) {
        return Math.abs(point.x() - pos.x()) <= 0.3 && Math.abs(point.z() - pos.z()) <= 0.3
                && point.y() >= pos.y() && point.y() <= pos.y() + 1.8;
    }
}
