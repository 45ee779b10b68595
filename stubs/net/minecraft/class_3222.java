// Stand-in for Minecraft's class_3222 (ServerPlayerEntity), not the real class.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world, String name) {
        super(world, name);
    }
}
