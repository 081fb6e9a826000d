package com.example.ambientdread.event;

/**
 * Weighted random selection shared by the client and server schedulers.
 */
public final class WeightedPicker {

    private WeightedPicker() {
    }

    /**
     * Picks an index with probability proportional to its weight.
     *
     * @param weights non-negative weights, one per candidate
     * @param roll    a uniform value in [0,1), e.g. from {@code Random.nextDouble()}
     * @return the chosen index, or -1 when there is nothing to pick (no weights, or a total that
     *         is not above zero)
     */
    public static int pick(double[] weights, double roll) {
        double total = 0.0;
        for (double w : weights) {
            total += w;
        }
        if (weights.length == 0 || !(total > 0.0)) {
            return -1;
        }
        double target = roll * total;
        double running = 0.0;
        for (int i = 0; i < weights.length; i++) {
            running += weights[i];
            if (target < running) {
                return i;
            }
        }
        // Rounding can leave a roll just below 1 past the running total; it belongs to the last
        // index with a positive weight.
        for (int i = weights.length - 1; i >= 0; i--) {
            if (weights[i] > 0.0) {
                return i;
            }
        }
        return -1;
    }
}
