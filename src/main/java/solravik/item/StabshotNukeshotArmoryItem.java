/*
 * Two-mode item that fires a Stabshot or a Nukeshot projectile. Both the mode and the Stabshot
 * cooldown stamp live in an NBT compound on the stack's data component. Using it while sneaking
 * toggles the mode; a plain use raycasts from the user along their look direction and, on a block
 * hit, spawns the matching projectile aimed at the hit block. Only Stabshot (mode 0) has a
 * cooldown: 20 ticks, measured against the stored world time. The tooltip reads the same mode
 * value to pick its lines.
 */
package solravik.item;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import solravik.config.ArmoryConfig;
import solravik.entity.NukeshotProjectileEntity;
import solravik.entity.StabshotProjectileEntity;

public class StabshotNukeshotArmoryItem extends class_1792 {
    /**
     * Stored int: 0 means Stabshot. Firing treats any other value as Nukeshot, and toggling turns
     * any other value back into 0.
     */
    private static final String NBT_MODE = "Mode";
    /**
     * Stores the world time of the last Stabshot use, for the cooldown.
     */
    private static final String NBT_LAST_USE = "LastUse";

    public StabshotNukeshotArmoryItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true; // Always show enchantment-like glint
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        long currentTime = world.method_8510();

        // Sneaking = change mode
        if (user.method_5715()) {
            // Toggling returns straight away, so a sneak-use never fires or stamps the cooldown.
            this.toggleMode(stack, user);
            return class_1269.field_5812;
        }

        int mode = this.getMode(stack);

        // Check cooldown for stabshot only (20 ticks)
        if (mode == 0) {
            // A missing stamp reads as 0, so the first Stabshot passes once world time is at least
            // 20.
            long lastUse = stack.method_58695(class_9334.field_49628, class_9279.field_49302)
                    .method_57461().method_10537(NBT_LAST_USE).orElse(0L);
            if (currentTime - lastUse < 20L) {
                // Example: lastUse 1000 and now 1012 give a difference of 12, below 20; 8 ticks
                // remain, shown as "0.4" at 20 ticks a second.
                long remainingTicks = 20L - (currentTime - lastUse);
                user.method_7353(
                        class_2561.method_43470("Stabshot cooldown: " + String.format("%.1f", remainingTicks / 20.0))
                                .method_27692(class_124.field_1054),
                        true
                );
                return class_1269.field_5814;
            }
            // The stamp is written even when the ray misses, and on the client, where fireStabshot
            // returns early, so every plain Stabshot use restarts the cooldown.
            this.fireStabshot(world, user, stack);
            // Update cooldown
            class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            nbt.method_10544(NBT_LAST_USE, currentTime);
            stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        } else {
            // Nukeshot skips the cooldown check entirely.
            this.fireNukeshot(world, user, stack);
        }

        return class_1269.field_5812;
    }

    private void fireStabshot(class_1937 world, class_1657 user, class_1799 stack) {
        if (world.field_9236) return; // Server-side only

        class_243 start = user.method_33571();
        class_243 direction = user.method_5828(1.0f);
        // The ray ends 50 units along the look direction from start.
        class_243 end = start.method_1019(direction.method_1021(ArmoryConfig.MAX_STAB_RANGE));

        class_3965 hit = world.method_17742(new class_3959(
                start, end,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                user
        ));

        // Only a block hit spawns a projectile; any other result just shows the message.
        if (hit.method_17783() == class_239.class_240.field_1332) {
            StabshotProjectileEntity projectile = new StabshotProjectileEntity(world, user);
            projectile.method_33574(start);
            // The velocity is the look direction scaled by 2, starting from the ray origin.
            projectile.method_18799(direction.method_1021(2.0));
            // The hit block, not the point where the projectile lands, becomes the column's
            // target.
            projectile.setTargetPos(hit.method_17777());
            world.method_8649(projectile);

            // Visual feedback
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14600, class_3419.field_15248, 1.0f, 0.8f);
            user.method_7353(class_2561.method_43470("Stabshot fired!").method_27692(class_124.field_1060), true);
        } else {
            user.method_7353(class_2561.method_43470("No target in range!").method_27692(class_124.field_1061), true);
        }
    }

    private void fireNukeshot(class_1937 world, class_1657 user, class_1799 stack) {
        if (world.field_9236) return; // Server-side only

        class_243 start = user.method_33571();
        class_243 direction = user.method_5828(1.0f);
        // Same raycast as Stabshot, but with the longer range of 100.
        class_243 end = start.method_1019(direction.method_1021(ArmoryConfig.MAX_NUKE_RANGE));

        class_3965 hit = world.method_17742(new class_3959(
                start, end,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                user
        ));

        if (hit.method_17783() == class_239.class_240.field_1332) {
            NukeshotProjectileEntity projectile = new NukeshotProjectileEntity(world, user);
            class_2338 target = hit.method_17777();
            // Spawned MAX_FALL_HEIGHT blocks above the hit block. The entity's tick check then
            // detonates it within 5 blocks above the target after 20 ticks, unless a hit comes first.
            projectile.method_5814(target.method_10263(), target.method_10264() + ArmoryConfig.MAX_FALL_HEIGHT, target.method_10260());
            // Aimed straight down at 0.5: from 30 above, it must drop 25 blocks to reach the
            // trigger height.
            projectile.method_18800(0, -0.5, 0);
            // Detonation centres on the hit block even if the projectile lands elsewhere.
            projectile.setTargetPos(target);
            world.method_8649(projectile);

            // Visual feedback
            world.method_60511(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 1.0f, 0.5f);
            user.method_7353(class_2561.method_43470("Nukeshot launched!").method_27692(class_124.field_1065), true);
        } else {
            user.method_7353(class_2561.method_43470("No target in range!").method_27692(class_124.field_1061), true);
        }
    }

    private void toggleMode(class_1799 stack, class_1657 user) {
        int currentMode = this.getMode(stack);
        // Any value other than 0 toggles to 0.
        int newMode = currentMode == 0 ? 1 : 0;

        class_2487 nbt = stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
        nbt.method_10569(NBT_MODE, newMode);
        // The changed compound is stored back on the stack so the new mode is kept.
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        String modeName = newMode == 0 ? "Stabshot" : "Nukeshot";
        user.method_7353(
                class_2561.method_43470("Mode: " + modeName)
                        .method_27692(newMode == 0 ? class_124.field_1075 : class_124.field_1065),
                true
        );
    }

    private int getMode(class_1799 stack) {
        // A missing key gives 0, so stacks start in Stabshot mode.
        return stack.method_58695(class_9334.field_49628, class_9279.field_49302)
                .method_57461().method_10550(NBT_MODE).orElse(0);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                             class_10712 displayComponent,
                             Consumer<class_2561> textConsumer,
                             class_1836 type) {
        // The mode is read on each tooltip build, so the text follows toggles.
        int mode = this.getMode(stack);
        String currentMode = mode == 0 ? "Stabshot" : "Nukeshot";

        // Mode display
        textConsumer.accept(
                class_2561.method_43469("stabshot_nukeshot_armory.tooltip.mode", currentMode)
                        .method_27692(mode == 0 ? class_124.field_1075 : class_124.field_1065)
        );

        // Basic usage
        textConsumer.accept(
                class_2561.method_43471("stabshot_nukeshot_armory.tooltip.usage")
                        .method_27692(class_124.field_1080)
        );
        textConsumer.accept(
                class_2561.method_43471("stabshot_nukeshot_armory.tooltip.toggle")
                        .method_27692(class_124.field_1080)
        );

        // Warning
        textConsumer.accept(
                class_2561.method_43470("Usable in all gamemodes. Handle with care!")
                        .method_27692(class_124.field_1061)
        );

        // Mode-specific tooltips
        if (mode == 0) {
            textConsumer.accept(
                    class_2561.method_43471("stabshot_nukeshot_armory.tooltip.stabshot_desc")
                            .method_27692(class_124.field_1075)
            );
            textConsumer.accept(
                    class_2561.method_43469("stabshot_nukeshot_armory.tooltip.stabshot_range", ArmoryConfig.MAX_STAB_RANGE)
                            .method_27692(class_124.field_1062)
            );
        } else {
            textConsumer.accept(
                    class_2561.method_43471("stabshot_nukeshot_armory.tooltip.nukeshot_desc")
                            .method_27692(class_124.field_1065)
            );
            textConsumer.accept(
                    class_2561.method_43469("stabshot_nukeshot_armory.tooltip.nukeshot_range", ArmoryConfig.MAX_NUKE_RANGE)
                            .method_27692(class_124.field_1064)
            );
        }

        // Details
        textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1080));
        textConsumer.accept(
                class_2561.method_43471("stabshot_nukeshot_armory.tooltip.details.title")
                        .method_27692(class_124.field_1054)
        );
        // Shows the current MAX_TNT_PER_USE, which both projectiles read.
        textConsumer.accept(
                class_2561.method_43469("stabshot_nukeshot_armory.tooltip.details.tnt_limit", ArmoryConfig.MAX_TNT_PER_USE)
                        .method_27692(class_124.field_1080)
        );
        // The "1s" matches the 20-tick cooldown checked in method_7836.
        textConsumer.accept(
                class_2561.method_43470("Cooldown: 1s (Stabshot), None (Nukeshot)")
                        .method_27692(class_124.field_1080)
        );
        textConsumer.accept(
                class_2561.method_43469("stabshot_nukeshot_armory.tooltip.details.explosion_power", ArmoryConfig.NUKE_EXPLOSION_POWER)
                        .method_27692(class_124.field_1080)
        );

        // Safety note
        if (type.method_8035()) {
            // The extra lines appear only when type.method_8035() is true.
            textConsumer.accept(class_2561.method_43470("").method_27692(class_124.field_1080));
            textConsumer.accept(
                    class_2561.method_43470("Safe explosive limits applied")
                            .method_27692(class_124.field_1063)
            );
            // Built from the config values each time the tooltip is shown.
            textConsumer.accept(
                    class_2561.method_43470("Max TNT: " + ArmoryConfig.MAX_TNT_PER_USE + ", Explosion Power: " + ArmoryConfig.NUKE_EXPLOSION_POWER)
                            .method_27692(class_124.field_1063)
            );
        }
    }
}
