// Stand-in for Minecraft's class_1541 (TntEntity), not the real class.
package net.minecraft;

/**
 * No tick here, so fuses never burn down or explode, unlike Minecraft's TNT.
 */
public class class_1541 extends class_1297 {
    public static final class_1299<class_1541> TYPE = new class_1299<>("tnt", (type, world) -> new class_1541(world, 0, 0, 0, null));
    public int fuse = 80;

    public class_1541(class_1937 world, double x, double y, double z, class_1309 igniter) {
        super(TYPE, world);
        method_5814(x, y, z);
    }

    public void method_6967(int fuse) {
        this.fuse = fuse;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Fuse", fuse);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        fuse = nbt.method_10550("Fuse").orElse(fuse);
    }

    @Override
    public String toString() {
        return super.toString() + " fuse " + fuse;
    }
}
