/*
 * Tests WeightedPicker.pick at the edges of each weight's share, and for empty and all-zero
 * weights.
 */
package com.example.ambientdread.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WeightedPickerTest {

    @Test
    void picksInProportionToWeightAtTheBoundaries() {
        // The total is 4, so index 0 takes rolls below 0.25, the zero weight takes none, and index
        // 2 takes 0.25 up to 1.
        double[] weights = {1.0, 0.0, 3.0};
        assertEquals(0, WeightedPicker.pick(weights, 0.0));
        assertEquals(0, WeightedPicker.pick(weights, 0.2499));
        assertEquals(2, WeightedPicker.pick(weights, 0.25));
        assertEquals(2, WeightedPicker.pick(weights, Math.nextDown(1.0)));
    }

    @Test
    void nothingToPickGivesANegativeIndex() {
        assertTrue(WeightedPicker.pick(new double[] {0.0, 0.0}, 0.5) < 0);
        assertTrue(WeightedPicker.pick(new double[0], 0.5) < 0);
    }
}
