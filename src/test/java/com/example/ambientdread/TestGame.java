/*
 * Plays the game host for every test. The static block runs once per run: it creates a temporary
 * game directory, points the config directory there, picks the client dist and constructs
 * AmbientDread once, then reads back the config file the mod wrote. After that it makes a first
 * world and registers the commands on that world's dispatcher and the overlay layers on the shared
 * HUD. Each later reset rewrites the config and builds new server and client worlds around one
 * player, then posts the start and login events. clientTicks, serverTicks and output then drive
 * the mod and capture what it prints.
 */
package com.example.ambientdread;

import com.example.ambientdread.config.DreadConfig;
import com.mojang.brigadier.CommandDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Plays the host's part for the tests: the mod is constructed once per test run, as Forge does,
 * with a temporary game directory, and {@link #reset} gives each test a fresh world and player.
 */
public final class TestGame {
    public static final Path GAME_DIR;
    public static final Path CONFIG_FILE;
    /** The config file as the mod's own first load wrote it. */
    public static final String FIRST_CONFIG;
    /**
     * Taken from the first server. Later resets make new servers, but the commands are registered
     * only on this dispatcher, so tests run every command through it.
     */
    public static final CommandDispatcher<CommandSourceStack> DISPATCHER;
    /**
     * Filled with layers only once, by the overlay event in the static block; tests render it
     * directly.
     */
    public static final LayeredDraw HUD = new LayeredDraw();
    /**
     * These three are replaced on each reset, so tests must read them after reset rather than keep
     * their own copies.
     */
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("ambientdread");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // Must run before the mod is built, so that CONFIG_FILE resolves to
        // GAME_DIR/config/ambientdread.json, the path DreadConfigTest checks.
        FMLPaths.loadAbsolutePaths(GAME_DIR);
        CONFIG_FILE = FMLPaths.CONFIGDIR.get().resolve("ambientdread.json");
        // The dist is set before the mod is constructed, so construction sees a client
        // environment.
        FMLEnvironment.dist = Dist.CLIENT;
        new AmbientDread(new FMLJavaModLoadingContext());
        try {
            // Read right after construction, before reset overwrites the same file with "{}".
            FIRST_CONFIG = Files.readString(CONFIG_FILE);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // A first world must exist before a dispatcher can be taken from its server.
        reset("{}");
        DISPATCHER = server.getCommandDispatcher();
        // Posted once for the whole run, unlike the start and login events, which reset posts
        // again each time.
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(DISPATCHER));
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(HUD));
    }

    private TestGame() {}

    /** Writes the config file and loads it. */
    public static void configure(String configJson) {
        try {
            Files.writeString(CONFIG_FILE, configJson);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The file is written first so that load reads exactly configJson; a failed write becomes
        // an unchecked IllegalStateException.
        DreadConfig.load();
    }

    /** Writes the config, starts a new world with the player at (0, 30, 0) and logs in. */
    public static void reset(String configJson) {
        configure(configJson);
        level = new ServerLevel();
        server = new MinecraftServer(level);
        // One UUID is shared by the server and client player, so both sides refer to the same
        // player.
        UUID uuid = UUID.randomUUID();
        player = new ServerPlayer(level, uuid, "Steve");
        level.players().add(player);
        // The server player goes into both the level's player list and the server's player list.
        server.getPlayerList().getPlayers().add(player);
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(level);
        mc.player = new LocalPlayer(uuid, "Steve");
        mc.level.players().add(mc.player);
        // Both players start at block (0, 30, 0), which is position (0.5, 30, 0.5).
        moveTo(0, 30, 0);
        // Posted only after the players are in place, so handlers that read the world or player
        // find the new ones.
        ServerStartingEvent.BUS.post(new ServerStartingEvent(server));
        ClientPlayerNetworkEvent.LoggingIn.BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.player));
    }

    public static void moveTo(double x, double y, double z) {
        // Adds 0.5 to x and z to stand in the middle of the block; y is the foot level as given.
        player.setPos(x + 0.5, y, z + 0.5);
        Minecraft.getInstance().player.setPos(x + 0.5, y, z + 0.5);
    }

    public static void clientTicks(int n) {
        for (int i = 0; i < n; i++) {
            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
            // Queued client tasks run after every tick, so work scheduled during that tick
            // finishes in the same step.
            Minecraft.getInstance().runAllTasks();
        }
    }

    public static void serverTicks(int n) {
        for (int i = 0; i < n; i++) {
            TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(server));
        }
    }

    /** Runs the work and returns what it printed. */
    public static String output(Runnable work) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush is on; everything printed goes into out until the old stream is restored.
        System.setOut(new PrintStream(out, true));
        try {
            work.run();
        } finally {
            // Restored in finally, so a throwing work still leaves System.out as it was; in that
            // case nothing is returned and the exception propagates.
            System.setOut(old);
        }
        return out.toString();
    }

    /** A command source for the current player, or the console when player is null. */
    public static CommandSourceStack source(ServerPlayer who, int permissionLevel) {
        // A null who gives a console source; the level is always the one from the latest reset.
        return new CommandSourceStack(who, level, permissionLevel);
    }
}
