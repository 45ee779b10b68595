/*
 * Registers one item and two projectile entity types under MOD_ID, adds the item to a creative
 * tab, and hooks three permission-gated commands into command registration. The two entity types
 * are registered by static field initializers when the class loads, so they exist before
 * onInitialize runs. The item is registered only inside onInitialize, so
 * STABSHOT_NUKESHOT_ARMORY_ITEM stays null until then. The give commands read that field, and they
 * run only after this initializer has finished.
 */
package solravik;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solravik.command.GiveNukeshotCommand;
import solravik.command.GiveStabshotCommand;
import solravik.command.SetTNTPerUseCommand;
import solravik.entity.NukeshotProjectileEntity;
import solravik.entity.StabshotProjectileEntity;
import solravik.item.StabshotNukeshotArmoryItem;

public class StabshotNukeshotArmory implements ModInitializer {
    public static final String MOD_ID = "stabshot-nukeshot-armory-q63tjhk4";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Not final because onInitialize assigns it; any read before that sees null.
     */
    public static class_1792 STABSHOT_NUKESHOT_ARMORY_ITEM;
    
    /**
     * The same key is passed both to the registry call and to the builder's build, so the built
     * type and its registry entry share one id.
     */
    public static final class_5321<class_1299<?>> STABSHOT_PROJECTILE_ENTITY_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41266, 
            class_2960.method_60655(MOD_ID, "stabshot_projectile")
    );

    /**
     * The type is registered as soon as the class is initialized. It differs from the nukeshot
     * type only in its hitbox, which is 0.25 by 0.25 here against 0.5 by 0.5 there.
     */
    public static final class_1299<StabshotProjectileEntity> STABSHOT_PROJECTILE_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            STABSHOT_PROJECTILE_ENTITY_TYPE_KEY,
            FabricEntityTypeBuilder.<StabshotProjectileEntity>create(class_1311.field_17715, StabshotProjectileEntity::new)
                    .dimensions(class_4048.method_18385(0.25F, 0.25F))
                    .trackRangeBlocks(8)
                    .trackedUpdateRate(20)
                    .build(STABSHOT_PROJECTILE_ENTITY_TYPE_KEY)
    );
    
    public static final class_5321<class_1299<?>> NUKESHOT_PROJECTILE_ENTITY_TYPE_KEY = class_5321.method_29179(
            class_7924.field_41266, 
            class_2960.method_60655(MOD_ID, "nukeshot_projectile")
    );

    /**
     * The track range of 8 blocks and update rate of 20 repeat the stabshot values.
     */
    public static final class_1299<NukeshotProjectileEntity> NUKESHOT_PROJECTILE_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            NUKESHOT_PROJECTILE_ENTITY_TYPE_KEY,
            FabricEntityTypeBuilder.<NukeshotProjectileEntity>create(class_1311.field_17715, NukeshotProjectileEntity::new)
                    .dimensions(class_4048.method_18385(0.5F, 0.5F))
                    .trackRangeBlocks(8)
                    .trackedUpdateRate(20)
                    .build(NUKESHOT_PROJECTILE_ENTITY_TYPE_KEY)
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Stabshot Nukeshot Armory Mod!");

        // The registry path is "solravik", so the item's id is MOD_ID followed by ":solravik".
        class_5321<class_1792> itemKey = class_5321.method_29179(
            class_7924.field_41197, 
            class_2960.method_60655(MOD_ID, "solravik")
        );
        
        // Stack size 1 and the key are each applied twice: here on the settings, and again inside
        // the lambda or registerItem.
        STABSHOT_NUKESHOT_ARMORY_ITEM = registerItem(
            itemKey,
            setting -> new StabshotNukeshotArmoryItem(setting.method_7889(1)),
            new class_1792.class_1793().method_63686(itemKey).method_7889(1)
        );

        // The entries callback adds the single item to that tab each time the event fires.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
            .register(entries -> entries.method_45421(STABSHOT_NUKESHOT_ARMORY_ITEM));

        // Each register method matches the callback's three-parameter signature, so it is passed
        // as a method reference.
        CommandRegistrationCallback.EVENT.register(GiveStabshotCommand::register);
        CommandRegistrationCallback.EVENT.register(GiveNukeshotCommand::register);
        CommandRegistrationCallback.EVENT.register(SetTNTPerUseCommand::register);
        
        LOGGER.info("Stabshot Nukeshot Armory Mod initialized successfully!");
        LOGGER.warn("This mod includes explosive weapons with safety limits applied!");
    }

    /**
     * Puts the key on the settings before the constructor runs, then registers the result under
     * that same key and returns it typed as the constructor's subclass, so the caller needs no
     * cast.
     */
    private static <T extends class_1792> T registerItem(
            class_5321<class_1792> key, 
            Function<class_1792.class_1793, T> constructor, 
            class_1792.class_1793 settings
    ) {
        class_1792.class_1793 settingsWithKey = settings.method_63686(key);
        T item = constructor.apply(settingsWithKey);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
