// Stand-in for Minecraft's class_3218 (ServerWorld), not the real class.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    public void method_65096(String particle, double x, double y, double z, int count,
                             double deltaX, double deltaY, double deltaZ, double speed) {
        System.out.println("particle " + particle + " x" + count + " at " + new class_243(x, y, z));
    }
}
