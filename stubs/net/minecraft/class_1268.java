// Stand-in for Minecraft's class_1268 (Hand), not the real class.
package net.minecraft;

public enum class_1268 { MAIN_HAND }
