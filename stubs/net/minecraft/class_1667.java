// Stand-in for Minecraft's class_1667 (ArrowEntity), not the real class.
package net.minecraft;

public class class_1667 extends class_1297 {
    private class_1297 owner;

    public class_1667(class_1299<? extends class_1667> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /** Moves by the velocity; a living entity other than the owner, or else a solid block, on the way is hit. */
    @Override
    public void method_5773() {
        class_239 hit = method_37908().trace(pos, pos.method_1019(velocity), owner, true);
        pos = hit.point;
        if (hit instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hit.method_17783() == class_239.class_240.field_1332) {
            method_24920((class_3965) hit);
        }
    }

    protected void method_24920(class_3965 blockHitResult) {
    }

    protected void method_7454(class_3966 entityHitResult) {
    }

    protected class_1799 method_7445() {
        return null;
    }
}
