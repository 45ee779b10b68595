// Stand-in for Minecraft's class_2246 (Blocks), not the real class.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_9987 = new class_2248("bedrock");
    public static final class_2248 STONE = new class_2248("stone");
    public static final class_2248 AIR = new class_2248("air");
}
