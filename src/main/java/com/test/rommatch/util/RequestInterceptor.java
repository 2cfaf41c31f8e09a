/*
 * OkHttp interceptor, shared as one instance, that rebuilds each outgoing request unchanged and
 * passes it down the chain.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String requestValue = RequestUtil.requestValue;
        return chain.proceed(chain.request().newBuilder().build());
    }

    public static final RequestInterceptor instance = new RequestInterceptor();
    /**
     * The private constructor makes instance the only object.
     */
    private RequestInterceptor() {}
}
