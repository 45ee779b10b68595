/*
 * Arrow-derived projectile that, when it hits a block or an entity on the server, places a
 * vertical column of primed TNT running downward from below its target, skipping bedrock. Fuses
 * are staggered by placement order, and a sound and particles follow. There is no timed trigger;
 * detonation happens only on a hit. The target comes from the item through setTargetPos, and an
 * origin target falls back to the projectile's own block position. Only targetPos is saved to and
 * loaded from NBT.
 */
package solravik.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1541;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import solravik.StabshotNukeshotArmory;
import solravik.config.ArmoryConfig;

public class StabshotProjectileEntity extends class_1667 {
    /**
     * The origin default marks "no target" for executeStabshot.
     */
    private class_2338 targetPos = class_2338.field_10980;

    public StabshotProjectileEntity(class_1299<? extends class_1667> entityType, class_1937 world) {
        super(entityType, world);
    }

    public StabshotProjectileEntity(class_1937 world, class_1309 owner) {
        super(StabshotNukeshotArmory.STABSHOT_PROJECTILE_ENTITY_TYPE, world);
        this.method_7432(owner);
        // The item later moves the projectile to the ray start with method_33574, replacing this
        // starting position.
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
    }

    public StabshotProjectileEntity(class_1937 world, double x, double y, double z) {
        super(StabshotNukeshotArmory.STABSHOT_PROJECTILE_ENTITY_TYPE, world);
        this.method_5814(x, y, z);
    }

    public void setTargetPos(class_2338 pos) {
        this.targetPos = pos;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // The client draws one trail particle per update. The server branch does nothing here.
        if (this.method_37908().field_9236) {
            // Client-side particles
            this.method_37908().method_8466(
                    class_2398.field_11205,
                    false,
                    true,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    0, 0, 0
            );
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // Both sides discard, but only the server spawns TNT.
        if (!this.method_37908().field_9236) {
            this.executeStabshot();
        }
        this.method_31472(); // Discard entity
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (!this.method_37908().field_9236) {
            this.executeStabshot();
        }
        this.method_31472();
    }

    private void executeStabshot() {
        // Makes the method a no-op on the client, whoever calls it.
        if (this.method_37908().field_9236) return;

        // The origin marks an unset target
        class_2338 impactPos = !class_2338.field_10980.equals(this.targetPos) ?
                this.targetPos : this.method_24515();

        // Calculate column height (going down from impact point)
        int startY = Math.min(impactPos.method_10264() - 1,  // Start 1 block below impact
                method_37908().method_8624(
                        class_2902.class_2903.field_13202,
                        impactPos.method_10263(),
                        impactPos.method_10260()
                ));
        // startY is the lower of one block below impact and the method_8624 height at that column.
        // endY is STAB_VOLUME_LIMIT below startY but never under bottom + 1. Example: impact Y 70
        // and height 71 give startY 69 and endY 54.
        int endY = Math.max(
                method_37908().method_31607() + 1,  // Just above the world's bottom
                startY - ArmoryConfig.STAB_VOLUME_LIMIT
        );

        // Spawn TNT in a DOWNWARD line
        int targetCount = Math.min(ArmoryConfig.MAX_TNT_PER_USE, ArmoryConfig.STAB_VOLUME_LIMIT);
        // targetCount is min(10, 15) = 10 by default, so the example column fills Y 69 down to 60
        // when no bedrock is met.
        int tntCount = 0;

        // Skipped bedrock cells do not count, so the loop reaches deeper to make up for them,
        // still stopping at endY.
        for (int y = startY; y >= endY && tntCount < targetCount; y--) {
            class_2338 tntPos = new class_2338(
                    impactPos.method_10263(),
                    y,
                    impactPos.method_10260()
            );

            // Skip bedrock
            if (method_37908().method_8320(tntPos).method_26204() != class_2246.field_9987) {
                // Spawn PrimedTntEntity
                class_1541 tnt = new class_1541(
                        this.method_37908(),
                        tntPos.method_10263() + 0.5,
                        tntPos.method_10264(),
                        tntPos.method_10260() + 0.5,
                        null
                );

                // Fuses follow placement order: the first (highest) TNT gets 10, the tenth gets
                // 28, so blasts run top to bottom.
                tnt.method_6967(10 + (tntCount * 2));  // Staggered fuses
                this.method_37908().method_8649(tnt);
                // The counter rises only on a spawn, so skipped cells use up neither a TNT slot
                // nor a fuse step.
                tntCount++;
            }
        }

        // Sound effect
        method_37908().method_60511(
                null,
                impactPos.method_10263(),
                impactPos.method_10264(),
                impactPos.method_10260(),
                class_3417.field_15152,
                class_3419.field_15245,
                1.0f,
                0.8f
        );

        // Small particle effect
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Particles are centred on the impact block.
            serverWorld.method_65096(
                    class_2398.field_11236,
                    impactPos.method_10263() + 0.5,
                    impactPos.method_10264(),
                    impactPos.method_10260() + 0.5,
                    5, 0.5, 0.5, 0.5, 0.1
            );
        }

        // Logs the real count, which can be below targetCount when endY or bedrock cuts the column
        // short.
        StabshotNukeshotArmory.LOGGER.info("Stabshot executed: {} TNT spawned at {}", tntCount, impactPos);
    }

    @Override
    protected class_1799 method_7445() {
        return new class_1799(StabshotNukeshotArmory.STABSHOT_NUKESHOT_ARMORY_ITEM);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Keys must match those read in method_5749.
        super.method_5652(nbt);
        nbt.method_10569("TargetX", this.targetPos.method_10263());
        nbt.method_10569("TargetY", this.targetPos.method_10264());
        nbt.method_10569("TargetZ", this.targetPos.method_10260());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Absent keys give the origin, which detonation treats as unset.
        this.targetPos = new class_2338(
                nbt.method_10550("TargetX").orElse(0),
                nbt.method_10550("TargetY").orElse(0),
                nbt.method_10550("TargetZ").orElse(0)
        );
    }
}
