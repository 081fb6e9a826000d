/*
 * Tests DreadMath against the default DreadConfig.Dread values. It covers the per-second rate
 * built from light, depth, sky, time of day, hunger, health and time away from the sun, the
 * per-tick step, and the tier thresholds.
 */
package com.example.ambientdread.dread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.ambientdread.config.DreadConfig;

import org.junit.jupiter.api.Test;

class DreadMathTest {
    private final DreadConfig.Dread cfg = new DreadConfig().dread;

    /**
     * Holds the last three inputs at 20, 20.0 and 0.0. The first test shows they add no pressure,
     * since its expected sums contain no term for them.
     */
    private static DreadInputs at(int light, int y, boolean sky, boolean day) {
        return new DreadInputs(light, y, sky, day, Double.MAX_VALUE, 20, 20.0, 0.0);
    }

    @Test
    void onlyALitDaytimeSkyIsSafe() {
        assertEquals(-3.0, DreadMath.ratePerSecond(at(15, 70, true, true), cfg));
        // At night under the sky: night and isolation, no darkness weight at light 4.
        assertEquals(0.8 + 0.3, DreadMath.ratePerSecond(at(4, 70, true, false), cfg), 1e-9);
        // Pitch dark underground: full darkness, depth and isolation.
        assertEquals(2.0 + 1.0 + 0.3, DreadMath.ratePerSecond(at(0, 30, false, true), cfg), 1e-9);
    }

    @Test
    void lowHungerHealthAndTimeAwayFromTheSunAddPressure() {
        DreadInputs worn = new DreadInputs(15, 70, true, false, Double.MAX_VALUE, 6, 8.0, 150.0);
        assertEquals(0.8 + 0.3 + 0.5 + 1.0 + 0.2, DreadMath.ratePerSecond(worn, cfg), 1e-9);
    }

    @Test
    void stepIsCappedPerTickClampedAndFrozenByZeroIntensity() {
        DreadInputs dark = at(0, 30, false, true);
        // The dark rate of 3.3 is cut to the per-tick cap, so 10.0 rises only to 10.5. 99.9 clamps
        // to 100, 0.2 at the -3.0 rate clamps to 0, and intensity 0.0 leaves 40.0 unchanged.
        assertEquals(10.5, DreadMath.step(10.0, dark, cfg, 1.0, 1.0));
        assertEquals(100.0, DreadMath.step(99.9, dark, cfg, 1.0, 1.0));
        assertEquals(0.0, DreadMath.step(0.2, at(15, 70, true, true), cfg, 1.0, 1.0));
        assertEquals(40.0, DreadMath.step(40.0, dark, cfg, 0.0, 1.0));
    }

    @Test
    void tiersFollowTheThresholds() {
        // Each threshold is inclusive: 25.0 is already uneasy while 24.9 is still calm.
        assertEquals(DreadTier.CALM, DreadTier.of(24.9, cfg));
        assertEquals(DreadTier.UNEASY, DreadTier.of(25.0, cfg));
        assertEquals(DreadTier.AFRAID, DreadTier.of(50.0, cfg));
        assertEquals(DreadTier.DREAD, DreadTier.of(75.0, cfg));
    }
}
