/*
 * Each proceed call builds the next link at index + 1 and passes it to the interceptor at the
 * current index. That interceptor continues the chain by calling proceed on the link it was given,
 * so the last interceptor must answer without proceeding.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Interceptor chain that passes a request to the interceptors in list order to obtain an
 * {@link HttpResponse}.
 */
public class InterceptorChain implements Interceptor2.Chain {
    public final List<Interceptor2> interceptors;
    public final HttpURLConnection connection;
    public final int index;
    public final HttpRequest request;

    public InterceptorChain(List<Interceptor2> interceptors, HttpURLConnection connection,
                            int index, HttpRequest request) {
        this.interceptors = interceptors;
        this.connection = connection;
        this.index = index;
        this.request = request;
    }

    @Override
    public HttpResponse proceed(HttpRequest request, HttpURLConnection connection)
            throws IOException {
        // Calling proceed on a link past the last interceptor throws AssertionError.
        if (index >= interceptors.size()) throw new AssertionError();

        // The next link gets the request and connection passed in here, not this link's fields, so
        // an interceptor can replace either one.
        InterceptorChain next = new InterceptorChain(interceptors, connection, index + 1, request);
        Interceptor2 interceptor = interceptors.get(index);
        HttpResponse response = interceptor.intercept(next);

        // A null response, or one without a body, is rejected with an exception that names the
        // interceptor that returned it.
        if (response == null) {
            throw new NullPointerException(StringDecryptor.decrypt("") + interceptor
                    + StringDecryptor.decrypt(""));
        }

        if (response.body == null) {
            throw new IllegalStateException(StringDecryptor.decrypt("") + interceptor
                    + StringDecryptor.decrypt(""));
        }

        return response;
    }
}
