// Stand-in for Minecraft's class_954 (the arrows' entity renderer), not the real class; it draws nothing.
package net.minecraft;

public class class_954<T extends class_1667> {
    public class_954(Object context) {
    }
}
