// The example: plays the game's part, like a singleplayer world (the integrated server and the
// client in one JVM), and starts the mod from its real entry point. Lines on standard input are
// played one by one; see README.md.
package com.briletra.ragnarstats.example;

import com.briletra.ragnarstats.RagnarStats;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

public class SingleplayerWorld {
    /** Iron's Spells' attributes and their defaults, registered as that mod would. */
    private static final String[] IRONS_ATTRIBUTES = { "max_mana", "spell_power", "cooldown_reduction", "cast_time_reduction" };
    /**
     * Paired by index with IRONS_ATTRIBUTES, so the names and defaults must stay in the same
     * order. The constructor loops over the names, so this array must be at least as long.
     */
    private static final double[] IRONS_DEFAULTS = { 100.0, 1.0, 1.0, 1.0 };

    private final IEventBus modBus = new EventBus();
    private final RegistryAccess registries = new RegistryAccess();
    /**
     * The two levels differ only in the boolean and are built on the same registries.
     */
    private final Level serverLevel = new Level(false, registries);
    private final Level clientLevel = new Level(true, registries);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Minecraft mc = new Minecraft(new Window(427, 240));
    /**
     * Replaced by relog and respawn, so callers such as the tests must read it again after those
     * lines instead of keeping an old reference.
     */
    public ServerPlayer player;
    /**
     * Starts at 0 until an op line sets it. Every command source built in command() gets this
     * level.
     */
    private int permissionLevel;
    /**
     * The last pointer position from click, drag or release. It is the start point for the next
     * drag delta and the point where the screen is drawn.
     */
    private double mouseX, mouseY;

    /** Starts the mod as Forge does; a null config folder keeps the config values in memory. */
    public SingleplayerWorld(Path configFolder) throws Exception {
        Language.m_128107_().load(RagnarStats.MOD_ID);
        ModLoadingContext.get().setActiveMod(RagnarStats.MOD_ID, configFolder);
        new RagnarStats();
        for (Class<?> c : modClasses()) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Classes are sorted by the annotation's bus value: MOD goes to this world's own
            // modBus and any other value goes to MinecraftForge.EVENT_BUS. Classes without the
            // annotation are skipped.
            if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        // Both posts come after the registration loop, so the subscribers registered above already
        // receive them.
        modBus.post(new RegisterKeyMappingsEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        // Each of the four ids is registered under the irons_spellbooks namespace with the default
        // from the same index. ironsAttributes later finds them by the same ids.
        Registry<Attribute> attributes = registries.m_175515_(Registries.f_256728_);
        for (int i = 0; i < IRONS_ATTRIBUTES.length; i++) {
            Registry.m_122965_(attributes, new ResourceLocation("irons_spellbooks", IRONS_ATTRIBUTES[i]),
                    new Attribute("attribute.irons_spellbooks." + IRONS_ATTRIBUTES[i], IRONS_DEFAULTS[i]));
        }
        // The login comes last, so the login listeners registered above run.
        // PlayerStatsEvents.onLogin then grants the base stat points and marks the stats dirty.
        logIn(new ServerPlayer(serverLevel, "Player"));
    }

    /** The mod's classes, found in the folder RagnarStats was loaded from, as Forge scans a mod's jar. */
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(RagnarStats.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root.resolve("com/briletra/ragnarstats"))) {
            // The stream is turned into an Iterable through its iterator so that a for-each can
            // walk it. The try-with-resources closes the walk.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                // The class name comes from the path relative to root. For example,
                // root/com/briletra/ragnarstats/core/net/Network.class becomes
                // com.briletra.ragnarstats.core.net.Network.
                String name = root.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                // Loading with initialize false does not run static initializers during the scan.
                // They run only when a class is first used.
                classes.add(Class.forName(name, false, RagnarStats.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** A player joins: the client gets its own LocalPlayer, which learns its values only from the server. */
    private void logIn(ServerPlayer joining) {
        player = joining;
        mc.integratedServerPlayer = joining;
        // Each login gives the client a new LocalPlayer, so nothing stays on the client from an
        // earlier player.
        mc.f_91074_ = new LocalPlayer(clientLevel, "Player");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joining));
    }

    /** Plays one line; one server tick of the player passes before what it did is printed. */
    public String run(String line) {
        // The line is split on runs of whitespace, and w[0] picks the action. Arguments are read
        // from w[1] and w[2] without checking the count.
        String[] w = line.trim().split("\\s+");
        Supplier<String> print = switch (w[0]) {
            case "op" -> {
                permissionLevel = Integer.parseInt(w[1]);
                yield () -> "permission level " + permissionLevel;
            }
            case "tick" -> {
                // The loop starts at 1 because the call after the switch adds the last step. For
                // example, "tick 3" runs it twice here and once below, making three; "tick", "tick
                // 1" and "tick 0" all end with one.
                for (int i = 1; i < (w.length > 1 ? Integer.parseInt(w[1]) : 1); i++) player.m_8119_();
                yield this::ironsAttributes;
            }
            case "key" -> {
                if (w[1].equalsIgnoreCase("ESC")) {
                    if (mc.f_91080_ != null) mc.f_91080_.m_7379_();
                } else {
                    // Only the first character counts, and it is uppercased, so "key c" and "key
                    // Cancel" both give 'C'.
                    KeyMapping.m_90835_(InputConstants.m_84827_(Character.toUpperCase(w[1].charAt(0)), 0));
                    MinecraftForge.EVENT_BUS.post(new InputEvent.Key());
                }
                yield this::screen;
            }
            case "click", "drag", "release" -> {
                // The drag delta is measured from the previous stored position. After "click 10
                // 10", the line "drag 15 12" passes dx 5 and dy 2.
                double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]);
                if (mc.f_91080_ != null) {
                    if (w[0].equals("click")) mc.f_91080_.m_6375_(x, y, 0);
                    else if (w[0].equals("drag")) mc.f_91080_.m_7979_(x, y, 0, x - mouseX, y - mouseY);
                    else mc.f_91080_.m_6348_(x, y, 0);
                }
                // The position is stored even when no screen is open, so the next drag and the
                // next drawing use it.
                mouseX = x;
                mouseY = y;
                yield this::screen;
            }
            case "hud" -> this::hud;
            case "relog" -> {
                // The serialized capability tag is all that passes from the old player to the new
                // one. logIn then posts a fresh login event for the returning player.
                CompoundTag saved = player.serializeCaps();
                ServerPlayer returning = new ServerPlayer(serverLevel, "Player");
                returning.deserializeCaps(saved);
                logIn(returning);
                yield () -> "logged in again";
            }
            case "respawn" -> {
                player.invalidateCaps(); // the dead player is removed from the world, as the host does
                ServerPlayer respawned = new ServerPlayer(serverLevel, "Player");
                // The Clone event receives the new player and the old one. player is reassigned
                // only after the post, because the old player is still needed as the event's
                // source.
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
                player = respawned;
                mc.integratedServerPlayer = respawned;
                // logIn is not called here, so no PlayerLoggedInEvent is posted for the respawned
                // player.
                mc.f_91074_ = new LocalPlayer(clientLevel, "Player");
                yield () -> "respawned";
            }
            default -> {
                // The command runs now, before the tick below, and its text is captured in out.
                // The printout therefore shows the state from before that tick.
                String out = line.startsWith("/") ? command(line.trim().substring(1)) : "unknown input: " + line;
                yield () -> out;
            }
        };
        // This runs for every action, including failed commands and unknown input, before any
        // printout is built.
        player.m_8119_();
        return print.get();
    }

    /** A chat command run as the player: its feedback, or its error. */
    private String command(String input) {
        List<String> feedback = new ArrayList<>();
        try {
            // Each feedback message the command sends is collected through the lambda. If none
            // arrives, the integer result from execute is reported instead, as in "no feedback
            // (result 0)".
            int result = dispatcher.execute(input, new CommandSourceStack(player, permissionLevel, c -> feedback.add(c.getString())));
            return feedback.isEmpty() ? "no feedback (result " + result + ")" : String.join("\n", feedback);
        } catch (CommandSyntaxException e) {
            // Syntax and permission failures become a single "error: " line and are not thrown
            // further.
            return "error: " + e.getMessage();
        }
    }

    private String ironsAttributes() {
        Registry<Attribute> attributes = registries.m_175515_(Registries.f_256728_);
        StringBuilder out = new StringBuilder();
        for (String name : IRONS_ATTRIBUTES) {
            ResourceLocation id = new ResourceLocation("irons_spellbooks", name);
            // Locale.ROOT keeps '.' as the decimal separator. Each line reads like
            // "irons_spellbooks:max_mana = 100.000".
            out.append(String.format(Locale.ROOT, "%s = %.3f%n", id, player.m_21051_(attributes.m_7745_(id)).m_22135_()));
        }
        // trim removes the line break after the last attribute.
        return out.toString().trim();
    }

    private String screen() {
        if (mc.f_91080_ == null) return "no screen open";
        GuiGraphics graphics = new GuiGraphics();
        // The stored pointer position is truncated to int before drawing.
        mc.f_91080_.m_88315_(graphics, (int) mouseX, (int) mouseY, 0.0F);
        return mc.f_91080_.getClass().getSimpleName() + "\n" + String.join("\n", graphics.drawn);
    }

    private String hud() {
        GuiGraphics graphics = new GuiGraphics();
        // The game draws its overlays one by one, each followed by its own Post event.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, new NamedGuiOverlay(overlay.id())));
        }
        // The text is returned only after every overlay's Post event has run, so the output holds
        // everything drawn across all of them.
        return graphics.drawn.isEmpty() ? "nothing drawn" : String.join("\n", graphics.drawn);
    }

    public static void main(String[] args) throws Exception {
        // Unlike the tests, which pass null, this uses a config folder on disk.
        SingleplayerWorld world = new SingleplayerWorld(Path.of("config"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank lines are skipped entirely, so they neither print nor tick.
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            System.out.println(world.run(line));
        }
    }
}
