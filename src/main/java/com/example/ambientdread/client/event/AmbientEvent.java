package com.example.ambientdread.client.event;

import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.client.Minecraft;

/**
 * A single ambient horror event. Implementations are pure client-side: they may play a sound,
 * spawn particles, or drive a screen effect — but they never modify world blocks, damage
 * entities, or affect game state.
 *
 * <p>Each event is registered with an {@link EventScheduler} along with the <em>minimum</em>
 * {@link DreadTier} at which it may fire — so subtle creaks surface early and only deeply
 * unsettling events reach {@link DreadTier#AFRAID} or {@link DreadTier#DREAD}.
 */
public interface AmbientEvent {

    /** Stable identifier, e.g. {@code "cave_wrong"}. Used to fire the event manually by id. */
    String id();

    /** The lowest atmosphere tier at which this event may occur. */
    DreadTier minTier();

    /** Whether this event is allowed to fire right now given the current config toggles. */
    boolean enabled(DreadConfig cfg);

    /**
     * Scheduling weight for this event (higher = more likely when it qualifies). Implementations
     * scale their base weight by their feature's frequency setting.
     */
    double weight(DreadConfig cfg);

    /**
     * Fire the event once. The implementation is responsible for playing its own sounds locally
     * ({@code level.playLocalSound}) and spawning its own particles locally, and MUST keep
     * everything client-side.
     *
     * @param mc        the Minecraft instance (provides player, level, sound manager)
     * @param tier      the current dread tier, for event variation
     * @param intensity 0.0 → 1.0 scalar passed for manual triggers and local rolls;
     *                  implementations should scale their volume/strength by it.
     */
    void fire(Minecraft mc, DreadTier tier, float intensity);

    /**
     * Whether this event scales its strength by the intensity passed to {@link #fire}. True by
     * default; events that ignore the intensity should override and return false.
     */
    default boolean hasIntensity() { return true; }
}
