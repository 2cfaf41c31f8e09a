// Stand-in for the ZX device-id SDK's RequestHelper: makes the HTTP client settings, checking host names with the
// SDK's CertHostnameVerifier.
package com.zx.network;

public final class RequestHelper {
    public static HttpClientConfig client;

    public static void initClient() {
        HttpClientConfig config = new HttpClientConfig();
        config.hostnameVerifier = CertHostnameVerifier.INSTANCE;
        client = config;
    }
}
