/*
 * Defines the /tntperuse <amount> command, which needs permission level 2. It clamps one integer
 * to the range 1 to 250 and writes it into three static ArmoryConfig fields at once, then reports
 * the stored value to the source.
 */
package solravik.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

import solravik.config.ArmoryConfig;

public class SetTNTPerUseCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("tntperuse")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                        .executes(SetTNTPerUseCommand::execute)));
    }

    private static int execute(CommandContext<class_2168> context) {
        int amount = IntegerArgumentType.getInteger(context, "amount");

        final int hardCap = 250;

        // For example, 400 becomes 250 and the message adds " (capped)", while 30 is stored
        // unchanged.
        int clamped = Math.min(Math.max(amount, 1), hardCap);

        // Minimum and maximum get the same value, so they stay equal after this command, and the
        // stab volume limit follows them.
        ArmoryConfig.MAX_TNT_PER_USE = clamped;
        ArmoryConfig.MINIMUM_TNT_PER_USE = clamped;
        ArmoryConfig.STAB_VOLUME_LIMIT = clamped;

        context.getSource().method_9226(
                () -> class_2561.method_43470(
                        "TNT per use set to " + clamped
                        + " (min & max)."
                        + (amount != clamped ? " (capped)" : "")
                ).method_27692(class_124.field_1060),
                true
        );

        return 1;
    }
}
