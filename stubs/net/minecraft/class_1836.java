// Stand-in for Minecraft's class_1836 (TooltipType), not the real class.
package net.minecraft;

public record class_1836(boolean advanced) {
    public boolean method_8035() {
        return advanced;
    }
}
