package com.example.ambientdread.server;

import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadInputs;
import com.example.ambientdread.dread.DreadMath;
import com.example.ambientdread.dread.DreadTier;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-side authority for the dread value. Computes each player's dread per
 * tick and exposes the resulting tier for event scaling.
 */
public final class ServerDread {

    /** Tick interval used as the dt for the dread integrator. */
    private static final double SECONDS_PER_TICK = 1.0 / 20.0;

    /** Per-player dread state. */
    private static final class PlayerState {
        double dread;
        /** Ticks since the player last saw the sun, capped to bound the ramp term. */
        int ticksSinceSun;
    }

    /**
     * Entries stay until remove() is called. Map access is from the server tick.
     */
    private final Map<UUID, PlayerState> states = new HashMap<>();

    /**
     * Recomputes dread for every online player. Intended to be called once per
     * server tick.
     */
    public void tick(MinecraftServer server) {
        DreadConfig cfg = DreadConfig.get();
        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            // New players start at 0 dread.
            PlayerState s = states.computeIfAbsent(p.getUUID(), k -> new PlayerState());

            if (!cfg.enabled) {
                // When globally disabled, let dread drain toward calm quickly.
                s.dread = DreadMath.clamp(s.dread - 1.0, DreadMath.MIN, DreadMath.MAX);
                continue;
            }

            ServerLevel level = p.level();
            BlockPos pos = p.blockPosition();

            boolean canSeeSky = level.canSeeSky(pos);
            boolean isDay = level.isBrightOutside();
            // Sun only counts with the sky visible during the day, which matches DreadMath's safe
            // rule apart from light level.
            if (canSeeSky && isDay) {
                s.ticksSinceSun = 0;
            } else {
                // Capped at 72000 ticks (one hour), which is far past any sensible ramp and keeps
                // the counter bounded.
                s.ticksSinceSun = Math.min(s.ticksSinceSun + 1, 20 * 3600);
            }

            DreadInputs in = new DreadInputs(
                    level.getMaxLocalRawBrightness(pos),
                    pos.getY(),
                    canSeeSky,
                    isDay,
                    nearestOtherPlayerDistance(level, p),
                    p.getFoodData().getFoodLevel(),
                    p.getHealth(),
                    s.ticksSinceSun * SECONDS_PER_TICK);

            // cfg.intensity is passed unclamped, and step clamps it to [0,1].
            s.dread = DreadMath.step(s.dread, in, cfg.dread, cfg.intensity, SECONDS_PER_TICK);
        }
    }

    /** Distance to the nearest other player in the same level, or MAX_VALUE when alone. */
    private static double nearestOtherPlayerDistance(ServerLevel level, ServerPlayer self) {
        double best = Double.MAX_VALUE;
        // Only players in the same level count, so players in other dimensions leave this one
        // alone.
        for (ServerPlayer other : level.players()) {
            if (other == self) continue;
            double d = other.distanceTo(self);
            if (d < best) best = d;
        }
        return best;
    }

    /** Current tier for the given player. */
    public DreadTier getTier(UUID id) {
        PlayerState s = states.get(id);
        // An untracked player reads as 0, which is CALM unless uneasyThreshold is 0 or less.
        double d = s == null ? 0.0 : s.dread;
        return DreadTier.of(d, DreadConfig.get().dread);
    }

    /** Continuous dread value in [0,100]; 0 if the player is untracked. */
    public double getDread(UUID id) {
        PlayerState s = states.get(id);
        return s == null ? 0.0 : s.dread;
    }

    public void remove(UUID id) {
        states.remove(id);
    }
}
