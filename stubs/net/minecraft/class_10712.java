// Stand-in for Minecraft's class_10712 (TooltipDisplayComponent), not the real class.
package net.minecraft;

public interface class_10712 {}
