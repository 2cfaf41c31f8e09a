/*
 * Id helpers: a 32-character hex session id made from a random UUID without dashes, and a random
 * int in the range 0 to Integer.MAX_VALUE, upper bound excluded.
 */
package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * Session and random id helpers.
 */
public class SceneUtil {
    private static final Random RANDOM = new Random();

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
