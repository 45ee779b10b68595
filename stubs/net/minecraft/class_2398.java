// Stand-in for Minecraft's class_2398 (ParticleTypes), not the real class; a particle is named by its field.
package net.minecraft;

public class class_2398 {
    public static final String field_11205 = "field_11205";
    public static final String field_11221 = "field_11221";
    public static final String field_11236 = "field_11236";
    public static final String field_11237 = "field_11237";
    public static final String field_11240 = "field_11240";
    public static final String field_11251 = "field_11251";
}
