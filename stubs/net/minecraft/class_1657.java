// Stand-in for Minecraft's class_1657 (PlayerEntity), not the real class.
package net.minecraft;

public class class_1657 extends class_1309 {
    public static final class_1299<class_1657> TYPE = new class_1299<>("player", null);
    private final Inventory inventory = new Inventory();
    public float pitch;
    public float yaw;
    public boolean sneaking;

    public class_1657(class_1937 world, String name) {
        super(TYPE, world);
        this.name = name;
    }

    public class_1799 method_5998(class_1268 hand) {
        // The hand is ignored; the selected slot is always returned.
        return inventory.slots[inventory.selected];
    }

    public boolean method_5715() {
        return sneaking;
    }

    /** The unit vector the player looks along: pitch 90 is straight down, yaw 0 faces +Z. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }

    public Inventory method_31548() {
        return inventory;
    }

    public static class Inventory {
        public final class_1799[] slots = new class_1799[36];
        public int selected;

        /**
         * Fills only a null slot; Minecraft's insertion also merges into matching stacks and
         * treats empty stacks as free.
         */
        public boolean method_7394(class_1799 stack) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    slots[i] = stack;
                    return true;
                }
            }
            return false;
        }
    }
}
