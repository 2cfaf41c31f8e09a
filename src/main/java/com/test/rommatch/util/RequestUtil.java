package com.test.rommatch.util;

/** Request settings of the permission module's HTTP client (read by {@link RequestInterceptor}). */
public final class RequestUtil {

    /** The value the module's requests carry; null until the module sets one. */
    public static String requestValue;

    private RequestUtil() {
    }
}
