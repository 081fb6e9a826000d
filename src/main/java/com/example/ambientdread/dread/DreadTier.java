package com.example.ambientdread.dread;

import com.example.ambientdread.config.DreadConfig;

/**
 * Discrete tiers derived from the continuous dread value.
 */
public enum DreadTier {
    CALM, UNEASY, AFRAID, DREAD;

    /** Maps a continuous dread value to its tier using configured thresholds. */
    public static DreadTier of(double value, DreadConfig.Dread cfg) {
        // Thresholds are tested from most to least severe, so overlapping or misordered values
        // resolve to the most severe match.
        if (value >= cfg.dreadThreshold) return DREAD;
        if (value >= cfg.afraidThreshold) return AFRAID;
        if (value >= cfg.uneasyThreshold) return UNEASY;
        return CALM;
    }

    /** True when this tier is at least as severe as {@code other}. */
    public boolean atLeast(DreadTier other) {
        // Severity follows declaration order, so reordering the constants changes every
        // comparison.
        return this.ordinal() >= other.ordinal();
    }
}
