// Stand-in for Minecraft's class_2248 (Block), not the real class.
package net.minecraft;

public record class_2248(String name) {}
