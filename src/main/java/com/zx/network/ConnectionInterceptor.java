/*
 * Prepares an HttpURLConnection that is already open in the interceptor chain. It applies the
 * client's timeouts and redirect policy and, for one scheme, its TLS socket factory and hostname
 * verifier. It then copies the request headers onto the connection, connects, and hands both on
 * through proceed. The chain must be an InterceptorChain whose connection was created for the
 * request's URL; any other Chain type fails the cast.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionInterceptor implements Interceptor2 {
    public final HttpClientConfig client;

    public ConnectionInterceptor(HttpClientConfig client) {
        this.client = client;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        InterceptorChain realChain = (InterceptorChain) chain;
        HttpRequest request = realChain.request;
        HttpURLConnection connection = realChain.connection;
        connection.setDoInput(true);
        // Output is enabled only when a body exists, so bodiless requests do not set up an output
        // stream.
        connection.setDoOutput(request.body != null);
        connection.setConnectTimeout(client.connectTimeout);
        connection.setReadTimeout(client.readTimeout);
        connection.setInstanceFollowRedirects(client.followRedirects);
        connection.setUseCaches(false);

        String scheme = request.url.getProtocol();
        // The cast below holds only when the connection for this scheme is an HttpsURLConnection;
        // the null checks leave the platform defaults in place when the client sets no factory or
        // verifier.
        if (StringDecryptor.decrypt("RUVDQEQ=").equalsIgnoreCase(scheme)) {
            HttpsURLConnection conn = (HttpsURLConnection) connection;
            SSLSocketFactory socketFactory = client.socketFactory;
            if (socketFactory != null) {
                conn.setSSLSocketFactory(socketFactory);
            }
            HostnameVerifier hostnameVerifier = client.hostnameVerifier;
            if (hostnameVerifier != null) {
                conn.setHostnameVerifier(hostnameVerifier);
            }
        }

        Map<String, String> headers = request.headers;
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                // setRequestProperty replaces any earlier value for the same key, so each header
                // carries one value.
                connection.setRequestProperty(key, headers.get(key));
            }
        }

        // All settings and headers must be applied before connect, because HttpURLConnection
        // rejects most of these changes once connected.
        connection.connect();
        return realChain.proceed(request, connection);
    }
}
