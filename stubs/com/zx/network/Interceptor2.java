// Stand-in for the ZX device-id SDK's Interceptor2: one step of a request, which passes it on through the Chain.
package com.zx.network;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface Interceptor2 {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        HttpResponse proceed(HttpRequest request, HttpURLConnection connection) throws IOException;
    }
}
