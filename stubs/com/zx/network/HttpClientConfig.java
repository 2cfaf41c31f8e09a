// Stand-in for the ZX device-id SDK's HttpClientConfig: the settings ConnectionInterceptor applies to a connection.
package com.zx.network;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class HttpClientConfig {
    public int connectTimeout = 10_000;
    public int readTimeout = 10_000;
    public boolean followRedirects = true;
    public SSLSocketFactory socketFactory;
    public HostnameVerifier hostnameVerifier;
}
