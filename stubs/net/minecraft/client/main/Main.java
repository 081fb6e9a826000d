// Stand-in for Minecraft's own main class with Forge, which no registry serves here: plays the host's
// part in one process, as a single-player world does. It loads the @Mod class, builds a small world,
// posts the host's events, ticks 20 times a second and reads standard input as the chat line:
// "/command", "text<Tab>" for completions, "F2" for a screenshot, "console: /command" for the server
// console, end of input or /stop to quit.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import javax.imageio.ImageIO;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Main {
    /** The mod's class, as its mods.toml and @Mod annotation name it to the loader. */
    private static final String MOD_CLASS = "com.example.ambientdread.AmbientDread";
    private static final int FRAME_WIDTH = 480;
    private static final int FRAME_HEIGHT = 270;
    private static final String EOF = "\u0000eof";
    /** A line that starts with this runs on the server console, which has no player. */
    private static final String CONSOLE = "console: ";
    private static boolean screenshotRequested;

    private Main() {}

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        Path gameDir = Path.of(args.length >= 2 && args[0].equals("--gameDir") ? args[1] : "run");
        FMLPaths.loadAbsolutePaths(gameDir);
        FMLEnvironment.dist = Dist.CLIENT;
        Class<?> modClass = Class.forName(MOD_CLASS);
        System.out.println("[forge] loading mod " + modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext());

        ServerLevel level = new ServerLevel();
        MinecraftServer server = new MinecraftServer(level);
        buildWorld(level);
        UUID uuid = UUID.nameUUIDFromBytes("Player".getBytes());
        ServerPlayer serverPlayer = new ServerPlayer(level, uuid, "Player");
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel(level);
        mc.player = new LocalPlayer(uuid, "Player");
        mc.level.players().add(mc.player);
        level.players().add(serverPlayer);
        server.getPlayerList().getPlayers().add(serverPlayer);
        teleport(serverPlayer, mc.player, 0, 30, 0);

        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommandDispatcher();
        registerHostCommands(dispatcher, serverPlayer, mc.player);
        ServerStartingEvent.BUS.post(new ServerStartingEvent(server));
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(dispatcher));
        LayeredDraw hud = new LayeredDraw();
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(hud));
        ClientPlayerNetworkEvent.LoggingIn.BUS.post(new ClientPlayerNetworkEvent.LoggingIn(mc.player));
        System.out.println("[game] Player joined at " + serverPlayer.blockPosition()
                + ". Type /commands, text<Tab> for completions, F2 for a screenshot, /stop to quit.");

        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line);
            } catch (Exception e) {
                System.out.println("[game] input closed: " + e);
            }
            input.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();

        // As on a server, op-permission-level in server.properties sets the player's level (4 when absent).
        Properties serverProperties = new Properties();
        Path propertiesFile = gameDir.resolve("server.properties");
        if (Files.exists(propertiesFile)) {
            try (Reader in = Files.newBufferedReader(propertiesFile)) {
                serverProperties.load(in);
            }
        }
        int permissionLevel = Integer.parseInt(serverProperties.getProperty("op-permission-level", "4").trim());
        CommandSourceStack player = new CommandSourceStack(serverPlayer, level, permissionLevel);
        CommandSourceStack console = new CommandSourceStack(null, level, Commands.LEVEL_OWNERS);
        long next = System.nanoTime();
        while (true) {
            level.tick();
            TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(server));
            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
            mc.runAllTasks();
            BufferedImage frame = new BufferedImage(FRAME_WIDTH, FRAME_HEIGHT, BufferedImage.TYPE_INT_ARGB);
            GuiGraphicsExtractor gfx = new GuiGraphicsExtractor(frame);
            gfx.fill(0, 0, FRAME_WIDTH, FRAME_HEIGHT, 0xFF8A8F94);
            hud.render(gfx, DeltaTracker.ZERO);
            if (screenshotRequested) {
                // As in the game, F2 saves the next frame drawn after the key press.
                screenshotRequested = false;
                Path dir = Files.createDirectories(gameDir.resolve("screenshots"));
                File file = dir.resolve("frame-" + System.currentTimeMillis() + ".png").toFile();
                ImageIO.write(frame, "png", file);
                System.out.println("[game] Saved screenshot as " + file);
            }
            for (String line; (line = input.poll()) != null; ) {
                if (line.equals(EOF) || line.equals("/stop")) {
                    System.out.println("[game] stopping");
                    return;
                }
                handleLine(line, dispatcher, line.startsWith(CONSOLE) ? console : player);
            }
            next += 50_000_000L;
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000L));
        }
    }

    /** Surface at y 64; the spawn at (0, 30, 0) is dark, with torches and a door within reach. */
    private static void buildWorld(ServerLevel level) {
        level.setBlock(new BlockPos(12, 30, 6), Blocks.TORCH.defaultBlockState(), 3);
        level.setBlock(new BlockPos(-10, 31, 8), Blocks.WALL_TORCH.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), 3);
        level.setBlock(new BlockPos(6, 30, -9), Blocks.SOUL_TORCH.defaultBlockState(), 3);
        level.setBlock(new BlockPos(0, 30, -20), Blocks.OAK_DOOR.defaultBlockState(), 3);
        level.setBlock(new BlockPos(0, 31, -20), Blocks.OAK_DOOR.defaultBlockState()
                .setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 3);
    }

    private static void teleport(ServerPlayer serverPlayer, LocalPlayer localPlayer, int x, int y, int z) {
        serverPlayer.setPos(x + 0.5, y, z + 0.5);
        localPlayer.setPos(x + 0.5, y, z + 0.5);
    }

    /** The host's own /tp and /time, so the player can reach the conditions the mod reacts to. */
    private static void registerHostCommands(CommandDispatcher<CommandSourceStack> dispatcher,
                                             ServerPlayer serverPlayer, LocalPlayer localPlayer) {
        IntegerArgumentType coordinate = IntegerArgumentType.integer(-30_000_000, 30_000_000);
        dispatcher.register(Commands.literal("tp").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.argument("x", coordinate).then(Commands.argument("y", coordinate)
                        .then(Commands.argument("z", coordinate).executes(ctx -> {
                            int x = IntegerArgumentType.getInteger(ctx, "x");
                            int y = IntegerArgumentType.getInteger(ctx, "y");
                            int z = IntegerArgumentType.getInteger(ctx, "z");
                            teleport(serverPlayer, localPlayer, x, y, z);
                            ctx.getSource().sendSuccess(() -> Component.literal(
                                    "Teleported Player to " + x + ", " + y + ", " + z), true);
                            return 1;
                        })))));
        dispatcher.register(Commands.literal("time").requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("set")
                        .then(Commands.literal("day").executes(ctx -> setTime(ctx.getSource(), 1000)))
                        .then(Commands.literal("night").executes(ctx -> setTime(ctx.getSource(), 13000)))));
    }

    private static int setTime(CommandSourceStack source, long time) {
        source.getLevel().setDayTime(time);
        source.sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return 1;
    }

    private static void handleLine(String line, CommandDispatcher<CommandSourceStack> dispatcher,
                                   CommandSourceStack player) throws CommandSyntaxException {
        line = line.startsWith(CONSOLE) ? line.substring(CONSOLE.length()) : line;
        String command = line.startsWith("/") ? line.substring(1) : line;
        if (line.endsWith("\t")) {
            System.out.println("[completions] " + dispatcher.getCompletionSuggestions(command.substring(0, command.length() - 1), player));
        } else if (line.trim().equals("F2")) {
            screenshotRequested = true;
        } else if (line.startsWith("/")) {
            try {
                System.out.println("[command] " + line + " -> result " + dispatcher.execute(command, player));
            } catch (CommandSyntaxException e) {
                System.out.println("[chat error] " + e.getMessage());
            }
        } else if (!line.isBlank()) {
            System.out.println("[chat] <Player> " + line);
        }
    }
}
