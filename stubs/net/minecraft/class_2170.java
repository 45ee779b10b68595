// Stand-in for Minecraft's class_2170 (CommandManager), not the real class.
package net.minecraft;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, IntegerArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }

    /**
     * Minecraft's version also has ALL and DEDICATED.
     */
    public enum class_5364 { INTEGRATED }
}
