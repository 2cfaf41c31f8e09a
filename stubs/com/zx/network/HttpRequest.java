// Stand-in for the ZX device-id SDK's HttpRequest: URL, headers and body of a request.
package com.zx.network;

import java.net.URL;
import java.util.Map;

public class HttpRequest {
    public URL url;
    public Map<String, String> headers;
    public RequestBody2 body;
}
