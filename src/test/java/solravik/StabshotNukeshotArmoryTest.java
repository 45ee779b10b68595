/*
 * Plays the armory mod through StandInGame scripts and checks the printed text, the world's
 * entities, the player's inventory and the static ArmoryConfig limits. start() builds a new game
 * per test, and restoreConfig puts back the config that a test may change. run feeds lines to
 * game.exec in order inside capture, so each assertion sees what one batch printed.
 */
package solravik;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.*;
import solravik.config.ArmoryConfig;
import solravik.entity.NukeshotProjectileEntity;
import solravik.entity.StabshotProjectileEntity;
import standin.StandInGame;

/** Drives the mod through the stand-in game, as a player would. */
class StabshotNukeshotArmoryTest {
    /**
     * Copied per test, since JUnit builds a new instance for each one; restoreConfig reads back
     * the same indices.
     */
    private final int[] savedConfig = {ArmoryConfig.MAX_TNT_PER_USE, ArmoryConfig.MINIMUM_TNT_PER_USE, ArmoryConfig.STAB_VOLUME_LIMIT};
    private StandInGame game;

    @BeforeEach
    void start() throws Exception {
        game = new StandInGame();
    }

    @AfterEach
    void restoreConfig() {
        // The fields are static, so a capped /tntperuse would otherwise leak into later tests.
        ArmoryConfig.MAX_TNT_PER_USE = savedConfig[0];
        ArmoryConfig.MINIMUM_TNT_PER_USE = savedConfig[1];
        ArmoryConfig.STAB_VOLUME_LIMIT = savedConfig[2];
    }

    /**
     * Returns all text printed during the action; the finally restores System.out even when an
     * assertion inside the action fails.
     */
    private static String capture(Runnable action) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private String run(String... lines) {
        // State such as world time and inventory carries across lines; the tests expect a slash
        // command to run as the player and a bare one to run from the console.
        return capture(() -> Arrays.stream(lines).forEach(game::exec));
    }

    private List<class_1541> tnt() {
        // Spawning appends and this keeps list order, so index 0 is the first TNT spawned.
        return game.world.entities.stream().filter(e -> e instanceof class_1541).map(e -> (class_1541) e).toList();
    }

    private static int mode(class_1799 stack) {
        // Reads the int under Mode in the stack's class_9334.field_49628 component, or -1 when the
        // key is absent, which no mode assertion accepts.
        return stack.method_58695(class_9334.field_49628, class_9279.field_49302).method_57461().method_10550("Mode").orElse(-1);
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(StabshotNukeshotArmory.MOD_ID, path);
    }

    @Test
    void modStartRegistersItemEntitiesCommandsTabAndRenderers() {
        class_1792 item = StabshotNukeshotArmory.STABSHOT_NUKESHOT_ARMORY_ITEM;
        assertSame(item, class_7923.field_41178.entries.get(id("solravik")));
        assertSame(StabshotNukeshotArmory.STABSHOT_PROJECTILE_ENTITY_TYPE, class_7923.field_41177.entries.get(id("stabshot_projectile")));
        assertSame(StabshotNukeshotArmory.NUKESHOT_PROJECTILE_ENTITY_TYPE, class_7923.field_41177.entries.get(id("nukeshot_projectile")));
        assertEquals(Set.of("givestabshot", "givenukeshot", "tntperuse"), game.dispatcher.roots.keySet());
        assertEquals(List.of(item), StandInGame.TABS.get(class_7706.field_40202));
        assertInstanceOf(class_954.class, StandInGame.RENDERERS.get(StabshotNukeshotArmory.STABSHOT_PROJECTILE_ENTITY_TYPE));
        assertInstanceOf(class_954.class, StandInGame.RENDERERS.get(StabshotNukeshotArmory.NUKESHOT_PROJECTILE_ENTITY_TYPE));
    }

    @Test
    void giveCommandsHandOutEachModeToOperatorPlayersOnly() {
        assertTrue(run("/givestabshot", "/givenukeshot").contains("[feedback] Gave Nukeshot to Player"));
        class_1799[] slots = game.player.method_31548().slots;
        // Insertion takes the first empty slot, so the Stabshot (Mode 0) sits in slot 0 and the
        // Nukeshot (Mode 1) in slot 1.
        assertSame(StabshotNukeshotArmory.STABSHOT_NUKESHOT_ARMORY_ITEM, slots[0].item);
        assertEquals(0, mode(slots[0]));
        assertEquals(1, mode(slots[1]));

        assertTrue(run("givestabshot").contains("[error] Only players can receive items"));
        // From the console the command returns 0 instead of throwing; capture only hides its
        // message.
        capture(() -> assertEquals(0, game.dispatcher.execute("givenukeshot", game.console)));
        for (String command : List.of("givestabshot", "givenukeshot", "tntperuse 5")) {
            // Level 0 fails a requirement on each command, so the dispatcher throws before any
            // command body runs.
            assertThrows(IllegalArgumentException.class, () -> game.dispatcher.execute(command, new class_2168(game.player, 0)));
        }

        // One stack in all 36 slots leaves no null slot for insertion.
        Arrays.fill(slots, new class_1799(StabshotNukeshotArmory.STABSHOT_NUKESHOT_ARMORY_ITEM));
        assertTrue(run("/givenukeshot").contains("[chat] Inventory full!"));
    }

    @Test
    void tntPerUseCapsAt250AndRefusesZero() {
        assertTrue(run("/tntperuse 300").contains("[feedback] TNT per use set to 250 (min & max). (capped)"));
        assertEquals(250, ArmoryConfig.MAX_TNT_PER_USE);
        assertEquals(250, ArmoryConfig.MINIMUM_TNT_PER_USE);
        assertEquals(250, ArmoryConfig.STAB_VOLUME_LIMIT);

        // 0 fails the argument's minimum of 1 while parsing, so the command never runs and 250
        // stays.
        assertTrue(run("/tntperuse 0").contains("[error] Integer must not be less than 1, found 0"));
        assertEquals(250, ArmoryConfig.MAX_TNT_PER_USE);
    }

    @Test
    void sneakUseSwitchesModeAndFiresNothing() {
        String out = run("/givestabshot", "look 90 0", "tick 20", "sneak", "use", "tick 5");
        assertTrue(out.contains("[action bar] Mode: Nukeshot"));
        assertFalse(out.contains("spawn"));
        assertEquals(1, mode(game.player.method_31548().slots[0]));
    }

    @Test
    void stabshotStacksFusedTntUnderTheTarget() {
        // Pitch 90 aims straight down; tick 20 first lets the cooldown from time 0 run out.
        String out = run("/givestabshot", "look 90 0", "tick 20", "use", "tick 2");
        assertTrue(out.contains("[action bar] Stabshot fired!"));
        List<class_1541> column = tnt();
        assertEquals(10, column.size());
        for (int i = 0; i < 10; i++) {
            assertEquals(new class_243(0.5, 62 - i, 0.5), column.get(i).pos);
            // Fuses grow two ticks per row, 10 at Y 62 up to 28 at Y 53, so the top TNT goes off
            // first.
            assertEquals(10 + 2 * i, column.get(i).fuse);
        }
        assertEquals(List.of(game.player), game.world.entities.stream().filter(e -> !(e instanceof class_1541)).toList());
    }

    @Test
    void stabshotCooldownLastsTwentyTicks() {
        // At time 0 the first use is refused with 1.0 s left; at 20 it fires; at 39 one tick (0.05
        // s) remains, shown as 0.1; at 40 it fires again, two shots in all.
        String out = run("/givestabshot", "look 90 0", "use", "tick 20", "use", "tick 19", "use", "tick 1", "use");
        assertTrue(out.contains("[action bar] Stabshot cooldown: 1.0"));
        assertTrue(out.contains("[action bar] Stabshot cooldown: 0.1"));
        assertEquals(2, out.split("Stabshot fired!", -1).length - 1);
    }

    @Test
    void stabshotWithoutTargetOnlyTellsThePlayer() {
        String out = run("/givestabshot", "look -90 0", "tick 20", "use");
        assertTrue(out.contains("[action bar] No target in range!"));
        assertFalse(out.contains("spawn"));
    }

    @Test
    void stabshotSkipsBedrockRowsWithoutCountingThem() {
        game.world.blocks.put(new class_2338(0, 60, 0), class_2246.field_9987);
        game.world.blocks.put(new class_2338(0, 61, 0), class_2246.field_9987);
        run("/givestabshot", "look 90 0", "tick 20", "use", "tick 2");
        // Bedrock at Y 61 and 60 gets no TNT, yet ten are still placed, so the column reaches down
        // to 51.
        assertEquals(List.of(62.0, 59.0, 58.0, 57.0, 56.0, 55.0, 54.0, 53.0, 52.0, 51.0), tnt().stream().map(t -> t.pos.y()).toList());
        // 10 + 2 * 9 = 28, so skipped rows do not advance the fuse step.
        assertEquals(28, tnt().get(9).fuse);
    }

    @Test
    void stabshotDetonatesUnderTheTargetWhenItMeetsALivingEntityFirst() {
        run("/givestabshot", "look 30 0", "tick 20", "mob 0.5 64 1.5", "use", "tick 1");
        assertEquals(10, tnt().size());
        // The mob at z 1.5 stands in the path, yet the column stands at z 3.5, under the aimed
        // block, not under the mob.
        assertTrue(tnt().stream().allMatch(t -> t.pos.x() == 0.5 && t.pos.z() == 3.5));
    }

    @Test
    void nukeshotScattersTntAndExplodesAtTheTarget() {
        ArmoryConfig.MAX_TNT_PER_USE = 7;
        String out = run("/givenukeshot", "look 60 0", "use", "tick 60");
        // The explosion is printed at the aimed block's corner (0, 63, 1), while the TNT spreads
        // around that block's centre (0.5, 1.5).
        assertTrue(out.contains("explosion at (0.00, 63.00, 1.00) power " + ArmoryConfig.NUKE_EXPLOSION_POWER));
        assertEquals(7, tnt().size());
        for (class_1541 t : tnt()) {
            assertTrue(Math.hypot(t.pos.x() - 0.5, t.pos.z() - 1.5) <= ArmoryConfig.NUKE_SPREAD_RADIUS);
            assertTrue(Math.abs(t.pos.y() - 63) <= 5);
        }
    }

    @Test
    void reloadedProjectilesKeepTheirTargetAndFallTicks() {
        run("/givestabshot", "look 30 0", "tick 20", "use", "tick 1", "reload");
        // Sent straight down from wherever it is, the reloaded projectile still builds its column
        // at z 3.5, so the saved target, not the landing point, decides it.
        game.world.entities.stream().filter(e -> e instanceof StabshotProjectileEntity).findFirst().orElseThrow().method_18800(0, -2, 0);
        run("tick");
        assertEquals(10, tnt().size());
        assertTrue(tnt().stream().allMatch(t -> t.pos.z() == 3.5));

        // select 1 holds the Nukeshot, given into slot 1 behind the Stabshot; the reload falls
        // between the shot and its explosion.
        String out = run("select 1", "/givenukeshot", "look 60 0", "use", "tick 45", "reload", "tick 5");
        assertTrue(out.contains("explosion at (0.00, 63.00, 1.00) power 2.0"));
    }

    @Test
    void tooltipShowsTheModeLinesAndLiveValues() {
        // Read live by the tooltip, so 33 must appear below.
        ArmoryConfig.MAX_TNT_PER_USE = 33;
        String stabshot = run("/givestabshot", "tooltip");
        assertTrue(stabshot.contains("Stabshot Nukeshot Armory (glint)\n  Mode: Stabshot\n"));
        assertTrue(stabshot.contains("  Range: 50 blocks\n"));
        assertTrue(stabshot.contains("  TNT per use: 33\n"));
        assertFalse(stabshot.contains("Range: 100") || stabshot.contains("Safe explosive limits applied"));

        String nukeshot = run("/givenukeshot", "select 1", "tooltip advanced");
        assertTrue(nukeshot.contains("  Mode: Nukeshot\n"));
        assertTrue(nukeshot.contains("  Range: 100 blocks\n"));
        assertTrue(nukeshot.contains("  Explosion power: 2.0\n"));
        assertTrue(nukeshot.contains("  Safe explosive limits applied\n  Max TNT: 33, Explosion Power: 2.0\n"));
    }

    @Test
    void clientTickAddsTrailParticlesAndSpawnsNoTnt() {
        // A client-side world: projectiles there only draw particles and leave, spawning no TNT
        // and no explosion.
        class_1937 client = new class_1937(true);
        for (class_1299<?> type : List.of(StabshotNukeshotArmory.STABSHOT_PROJECTILE_ENTITY_TYPE, StabshotNukeshotArmory.NUKESHOT_PROJECTILE_ENTITY_TYPE)) {
            class_1297 projectile = type.create(client);
            projectile.method_5814(0.5, 70, 0.5);
            projectile.method_18800(0, -0.5, 0);
            client.entities.add(projectile);
        }
        String out = capture(() -> {
            for (int i = 0; i < 40; i++) client.tick();
        });
        assertTrue(out.contains("particle field_11205 at") && out.contains("particle field_11251 at") && out.contains("particle field_11240 at"));
        assertFalse(out.contains("spawn") || out.contains("explosion"));
        // Both projectiles were discarded on landing and the world tick dropped them from the
        // list.
        assertTrue(client.entities.isEmpty());
    }
}
