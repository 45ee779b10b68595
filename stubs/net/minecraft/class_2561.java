// Stand-in for Minecraft's class_2561 (Text), not the real class.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    /** Translations by key, filled by the stand-in game from each mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;

    private class_2561(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, null, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(null, key, args);
    }

    /**
     * Ignores the formatting; Minecraft's text applies it to the style.
     */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public String getString() {
        if (key == null) return literal;
        Object[] values = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        // Uses Java's String.format; Minecraft accepts only %s and indexed %1$s forms.
        return String.format(LANGUAGE.getOrDefault(key, key), values);
    }

    @Override
    public String toString() {
        return getString();
    }
}
