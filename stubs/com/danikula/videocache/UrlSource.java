// Stand-in for AndroidVideoCache's URL source: length() asks the server for the content length (HTTP HEAD) once.
package com.danikula.videocache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlSource {
    private final String url;
    private volatile long length = Long.MIN_VALUE;

    UrlSource(String url) {
        this.url = url;
    }

    /** The content length in bytes, or -1 if the server does not tell it. */
    public long length() throws ProxyCacheException {
        if (length == Long.MIN_VALUE) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                int code = connection.getResponseCode();
                if (code >= 400) {
                    throw new ProxyCacheException("Error fetching length of " + url + ": HTTP " + code);
                }
                length = connection.getContentLengthLong();
            } catch (IOException e) {
                throw new ProxyCacheException("Error fetching length of " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return length;
    }
}
