package com.example.ambientdread.dread;

/**
 * Snapshot of the player's situation for one server tick.
 *
 * @param lightLevel            raw brightness at the player (0-15)
 * @param y                     player block Y
 * @param canSeeSky             whether the sky is visible from the player
 * @param isDay                 whether it is currently daytime in the dimension
 * @param nearestPlayerDistance distance to the nearest OTHER player (Double.MAX_VALUE if alone)
 * @param foodLevel             hunger (0-20)
 * @param health                current health in half-hearts
 * @param secondsSinceSun       how long since the player last could see the sun
 */
public record DreadInputs(
        int lightLevel,
        int y,
        boolean canSeeSky,
        boolean isDay,
        double nearestPlayerDistance,
        int foodLevel,
        double health,
        double secondsSinceSun) {
}
