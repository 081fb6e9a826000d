package com.example.ambientdread;

import com.example.ambientdread.client.AmbientDreadClient;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.net.DreadPayloads;
import com.example.ambientdread.server.DreadServerCommand;
import com.example.ambientdread.server.ServerDread;
import com.example.ambientdread.server.ServerEventScheduler;

import net.minecraft.resources.Identifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point for Ambient Dread.
 *
 * <p>Registers the network payloads, the server command and the server-side dread tracking and
 * event scheduler, and sets up the client layer when running on the client.
 */
@Mod(AmbientDread.MOD_ID)
public final class AmbientDread {
    public static final String MOD_ID = "ambientdread";
    public static final Logger LOGGER = LoggerFactory.getLogger("Ambient Dread");

    public AmbientDread(FMLJavaModLoadingContext context) {
        LOGGER.info("Ambient Dread: common init. Something is watching, but it will not hurt you.");
        // Config is loaded before any listener is registered so every listener reads a config from
        // its first call.
        DreadConfig.load();

        // Both sides: network payloads, the server command, and the server-side scheduler.
        DreadPayloads.register();
        RegisterCommandsEvent.BUS.addListener(e -> DreadServerCommand.build(e.getDispatcher()));
        // One ServerDread and one ServerEventScheduler live for the whole process and are shared
        // by every server tick.
        final ServerDread serverDread = new ServerDread();
        final ServerEventScheduler serverScheduler = new ServerEventScheduler();
        TickEvent.ServerTickEvent.Post.BUS.addListener(e -> {
            // Dread is ticked before the scheduler, so the scheduler reads dread already updated
            // for this tick.
            serverDread.tick(e.server());
            serverScheduler.tick(e.server(), serverDread);
        });
        // Reloaded on each server start so edits made since launch apply to the new server.
        ServerStartingEvent.BUS.addListener(e -> DreadConfig.load());

        // Client-only setup.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Client wiring only runs on the client distribution; a dedicated server never calls
            // it.
            AmbientDreadClient.init();
        }
    }

    /**
     * For example, id("dread_overlay") gives ambientdread:dread_overlay.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
