package com.example.ambientdread.server;

import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * A server-authoritative event that changes the world near a player. Server
 * events require the server because they modify shared world state.
 */
public interface ServerEvent {

    /** Stable identifier used for command lookup and weighting. */
    String id();

    /** Minimum dread tier at which this event can fire. */
    DreadTier minTier();

    /** Whether this event is enabled in the current config. */
    boolean enabled(DreadConfig cfg);

    /** Base relative weight vs. other events (frequency tuning). */
    double weight(DreadConfig cfg);

    /**
     * Performs the world change near the player.
     *
     * @param intensity strength in [0,1]; events may scale radius/count with it
     * @return true when something actually changed in the world
     */
    boolean fire(ServerLevel level, ServerPlayer player, float intensity);
}
