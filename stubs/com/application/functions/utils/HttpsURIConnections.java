// Stand-in for HttpsURIConnections of an unknown hardening SDK, which the app imports as java.net.HttpsURIConnections
// (a class no JDK or Android has, and no app may define in java.*): sk(key) hands it its key; the stand-in keeps it.
package com.application.functions.utils;

public class HttpsURIConnections {
    private static volatile String key;

    public static void sk(String secretKey) {
        key = secretKey;
    }
}
