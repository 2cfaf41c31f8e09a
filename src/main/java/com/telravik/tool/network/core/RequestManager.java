/*
 * Process-wide entry point that sends requests through one lazily created VolleyHttpClient. The
 * client is built on the first execute call from whatever Application has been set at that moment.
 * setApplication therefore has to run before the first request, because later calls do not rebuild
 * the client.
 */
package com.telravik.tool.network.core;

import android.app.Application;

import com.telravik.tool.network.request.NetworkRequest2;
import com.telravik.tool.network.response.IResponse;
import com.telravik.tool.network.volley.VolleyHttpClient;

public class RequestManager {

    private Application application;

    private Call2 cachedCall;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return CostBuilder.instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public <T> Call2 execute(NetworkRequest2 request, IResponse<T> iResponse) {
        if (cachedCall == null) {
            // Created only once and then reused for every request. The application passed in is
            // whatever was set at this moment, possibly null.
            cachedCall = new VolleyHttpClient(application);
        }
        ((VolleyHttpClient) cachedCall).send(request, iResponse);
        return (VolleyHttpClient) cachedCall;
    }

    /**
     * Holder idiom: the instance is created when this nested class is first loaded, which the JVM
     * does lazily and with thread-safe initialisation.
     */
    private static class CostBuilder {
        private static final RequestManager instance = new RequestManager();
    }
}
