// Stand-in for Minecraft's class_3966 (EntityHitResult), not the real class.
package net.minecraft;

public class class_3966 extends class_239 {
    public final class_1297 entity;

    public class_3966(class_1297 entity, class_243 point) {
        super(class_240.ENTITY, point);
        this.entity = entity;
    }
}
