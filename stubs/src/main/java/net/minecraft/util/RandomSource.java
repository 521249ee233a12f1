// Stand-in for Minecraft 1.20.1: the game's source of random numbers.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        Random random = new Random();
        return new RandomSource() {
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            public double m_188500_() {
                return random.nextDouble();
            }

            public float m_188501_() {
                return random.nextFloat();
            }

            public double m_188583_() {
                return random.nextGaussian();
            }
        };
    }

    int m_188503_(int bound);

    double m_188500_();

    float m_188501_();

    double m_188583_();

    default double m_216328_(double mode, double deviation) {
        return mode + deviation * (m_188500_() - m_188500_());
    }
}
