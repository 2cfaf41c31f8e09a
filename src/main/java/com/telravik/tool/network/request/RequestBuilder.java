package com.telravik.tool.network.request;

import com.telravik.tool.network.core.Call2;
import com.telravik.tool.network.core.RequestManager;
import com.telravik.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilder implements RequestApi{

    private int method;
    private String url;
    private HashMap<String, Object> params;

    // Method code 2 is sent as a POST by the HTTP client
    public RequestApi post(String url) {
        this.method = 2;
        this.url = url;
        return this;
    }

    // Method code 1 is sent as a GET by the HTTP client
    public RequestApi get(String url) {
        this.method = 1;
        this.url = url;
        return this;
    }

    @Override
    public RequestApi addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    @Override
    public <T> Call2 execute(IResponse<T> response) {
        NetworkRequest2 request = new NetworkRequest2(method, url, null, params, null);

        return RequestManager.getInstance().execute(request, response);
    }
}
