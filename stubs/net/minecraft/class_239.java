// Stand-in for Minecraft's class_239 (HitResult), not the real class.
package net.minecraft;

public abstract class class_239 {
    private final class_240 type;
    public final class_243 point;

    protected class_239(class_240 type, class_243 point) {
        this.type = type;
        this.point = point;
    }

    public class_240 method_17783() {
        return type;
    }

    public enum class_240 { MISS, field_1332, ENTITY }
}
