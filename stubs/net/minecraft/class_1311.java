// Stand-in for Minecraft's class_1311 (SpawnGroup), not the real class.
package net.minecraft;

public enum class_1311 { field_17715 }
