// Stand-in for Minecraft's class_3417 (SoundEvents), not the real class; a sound is named by its field.
package net.minecraft;

public class class_3417 {
    public static final String field_14600 = "field_14600";
    public static final String field_15152 = "field_15152";
}
