/*
 * Arrow-derived projectile that detonates in one of three ways: striking a block, striking an
 * entity, or, on the server, after more than 20 updates once its height has dropped to within 5
 * blocks above its target. Detonation spawns randomly placed primed TNT around a center, triggers
 * one explosion there, plays a sound and emits particles. The item supplies the target through
 * setTargetPos. A target left at the origin counts as unset, and the projectile's own block
 * position is used instead. targetPos and fallTicks are written to and read back from NBT, so a
 * reloaded projectile keeps its target and its count.
 */
package solravik.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5819;

import solravik.StabshotNukeshotArmory;
import solravik.config.ArmoryConfig;

public class NukeshotProjectileEntity extends class_1667 {
    /**
     * Starts at the origin, which executeNukeshot reads as "no target", so a projectile never
     * given a target detonates where it is.
     */
    private class_2338 targetPos = class_2338.field_10980;
    /**
     * Incremented once per update call and saved with the entity, so the 20-update delay is not
     * restarted by a reload.
     */
    private int fallTicks = 0;

    public NukeshotProjectileEntity(class_1299<? extends class_1667> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Sets only the owner and not the position, so the caller must place it (the item puts it
     * above the target).
     */
    public NukeshotProjectileEntity(class_1937 world, class_1309 owner) {
        super(StabshotNukeshotArmory.NUKESHOT_PROJECTILE_ENTITY_TYPE, world);
        this.method_7432(owner);
    }

    /**
     * No owner is set on this path.
     */
    public NukeshotProjectileEntity(class_1937 world, double x, double y, double z) {
        super(StabshotNukeshotArmory.NUKESHOT_PROJECTILE_ENTITY_TYPE, world);
        this.method_5814(x, y, z);
    }

    public void setTargetPos(class_2338 pos) {
        this.targetPos = pos;
    }

    @Override
    public void method_5773() {
        // The parent update runs first, so the height check below reads the Y value after that
        // update.
        super.method_5773();
        this.fallTicks++;

        // The client only draws two trail particles each update, with zero velocity. All
        // detonation work is left to the server branch below.
        if (this.method_37908().field_9236) {
            // Client-side particles
            this.method_37908().method_8466(
                    class_2398.field_11251,
                    false,
                    true,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    0, 0, 0
            );
            this.method_37908().method_8466(
                    class_2398.field_11240,
                    false,
                    true,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    0, 0, 0
            );
        }

        // Check if we've hit the ground or target
        if (!this.method_37908().field_9236 && this.fallTicks > 20) {
            // Check if near target or on ground
            if (this.method_23318() <= this.targetPos.method_10264() + 5) {
                // Example: target Y 64 and spawned by the item at Y 94; this fires once fallTicks
                // is at least 21 and Y is at most 69.
                this.executeNukeshot();
                // Discarding right away keeps the next update from passing the same check and
                // detonating a second time.
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // Only the server detonates, but both sides discard the entity so the client copy is
        // removed too.
        if (!this.method_37908().field_9236) {
            this.executeNukeshot();
        }
        this.method_31472();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Same split as the block hit: server detonates, both sides discard.
        if (!this.method_37908().field_9236) {
            this.executeNukeshot();
        }
        this.method_31472();
    }

    private void executeNukeshot() {
        // Repeats the side check so the method does nothing on the client, whichever path calls
        // it.
        if (this.method_37908().field_9236) return;

        // The origin marks an unset target
        class_2338 center = !class_2338.field_10980.equals(this.targetPos) ?
                this.targetPos : this.method_24515();

        class_5819 random = this.method_37908().method_8409();
        // Read from the mutable MAX_TNT_PER_USE when each detonation runs, so a change at runtime
        // affects later shots.
        int targetCount = ArmoryConfig.MAX_TNT_PER_USE;

        // Spawn actual PrimedTntEntity in a circular area
        for (int i = 0; i < targetCount; i++) {
            // Random position in circle
            double angle = random.method_43058() * 2 * Math.PI;
            // The radius is drawn uniformly from 0 to 20, not weighted by area, so TNT clusters
            // toward the center.
            double radius = random.method_43058() * ArmoryConfig.NUKE_SPREAD_RADIUS;

            // The int cast truncates toward zero. Example: angle π and radius 7.9 give -7.9, which
            // becomes -7, so offsets round toward the center.
            int x = center.method_10263() + (int)(Math.cos(angle) * radius);
            int z = center.method_10260() + (int)(Math.sin(angle) * radius);
            // The vertical offset is the bounded draw minus 5; with a draw of 0..9 that is -5..+4
            // around the center.
            int y = center.method_10264() + random.method_43048(10) - 5;

            // Create PrimedTNT entity with low fuse (staggered explosions)
            class_1541 tnt = new class_1541(
                    this.method_37908(),
                    x + 0.5, y, z + 0.5,
                    null  // igniter entity (null for world)
            );

            // Staggered fuse times for chain reaction effect
            tnt.method_6967(20 + random.method_43048(40));
            // Fuses are 20 plus a draw below 40, so the TNT goes off over a spread of updates
            // after the central explosion, which happens immediately.
            this.method_37908().method_8649(tnt);
        }

        // Create large explosion at center
        method_37908().method_8437(
                this,
                center.method_10263(),
                center.method_10264(),
                center.method_10260(),
                ArmoryConfig.NUKE_EXPLOSION_POWER,
                class_1937.class_7867.field_40891
        );

        // Play sound
        method_37908().method_60511(
                null,
                center.method_10263(),
                center.method_10264(),
                center.method_10260(),
                class_3417.field_15152,
                class_3419.field_15245,
                2.0f,
                0.5f
        );

        // Visual effects
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // One particle exactly at the center, with zero spread and speed.
            serverWorld.method_65096(
                    class_2398.field_11221,
                    center.method_10263(),
                    center.method_10264(),
                    center.method_10260(),
                    1, 0, 0, 0, 0
            );

            // Fifty particles spread 10, 5 and 10 on x, y and z, a wide flat cloud.
            serverWorld.method_65096(
                    class_2398.field_11237,
                    center.method_10263(),
                    center.method_10264(),
                    center.method_10260(),
                    50, 10, 5, 10, 0.1
            );
        }

        // Every loop pass spawns one TNT, so targetCount equals the number spawned.
        StabshotNukeshotArmory.LOGGER.info("Nukeshot executed: {} TNT spawned at {}", targetCount, center);
    }

    @Override
    protected class_1799 method_7445() {
        // Reports the armory item itself as this projectile's stack.
        return new class_1799(StabshotNukeshotArmory.STABSHOT_NUKESHOT_ARMORY_ITEM);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // These keys must match the ones read in method_5749.
        super.method_5652(nbt);
        nbt.method_10569("TargetX", this.targetPos.method_10263());
        nbt.method_10569("TargetY", this.targetPos.method_10264());
        nbt.method_10569("TargetZ", this.targetPos.method_10260());
        nbt.method_10569("FallTicks", this.fallTicks);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys default to 0, leaving the target at the origin, so a projectile loaded
        // without them detonates at its own position.
        this.targetPos = new class_2338(
                nbt.method_10550("TargetX").orElse(0),
                nbt.method_10550("TargetY").orElse(0),
                nbt.method_10550("TargetZ").orElse(0)
        );
        this.fallTicks = nbt.method_10550("FallTicks").orElse(0);
    }
}
