/*
 * Defines the /givenukeshot command, which needs permission level 2 and gives the player who runs
 * it one armory item with "Mode" set to 1 in its custom-data component. The command reads the
 * existing tag, falling back to an empty default, writes the integer and stores the tag back, then
 * inserts the stack into the inventory.
 */
package solravik.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import solravik.StabshotNukeshotArmory;

public class GiveNukeshotCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("givenukeshot")
                .requires(source -> source.method_9259(2))
                .executes(GiveNukeshotCommand::execute));
    }

    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        if (source.method_9228() instanceof class_3222 player) {
            class_1799 nukeshot = new class_1799(StabshotNukeshotArmory.STABSHOT_NUKESHOT_ARMORY_ITEM);
            // The empty default means a tag is always available to edit, even when the stack has
            // no custom data yet.
            class_2487 nbt = nukeshot.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461();
            // /givestabshot gives the same item with Mode 0, so this integer is the only thing
            // that tells the two stacks apart.
            nbt.method_10569("Mode", 1);
            // The edited tag takes effect only once it is written back here as a new component
            // value.
            nukeshot.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

            // When the insert fails the player is told the inventory is full, and the command
            // still returns 1.
            if (player.method_31548().method_7394(nukeshot)) {
                player.method_7353(class_2561.method_43470("Given Nukeshot weapon!").method_27692(class_124.field_1065), false);
                source.method_9226(() -> class_2561.method_43470("Gave Nukeshot to " + player.method_5477().getString())
                        .method_27692(class_124.field_1065), true);
            } else {
                player.method_7353(class_2561.method_43470("Inventory full!").method_27692(class_124.field_1061), false);
            }
            return 1;
        } else {
            // A source that is not a player, such as the console, gets an error and a result of 0.
            source.method_9213(class_2561.method_43470("Only players can receive items"));
            return 0;
        }
    }
}
