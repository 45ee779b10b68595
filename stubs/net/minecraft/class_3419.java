// Stand-in for Minecraft's class_3419 (SoundCategory), not the real class.
package net.minecraft;

public enum class_3419 { field_15245, field_15248 }
