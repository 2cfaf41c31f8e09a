// Stand-in for the ZX device-id SDK's RequestHelper: makes the HTTP client settings, checking host names with the
// SDK's CertHostnameVerifier. The SDK's signed request parameters (buildParams) are made from its native key, which
// is not in this tree: they cannot be built here.
package com.zx.network;

import java.util.HashMap;

public final class RequestHelper {
    public static HttpClientConfig client;

    public static void initClient() {
        HttpClientConfig config = new HttpClientConfig();
        config.hostnameVerifier = CertHostnameVerifier.INSTANCE;
        client = config;
    }

    public static HashMap<String, String> buildParams(String baseKey) {
        throw new UnsupportedOperationException("ZX request signing not available");
    }
}
