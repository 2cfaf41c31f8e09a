// Stand-in for FixUtils of an unknown hardening SDK (com.application.functions.utils): sk(key) hands the SDK its key;
// the stand-in keeps it and hardens nothing.
package com.application.functions.utils;

public class FixUtils {
    private static volatile String key;

    public static void sk(String secretKey) {
        key = secretKey;
    }
}
