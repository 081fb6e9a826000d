/*
 * Tests EventScheduler with a Probe event that counts how often it fires. Each test starts from a
 * config where a roll comes every tick, a firing blocks the next one for 100 ticks, and the master
 * frequency is 2.0, which the tests expect to make every roll succeed. The tests cover the
 * cooldown, the tier gate, containment of an event that throws, and firing by id through trigger.
 */
package com.example.ambientdread.client.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ambientdread.TestGame;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EventSchedulerTest {

    /** Counts its firings; optionally throws, as a broken effect would. */
    private static final class Probe implements AmbientEvent {
        final DreadTier minTier;
        final boolean broken;
        /**
         * Incremented before a broken probe throws, so a firing that fails still counts.
         */
        int fired;

        Probe(DreadTier minTier, boolean broken) {
            this.minTier = minTier;
            this.broken = broken;
        }

        @Override public String id() { return "probe"; }
        @Override public DreadTier minTier() { return minTier; }
        /**
         * Always on with weight 1, so when a single probe is registered the weighted pick can only
         * choose it.
         */
        @Override public boolean enabled(DreadConfig cfg) { return true; }
        @Override public double weight(DreadConfig cfg) { return 1.0; }
        @Override public void fire(Minecraft mc, DreadTier tier, float intensity) {
            fired++;
            if (broken) throw new IllegalStateException("broken effect");
        }
    }

    private final Minecraft mc = Minecraft.getInstance();

    @BeforeEach
    void everyTickRollsAndEveryRollPasses() {
        TestGame.reset("{\"scheduler\": {\"minIntervalTicks\": 1, \"maxIntervalTicks\": 1,"
                + " \"globalCooldownTicks\": 100, \"masterFrequency\": 2.0}}");
    }

    @Test
    void atDreadAnEventFiresAndTheCooldownHoldsBackTheNext() {
        EventScheduler scheduler = new EventScheduler();
        Probe probe = new Probe(DreadTier.UNEASY, false);
        scheduler.register(probe);
        // The first tick already fires, because the first roll is due at once and passes.
        scheduler.tick(mc, DreadTier.DREAD);
        assertEquals(1, probe.fired);
        // These 99 ticks bring the count to 100 since the firing, all still inside the 100-tick
        // cooldown. The three ticks after them allow for exactly where the cooldown ends.
        for (int i = 0; i < 99; i++) scheduler.tick(mc, DreadTier.DREAD);
        assertEquals(1, probe.fired);
        for (int i = 0; i < 3; i++) scheduler.tick(mc, DreadTier.DREAD);
        assertEquals(2, probe.fired);
    }

    @Test
    void atCalmOrBelowAnEventsTierNothingFires() {
        EventScheduler scheduler = new EventScheduler();
        Probe probe = new Probe(DreadTier.DREAD, false);
        scheduler.register(probe);
        // CALM fires nothing at all, and AFRAID is still below this probe's DREAD tier.
        for (int i = 0; i < 50; i++) scheduler.tick(mc, DreadTier.CALM);
        for (int i = 0; i < 50; i++) scheduler.tick(mc, DreadTier.AFRAID);
        assertEquals(0, probe.fired);
    }

    @Test
    void aThrowingEventIsContainedAndStillStartsTheCooldown() {
        EventScheduler scheduler = new EventScheduler();
        Probe probe = new Probe(DreadTier.UNEASY, true);
        scheduler.register(probe);
        // Fifty ticks are fewer than the 100-tick cooldown. One firing therefore shows the throw
        // was caught and the cooldown still started; a second firing would mean it had not
        // started.
        for (int i = 0; i < 50; i++) scheduler.tick(mc, DreadTier.DREAD);
        assertEquals(1, probe.fired);
    }

    @Test
    void triggerFiresByIdRegardlessOfTierAndReportsUnknownIds() {
        EventScheduler scheduler = new EventScheduler();
        Probe probe = new Probe(DreadTier.DREAD, false);
        scheduler.register(probe);
        // A DREAD-tier probe fires on demand at CALM. trigger returns true for a known id, and
        // false for an unknown one without firing anything, which keeps the count at one.
        assertTrue(scheduler.trigger(mc, DreadTier.CALM, "probe", 0.5f));
        assertFalse(scheduler.trigger(mc, DreadTier.CALM, "nope", 0.5f));
        assertEquals(1, probe.fired);
    }
}
