// Stand-in for Minecraft's class_7157 (CommandRegistryAccess), not the real class.
package net.minecraft;

public interface class_7157 {}
