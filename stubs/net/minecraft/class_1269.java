// Stand-in for Minecraft's class_1269 (ActionResult), not the real class.
package net.minecraft;

public enum class_1269 { field_5812, field_5814 }
