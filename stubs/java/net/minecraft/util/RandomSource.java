// Stand-in for Minecraft's RandomSource: a seeded java.util.Random behind the game's random calls.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    /** Seeds come from one fixed sequence, so a run repeats. */
    private static final Random SEEDS = new Random(0);

    public static RandomSource create() {
        return new RandomSource(SEEDS.nextLong());
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    /** Restarts the sequence from the seed. */
    public void setSeed(long seed) {
        random.setSeed(seed);
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    /** A random int from min (included) to max (excluded). */
    public int m_216339_(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public double m_188500_() {
        return random.nextDouble();
    }

    public double m_188583_() {
        return random.nextGaussian();
    }
}
