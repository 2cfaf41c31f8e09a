// Stand-in for the ZX device-id SDK's RealCall: runs a request through ConnectionInterceptor (which sets up and
// opens the connection) and then a last step that sends the body and reads the response.
package com.zx.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RealCall {
    public final HttpClientConfig client;
    public final HttpRequest request;

    public RealCall(HttpClientConfig client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        if (request.method != null) {
            connection.setRequestMethod(request.method);
        }
        if (request.body instanceof ByteArrayRequestBody && ((ByteArrayRequestBody) request.body).contentType != null) {
            connection.setRequestProperty("Content-Type", ((ByteArrayRequestBody) request.body).contentType.toString());
        }
        List<Interceptor2> interceptors = new ArrayList<>();
        interceptors.add(new ConnectionInterceptor(client));
        interceptors.add(new CallServer());
        return new InterceptorChain(interceptors, connection, 0, request).proceed(request, connection);
    }

    static final class CallServer implements Interceptor2 {
        @Override
        public HttpResponse intercept(Chain chain) throws IOException {
            InterceptorChain realChain = (InterceptorChain) chain;
            HttpURLConnection connection = realChain.connection;
            HttpRequest request = realChain.request;
            if (request.body instanceof ByteArrayRequestBody) {
                ByteArrayRequestBody body = (ByteArrayRequestBody) request.body;
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.content, body.offset, body.byteCount);
                }
            }
            HttpResponse.Builder builder = new HttpResponse.Builder();
            builder.request = request;
            builder.code = connection.getResponseCode();
            String message = connection.getResponseMessage();
            builder.message = message == null ? "" : message;
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    builder.headers.put(header.getKey(), header.getValue());
                }
            }
            InputStream stream = builder.code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (stream == null) {
                stream = new java.io.ByteArrayInputStream(new byte[0]);
            }
            builder.body = ResponseBody2.create(null, connection.getContentLength(), stream);
            return builder.build();
        }
    }
}
