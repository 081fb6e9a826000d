package com.example.ambientdread.server;

import com.example.ambientdread.AmbientDread;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;
import com.example.ambientdread.event.WeightedPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server-authoritative random event scheduler. Each player gets an independent
 * countdown; when it elapses and the dread tier permits, one of the
 * {@link ServerEvents} fires. Rolls are skipped when dread is calm or a
 * cooldown is active.
 */
public final class ServerEventScheduler {

    /** Per-player scheduler state. */
    private static final class Roll {
        /** Ticks remaining on the current countdown; 0 means ready to roll. */
        int ticksUntilRoll;
        /** Ticks remaining before a new event may fire. */
        int cooldown;
    }

    /**
     * State is keyed by UUID, so it survives respawns and level changes.
     */
    private final Map<UUID, Roll> rolls = new HashMap<>();
    private final Random random = new Random();

    /**
     * Advances the schedulers one server tick.
     *
     * @param server the running server
     * @param dread  the server dread authority supplying each player's tier
     */
    public void tick(MinecraftServer server, ServerDread dread) {
        DreadConfig cfg = DreadConfig.get();
        // While disabled, countdowns and cooldowns are frozen, not advanced.
        if (!cfg.enabled || !cfg.server.enabled || !cfg.server.scheduler.enabled) {
            return;
        }

        for (ServerPlayer p : server.getPlayerList().getPlayers()) {
            // A new Roll has a zero countdown, so a player's first roll comes on their first tick.
            Roll r = rolls.computeIfAbsent(p.getUUID(), k -> new Roll());

            // Always tick the cooldown down.
            if (r.cooldown > 0) r.cooldown--;

            // Countdown until the next eligible roll.
            if (r.ticksUntilRoll > 0) {
                r.ticksUntilRoll--;
                continue;
            }
            // Reschedule regardless; only fire if conditions allow.
            scheduleNext(r, cfg);

            // Anti-spam: respect the cooldown.
            if (r.cooldown > 0) continue;

            DreadTier tier = dread.getTier(p.getUUID());

            // Calm players get no random events.
            if (tier == DreadTier.CALM) continue;

            // With frequency 0.5, intensity 0.8 and AFRAID, the chance is 0.5 × 0.8 × 0.7 = 0.28.
            double chance = cfg.server.scheduler.masterFrequency
                    * clamp01(cfg.intensity)
                    * tierFactor(tier);
            // nextDouble is in [0,1), so a chance of 1 or more always passes and 0 or less never
            // does.
            if (random.nextDouble() >= chance) continue;

            if (fireOne(p.level(), p, tier, cfg)) {
                // The cooldown starts only after something actually changed. Math.max keeps it at
                // least one tick.
                r.cooldown = Math.max(1, cfg.server.scheduler.globalCooldownTicks);
            }
        }
    }

    /** Builds the eligible pool for the tier and fires one weighted event. */
    private boolean fireOne(ServerLevel level, ServerPlayer player, DreadTier tier, DreadConfig cfg) {
        List<ServerEvent> eligible = new ArrayList<>();
        for (ServerEvent e : ServerEvents.EVENTS) {
            if (!e.enabled(cfg)) continue;
            if (!tier.atLeast(e.minTier())) continue;
            // Events with a weight of zero or less are excluded, so the picker sees only positive
            // weights.
            if (e.weight(cfg) <= 0) continue;
            eligible.add(e);
        }
        if (eligible.isEmpty()) return false;

        double[] weights = new double[eligible.size()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = eligible.get(i).weight(cfg);
        }
        int idx = WeightedPicker.pick(weights, random.nextDouble());
        // A negative index is treated as no pick.
        if (idx < 0) return false;
        ServerEvent chosen = eligible.get(idx);
        try {
            // Scheduled events always fire at full strength, independent of cfg.intensity.
            return chosen.fire(level, player, 1.0f);
        } catch (Exception ex) {
            AmbientDread.LOGGER.warn("Ambient Dread: server event '{}' threw.", chosen.id(), ex);
            return false;
        }
    }

    /** Picks the next random roll delay within the configured interval range. */
    private void scheduleNext(Roll r, DreadConfig cfg) {
        int min = Math.max(1, cfg.server.scheduler.minIntervalTicks);
        int max = Math.max(min, cfg.server.scheduler.maxIntervalTicks);
        // With min 200 and max 600, the delay is 200–600 inclusive. A max below min collapses to
        // exactly min.
        r.ticksUntilRoll = min + random.nextInt((max - min) + 1);
    }

    /** Scales the base frequency by the tier. */
    private static double tierFactor(DreadTier tier) {
        return switch (tier) {
            // CALM never reaches here, because tick() skips it first.
            case CALM -> 0.0;
            case UNEASY -> 0.4;
            case AFRAID -> 0.7;
            case DREAD -> 1.0;
        };
    }

    private static double clamp01(double v) {
        return v < 0.0 ? 0.0 : (v > 1.0 ? 1.0 : v);
    }
}
