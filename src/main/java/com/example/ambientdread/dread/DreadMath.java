package com.example.ambientdread.dread;

import com.example.ambientdread.config.DreadConfig;

/**
 * Pure, Minecraft-free dread math.
 * Callers pass in already-fetched world "inputs" and receive an updated dread value.
 */
public final class DreadMath {

    /** Lowest and highest possible dread value. */
    public static final double MIN = 0.0;
    public static final double MAX = 100.0;

    private DreadMath() {
    }

    /**
     * Computes the signed dread change per second for the given situation.
     * Positive values raise dread; the result is independent of elapsed time.
     *
     * @param in  the situation snapshot
     * @param cfg the tuning configuration
     * @return dread delta per second (can be negative when safe)
     */
    public static double ratePerSecond(DreadInputs in, DreadConfig.Dread cfg) {
        // Light exactly at the threshold already counts as dark.
        boolean dark = in.lightLevel() <= cfg.darknessLightLevel;
        // Any spot without sky view counts as deep, even far above undergroundY, so an ordinary
        // roofed house adds undergroundRise.
        boolean deep = in.y() <= cfg.undergroundY || !in.canSeeSky();
        boolean nightOutside = !in.isDay() && in.canSeeSky();
        boolean alone = in.nearestPlayerDistance() >= cfg.isolationDistance;
        // Only a lit, sky-visible daytime spot is safe. Safe returns a fixed decay that ignores
        // hunger, health and isolation.
        boolean safe = !dark && in.canSeeSky() && in.isDay();

        if (safe) {
            // Dread only recovers in visible light outdoors during the day.
            return -cfg.decayPerSecond;
        }

        double rate = 0.0;

        if (dark) {
            // The darker it is (relative to threshold), the harder it weighs.
            double darkness = 1.0 - (double) in.lightLevel() / Math.max(1, cfg.darknessLightLevel);
            rate += cfg.darknessRise * clamp01(darkness);
        }
        if (deep) {
            rate += cfg.undergroundRise;
        }
        if (nightOutside) {
            rate += cfg.nightRise;
        }
        if (alone) {
            rate += cfg.isolationRise;
        }

        // Low hunger and low health add pressure.
        if (in.foodLevel() <= cfg.lowHungerLevel) {
            rate += cfg.lowHungerRise;
        }
        if (in.health() <= cfg.lowHealthLevel) {
            rate += cfg.lowHealthRise;
        }

        // Prolonged no-sun pressure, ramping up to noSunRise over noSunRampSeconds.
        if (cfg.noSunRampSeconds > 0.0) {
            // With a 60 s ramp and 30 s without sun, this adds half of noSunRise. A ramp of 0 or
            // less turns the term off.
            double ramp = clamp01(in.secondsSinceSun() / cfg.noSunRampSeconds);
            rate += cfg.noSunRise * ramp;
        }

        return rate;
    }

    /**
     * Advances the dread value by one step.
     *
     * @param current   current dread in [0,100]
     * @param in        the situation snapshot
     * @param cfg       tuning config
     * @param intensity global intensity in [0,1]
     * @param dtSeconds elapsed seconds in this step
     * @return the new dread value, clamped to [0,100] and limited per-tick
     */
    public static double step(double current, DreadInputs in, DreadConfig.Dread cfg,
                              double intensity, double dtSeconds) {
        // Intensity 0 freezes dread in both directions.
        double rate = ratePerSecond(in, cfg) * clamp01(intensity);
        double delta = rate * dtSeconds;
        // Limit the per-step change so a single bad tick can't spike dread.
        double cap = cfg.maxPerTickDelta;
        // The cap limits decay as well as rise.
        if (delta > cap) delta = cap;
        if (delta < -cap) delta = -cap;
        return clamp(current + delta, MIN, MAX);
    }

    public static double clamp(double v, double lo, double hi) {
        return v < lo ? lo : (v > hi ? hi : v);
    }

    private static double clamp01(double v) {
        return clamp(v, 0.0, 1.0);
    }
}
