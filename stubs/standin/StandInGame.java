// The stand-in game, not Minecraft: it loads the mod as Fabric does and lets a person drive it from standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

/**
 * Starts the mod once per process, builds a world holding one player, and runs each line of
 * standard input as a game action or a command.
 */
public class StandInGame {
    /** The creative tabs as built at start, and the renderer made for each entity type. */
    public static final Map<class_5321<?>, List<class_1792>> TABS = new LinkedHashMap<>();
    public static final Map<class_1299<?>, Object> RENDERERS = new LinkedHashMap<>();
    private static boolean started;

    public final class_3218 world = new class_3218();
    public final class_3222 player = new class_3222(world, "Player");
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final class_2168 playerSource = new class_2168(player, 4);
    public final class_2168 console = new class_2168(null, 4);

    public StandInGame() throws Exception {
        if (!started) {
            startMods();
            started = true;
        }
        player.method_5814(0.5, 64, 0.5);
        world.entities.add(player);
        CommandRegistrationCallback.EVENT.listeners.forEach(
                listener -> listener.register(dispatcher, new class_7157() {}, class_2170.class_5364.INTEGRATED));
    }

    private static JsonObject readJson(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(StandInGame.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Reads fabric.mod.json, loads the mod's language file and calls its entrypoints, as Fabric does. */
    private static void startMods() throws Exception {
        // Reads only the first fabric.mod.json the class loader finds, where Fabric reads one per
        // mod.
        JsonObject mod = readJson("fabric.mod.json");
        readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Takes each entrypoint as a class name string; Fabric also accepts objects naming a
        // language adapter, which fail here at getAsString.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        // Fails when the client array is absent, where Fabric just runs no client entrypoints.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        ItemGroupEvents.EVENTS.forEach((key, event) -> {
            ItemGroupEvents.Entries entries = new ItemGroupEvents.Entries();
            event.listeners.forEach(listener -> listener.modifyEntries(entries));
            TABS.put(key, entries.items);
            System.out.println("creative tab " + key + ": " + entries.items.stream().map(item -> item.getName().getString()).toList());
        });
        EntityRendererRegistry.FACTORIES.forEach((type, factory) -> {
            Object renderer = factory.apply(new Object());
            RENDERERS.put(type, renderer);
            System.out.println("renderer for " + type.id + ": " + renderer.getClass().getSimpleName());
        });
    }

    /** Runs one input line: a game action, "/command" as the player, or a command as the console. */
    public void exec(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "look" -> {
                    player.pitch = Float.parseFloat(words[1]);
                    player.yaw = Float.parseFloat(words[2]);
                }
                case "sneak" -> {
                    player.sneaking = !player.sneaking;
                    System.out.println("sneaking: " + player.sneaking);
                }
                case "select" -> player.method_31548().selected = Integer.parseInt(words[1]);
                case "use" -> {
                    class_1799 held = player.method_5998(class_1268.MAIN_HAND);
                    if (held == null) System.out.println("nothing in hand");
                    else held.item.method_7836(world, player, class_1268.MAIN_HAND);
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) world.tick();
                }
                case "mob" -> {
                    class_1309 mob = class_1309.TYPE.create(world);
                    mob.method_5814(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    world.method_8649(mob);
                }
                case "tooltip" -> tooltip(words.length > 1 && words[1].equals("advanced"));
                case "reload" -> reload();
                default -> {
                    class_2168 source = line.startsWith("/") ? playerSource : console;
                    try {
                        dispatcher.execute(line.trim().replaceFirst("^/", ""), source);
                    } catch (IllegalArgumentException e) {
                        source.method_9213(class_2561.method_43470(e.getMessage()));
                    }
                }
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            System.out.println("error: bad input '" + line + "'");
        }
    }

    private void tooltip(boolean advanced) {
        class_1799 held = player.method_5998(class_1268.MAIN_HAND);
        if (held == null) {
            System.out.println("nothing in hand");
            return;
        }
        System.out.println(held.item.getName().getString() + (held.item.method_7886(held) ? " (glint)" : ""));
        held.item.method_67187(held, null, null, text -> System.out.println("  " + text.getString()), new class_1836(advanced));
    }

    /** Saves every entity but the player and loads it back into a new entity of its type, as a world reload does. */
    private void reload() {
        List<class_1297> loaded = new ArrayList<>();
        for (class_1297 entity : world.entities) {
            if (entity instanceof class_1657) {
                loaded.add(entity);
                continue;
            }
            class_1297 copy = entity.type.create(world);
            copy.load(entity.save());
            loaded.add(copy);
        }
        world.entities.clear();
        world.entities.addAll(loaded);
        System.out.println("reloaded " + (loaded.size() - 1) + " entities");
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        StandInGame game = new StandInGame();
        System.out.println("flat world; " + game.player.name + " stands at " + game.player.pos + ", facing pitch 0, yaw 0");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            game.exec(line);
        }
    }
}
