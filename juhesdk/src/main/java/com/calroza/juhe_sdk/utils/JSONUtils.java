package com.calroza.juhe_sdk.utils;

import java.util.Random;

public class JSONUtils {
    private static final Random random = new Random();

    /**
     * A per-item ad id: the entry's aid with a random fraction, so each item tells itself apart
     * while its whole part, the one that callers floor back to, stays the aid. An aid below 1
     * keeps the id below 1, so nothing is reported for it.
     */
    public static double getRandom(int aid) {
        return aid + random.nextDouble();
    }
}
