package solravik.config;

/**
 * MAX_TNT_PER_USE and STAB_VOLUME_LIMIT are non-final and read at each detonation, so runtime
 * changes reach the next shot. The stab TNT count is the smaller of the two.
 */
public class ArmoryConfig {
    // Balance Settings
    public static int MAX_TNT_PER_USE = 10;
    public static int MINIMUM_TNT_PER_USE = 5;
    public static final float NUKE_EXPLOSION_POWER = 2.0f;  // Low power, visually impressive

    // Visual / Audio / Debug Settings
    public static final boolean ENABLE_PARTICLES = true;
    public static final boolean ENABLE_SOUNDS = true;
    public static final boolean NUKE_CREATES_CRATER = true;

    // Technical Settings
    public static final int COOLDOWN_TICKS = 100;     // 5 seconds cooldown
    public static final int MAX_STAB_RANGE = 50;      // Max range for stabshot
    public static final int MAX_NUKE_RANGE = 100;     // Max range for nukeshot
    public static final int NUKE_TNT_COUNT = 15;      // Number of TNT instances for visual impact
    public static final int NUKE_SPREAD_RADIUS = 20;  // Spread TNT over this radius

    // Limits
    public static int STAB_VOLUME_LIMIT = 15;         // Vertical limit for stab attack
    public static final int MAX_FALL_HEIGHT = 30;     // Max fall height for projectiles
}
