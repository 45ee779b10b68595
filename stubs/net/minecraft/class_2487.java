// Stand-in for Minecraft's class_2487 (NbtCompound), not the real class.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    /**
     * Holds numbers only, unlike Minecraft's compound, which also holds strings, lists and nested
     * compounds.
     */
    private final Map<String, Number> values = new HashMap<>();

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public Optional<Integer> method_10550(String key) {
        return Optional.ofNullable(values.get(key)).map(Number::intValue);
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public Optional<Long> method_10537(String key) {
        return Optional.ofNullable(values.get(key)).map(Number::longValue);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public double getDouble(String key) {
        return values.getOrDefault(key, 0.0).doubleValue();
    }

    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.values.putAll(values);
        return copy;
    }
}
