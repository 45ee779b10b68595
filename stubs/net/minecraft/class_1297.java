// Stand-in for Minecraft's class_1297 (Entity), not the real class.
package net.minecraft;

public class class_1297 {
    public final class_1299<?> type;
    private final class_1937 world;
    public String name;
    public class_243 pos = new class_243(0, 0, 0);
    public class_243 velocity = pos;
    protected double eyeHeight;
    public boolean removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.name = type.id;
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return pos.x();
    }

    public double method_23318() {
        return pos.y();
    }

    public double method_23321() {
        return pos.z();
    }

    public double method_23320() {
        return pos.y() + eyeHeight;
    }

    public class_243 method_33571() {
        return new class_243(pos.x(), method_23320(), pos.z());
    }

    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_1937.blockPos(pos);
    }

    public void method_31472() {
        removed = true;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /**
     * Empty here; Minecraft's entity tick runs its base tick.
     */
    public void method_5773() {
    }

    /**
     * Empty here; in Minecraft these custom-data hooks are abstract.
     */
    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    /** Saves the position, the velocity and the entity's own data, as a world save does. */
    public class_2487 save() {
        class_2487 nbt = new class_2487();
        nbt.putDouble("X", pos.x());
        nbt.putDouble("Y", pos.y());
        nbt.putDouble("Z", pos.z());
        nbt.putDouble("VX", velocity.x());
        nbt.putDouble("VY", velocity.y());
        nbt.putDouble("VZ", velocity.z());
        method_5652(nbt);
        return nbt;
    }

    public void load(class_2487 nbt) {
        method_5814(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"));
        method_18800(nbt.getDouble("VX"), nbt.getDouble("VY"), nbt.getDouble("VZ"));
        method_5749(nbt);
    }

    @Override
    public String toString() {
        return type.id + " at " + pos;
    }
}
