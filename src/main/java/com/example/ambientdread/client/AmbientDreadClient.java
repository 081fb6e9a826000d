package com.example.ambientdread.client;

import com.example.ambientdread.AmbientDread;
import com.example.ambientdread.client.event.EventScheduler;
import com.example.ambientdread.client.feature.AmbientSounds;
import com.example.ambientdread.client.feature.EnvironmentGlitches;
import com.example.ambientdread.client.feature.ScreenEffects;
import com.example.ambientdread.client.feature.Whispers;
import com.example.ambientdread.config.DreadConfig;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;

/**
 * Central wiring for the client-side horror layer.
 *
 * <ul>
 *   <li>{@link #DREAD} — the perception engine, advanced by the client every tick.</li>
 *   <li>{@link #SCHEDULER} — picks and fires ambient events according to current tier.</li>
 *   <li>{@link #SCREEN} — screen effects rendered as a HUD overlay.</li>
 * </ul>
 */
public final class AmbientDreadClient {

    /**
     * Static singletons: the tick listener, the login reset and receiveTrigger all act on these
     * same three instances.
     */
    public static final DreadManager DREAD = new DreadManager();
    public static final EventScheduler SCHEDULER = new EventScheduler();
    public static final ScreenEffects SCREEN = new ScreenEffects();

    /** Prevents instantiation of this utility holder. */
    private AmbientDreadClient() {}

    public static void init() {
        // Load config so events know which enabled/weight flags apply.
        DreadConfig.load();

        // Register every ambient event feature.
        AmbientSounds.register(SCHEDULER);
        // Registration order becomes the scheduler's list order, and trigger() fires the first
        // event whose id matches.
        EnvironmentGlitches.register(SCHEDULER);
        Whispers.register(SCHEDULER);
        SCREEN.register(SCHEDULER);

        // Render the HUD overlay.
        AddGuiOverlayLayersEvent.BUS.addListener(e ->
                e.getLayeredDraw().add(AmbientDread.id("dread_overlay"), SCREEN::render));

        // Drive the perception engine + scheduler from the client tick loop.
        TickEvent.ClientTickEvent.Post.BUS.addListener(e -> {
            Minecraft mc = Minecraft.getInstance();
            // These two run every tick whatever the gate below says; DREAD.tick returns early by
            // itself when paused or without a world.
            DREAD.tick(mc);          // compute dread from perception
            SCREEN.clientTick(mc);   // advance screen effects
            // The scheduler runs only in a world, unpaused and enabled, so its roll timer and
            // cooldown freeze at all other times.
            if (mc.player != null && mc.level != null && !mc.isPaused()
                    && DreadConfig.get().enabled) {
                SCHEDULER.tick(mc, DREAD.getTier()); // roll / fire ambient events
            }
        });

        // Reset per-world state when logging in so stale config doesn't linger.
        ClientPlayerNetworkEvent.LoggingIn.BUS.addListener(e -> {
            // Config is reloaded and all counters are zeroed on every login, so dread from the
            // last world does not carry into the next.
            DreadConfig.load();
            DREAD.reset();
            SCHEDULER.reset();
        });

        AmbientDread.LOGGER.info("Ambient Dread: client init. The dark is paying attention now.");
    }

    /**
     * Fires an ambient event by id on this client, e.g. when the server requests one.
     *
     * @param id        which event to fire (matches the events' {@code id()} values).
     * @param intensity 0.0–1.0 scaling.
     */
    public static void receiveTrigger(String id, float intensity) {
        // The tier comes from local dread, not from the server. The boolean from trigger() is
        // dropped, so an unknown id does nothing.
        Minecraft mc = Minecraft.getInstance();
        // Fires directly through the scheduler's trigger(), bypassing rolls and cooldowns.
        SCHEDULER.trigger(mc, DREAD.getTier(), id, intensity);
    }
}
