package com.example.ambientdread.client.event;

import com.example.ambientdread.AmbientDread;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;
import com.example.ambientdread.event.WeightedPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;

/**
 * Schedules ambient events so they feel unpredictable but never overwhelming.
 *
 * <h3>Cadence</h3>
 * Rolls happen on a randomised interval drawn from the scheduler's
 * {@code minIntervalTicks} / {@code maxIntervalTicks} settings. The probability of an event
 * actually firing on a given roll is
 * {@code masterFrequency * intensity * tierFactor}, where the tier factor ramps from 0 (CALM:
 * nothing) up to 1 (DREAD: full density) — more dread, more scares.
 *
 * <h3>Selection</h3>
 * Selection is weighted across the enabled events whose {@link AmbientEvent#minTier()} the
 * current tier satisfies.
 *
 * <h3>Pacing</h3>
 * A global cooldown ({@code globalCooldownTicks}) spaces events out so they never stack into a
 * wall of scares.
 */
public class EventScheduler {

    /**
     * Insertion order is kept; trigger() searches in this order.
     */
    private final List<AmbientEvent> events = new ArrayList<>();
    private final Random random = new Random();

    /** Ticks until the next roll occurs. */
    private int ticksUntilRoll;
    /** Global cooldown ticks remaining before another event may fire. */
    private int cooldown;

    public void register(AmbientEvent event) {
        events.add(event);
    }

    /** Probability gate per roll, scaled by tier so dread adds intensity, not wallpaper. */
    private static double tierFactor(DreadTier tier) {
        return switch (tier) {
            case CALM -> 0.0;
            case UNEASY -> 0.4;
            case AFRAID -> 0.7;
            case DREAD -> 1.0;
        };
    }

    /**
     * Advance the scheduler. Call once per client tick with the current tier. Handles both
     * autonomous rolls and cooldown decay.
     */
    public void tick(Minecraft mc, DreadTier tier) {
        DreadConfig cfg = DreadConfig.get();
        // This returns before the countdowns, so both cooldown and the roll timer freeze while
        // disabled.
        if (!cfg.enabled || !cfg.scheduler.enabled) {
            return;
        }
        // Cooldown also counts down on ticks spent waiting for the next roll.
        if (cooldown > 0) {
            cooldown--;
        }
        if (ticksUntilRoll > 0) {
            ticksUntilRoll--;
            return;
        }
        // Re-roll the next interval regardless of whether we fire — drifts the cadence.
        scheduleNextRoll(cfg);

        // A roll that lands in cooldown or in CALM is used up without firing; the next one is
        // already scheduled.
        if (cooldown > 0 || tier == DreadTier.CALM) {
            return;
        }

        // Example: masterFrequency 0.5, intensity 0.8, AFRAID 0.7 gives a 0.28 chance. Only
        // intensity is clamped, so masterFrequency of 1 or more at DREAD fires on every roll. A
        // chance of 0 never fires.
        double chance = cfg.scheduler.masterFrequency * clamp01(cfg.intensity) * tierFactor(tier);
        if (random.nextDouble() >= chance) {
            return;
        }

        fireOne(mc, tier, cfg);
    }

    private void fireOne(Minecraft mc, DreadTier tier, DreadConfig cfg) {
        // Build the eligible set + a weight vector aligned 1:1 for WeightedPicker.pick().
        List<AmbientEvent> eligible = new ArrayList<>();
        for (AmbientEvent e : events) {
            // Events with zero or negative weight are left out. weight() is called again below,
            // once per eligible event.
            if (e.enabled(cfg) && tier.atLeast(e.minTier()) && e.weight(cfg) > 0.0) {
                eligible.add(e);
            }
        }
        if (eligible.isEmpty()) {
            return;
        }
        double[] weights = new double[eligible.size()];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = eligible.get(i).weight(cfg);
        }
        int idx = WeightedPicker.pick(weights, random.nextDouble());
        // A negative index from the picker means no event is fired and no cooldown starts.
        if (idx < 0) {
            return;
        }
        AmbientEvent chosen = eligible.get(idx);
        try {
            chosen.fire(mc, tier, 1.0f); // local rolls are full intensity; scaling via volume/strength inside
        } catch (Exception ex) {
            // One bad effect must never crash the game — log and move on.
            AmbientDread.LOGGER.warn("Ambient Dread: event '{}' threw while firing.", chosen.id(), ex);
        }
        // Set even if fire() threw, and always at least one tick.
        cooldown = Math.max(1, cfg.scheduler.globalCooldownTicks);
    }

    /** Read-only view of registered events. */
    public List<AmbientEvent> events() {
        return Collections.unmodifiableList(events);
    }

    /**
     * Manually fire an event by id, e.g. when the server requests one. Returns {@code true} if
     * an event matched.
     */
    public boolean trigger(Minecraft mc, DreadTier tier, String id, float intensity) {
        // Manual triggers skip enabled(), minTier, weight, the chance roll and cooldown, and they
        // start no cooldown.
        for (AmbientEvent e : events) {
            if (e.id().equals(id)) {
                try {
                    e.fire(mc, tier, intensity);
                } catch (Exception ex) {
                    AmbientDread.LOGGER.warn("Ambient Dread: manual trigger of '{}' threw.", id, ex);
                }
                return true;
            }
        }
        return false;
    }

    private void scheduleNextRoll(DreadConfig cfg) {
        // Example: min 200 and max 600 give a wait of 200 to 600 ticks inclusive. A max below min
        // is raised to min, which makes the interval fixed.
        int min = Math.max(1, cfg.scheduler.minIntervalTicks);
        int max = Math.max(min, cfg.scheduler.maxIntervalTicks);
        ticksUntilRoll = min + random.nextInt(max - min + 1);
    }

    /** Reset timers, e.g. when entering a new world. */
    public void reset() {
        // A zero roll timer means the first tick after a reset rolls at once.
        ticksUntilRoll = 0;
        cooldown = 0;
    }

    private static double clamp01(double v) {
        return v < 0.0 ? 0.0 : (v > 1.0 ? 1.0 : v);
    }
}
