/*
 * Downloads files by key with OkHttp into paths supplied by AutoStrategyStore, and uses inFlight
 * to refuse a key whose download is still running. fetch returns the path of an existing file at
 * once; otherwise it starts a download and relays the result. preload refreshes a key by deleting
 * its stored file and downloading it again, but it runs at most once per key every five minutes.
 * downloadFile enqueues the call and writes the body on OkHttp's callback thread, deleting the
 * target file if anything fails.
 */
package com.xm.ark.adcore.ad.controller;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.okhttp.OkhttpNetRequest;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class AdResourceLoader {
    /**
     * Locates, resolves and deletes files for each key; fetch, preload and the download callback
     * all use it.
     */
    private final AutoStrategyStore cache;

    /**
     * A synchronized set because download callbacks remove keys from OkHttp threads; a key is
     * added before a download starts and removed whether it succeeds or fails.
     */
    private final Set<String> inFlight;
    /**
     * Start time in milliseconds of the last preload for each key; only preload reads or writes
     * it.
     */
    private final Map<String, Long> lastRequestTimes;

    public AdResourceLoader(AutoStrategyStore cache) {
        this.cache = cache;
        this.inFlight = Collections.synchronizedSet(new HashSet<>());

        lastRequestTimes = new HashMap<>();
    }

    public void preload(final String key, String assetUrl) {
        // A key that is already downloading is skipped without changing its throttle timestamp.
        if (inFlight.contains(key)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }

        Long lastReportTime = lastRequestTimes.get(key);
        // A missing entry becomes 0, so the first preload of a key always passes. Example: last at
        // 1,000,000 and now 1,200,000 gives 200,000 < 300,000, so it returns; at 1,300,000 the
        // difference equals 300,000 and the preload proceeds.
        lastReportTime = lastReportTime == null ? 0 : lastReportTime;
        // throttle: at most one request per key every five minutes
        if (System.currentTimeMillis() - lastReportTime < 5 * 60 * 1000) {
            return;

        }
        // The time is recorded before downloading, so a failed download still blocks further
        // preloads of that key for five minutes.
        lastRequestTimes.put(key, System.currentTimeMillis());


        inFlight.add(key);


        // Removing the old file first means preload always replaces it; until the download
        // finishes, fetch finds no file and, with the key in flight, fails.
        File file = cache.findStrategyFile(key);
        if (file != null){
            boolean delete = cache.deleteFile(file);
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt(delete ? "" : "");
        }

        // These callbacks only clear the in-flight mark; preload reports no result to anyone.
        downloadFile(key, assetUrl, new ICommonRequestListener() {
            @Override
            public void onSuccess(Object data) {
                inFlight.remove(key);
            }

            @Override
            public void onFail(String errorMsg) {
                inFlight.remove(key);
            }
        });
    }

    /**
     * Checks run in order: stored file, then in-flight key, then download. The first two paths
     * call callback without a null check, so callers must pass a listener there.
     */
    public void fetch(final String assetKey, String assetUrl, final ICommonRequestListener<String> callback) {
        File cached = cache.findStrategyFile(assetKey);
        if (cached != null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            callback.onSuccess(cached.getAbsolutePath());
            return;
        }

        if (this.inFlight.contains(assetKey)) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            callback.onFail("already downloading");
            return;
        }

        this.inFlight.add(assetKey);
        downloadFile(assetKey, assetUrl, new ICommonRequestListener<String>(){
            @Override
            public void onSuccess(String data) {
                inFlight.remove(assetKey);
                if (callback != null){
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                inFlight.remove(assetKey);
                if (callback != null){
                    callback.onFail(errorMsg);
                }
            }
        });
    }

    /**
     * Does no in-flight bookkeeping; fetch and preload add and remove keys themselves. Every
     * callback runs on OkHttp's thread.
     */
    private void downloadFile(final String assetKey, String assetUrl, final ICommonRequestListener<String> callback) {
        Call call = OkhttpNetRequest.newOkHttpClient().newCall(new Request.Builder().url(assetUrl).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null){
                    callback.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File targetfile = cache.resolveFile(assetKey);

                StringDecryptor.decrypt("");
                Thread.currentThread().getName();
                StringDecryptor.decrypt("");
                targetfile.getAbsolutePath();

                boolean success = true;
                String errorMsg = null;
                BufferedSink sink = null;
                try {
                    // A non-2xx status is turned into an IOException so it takes the same
                    // delete-and-fail path as a write error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    sink = Okio.buffer(Okio.sink(targetfile));
                    // Streams the whole response body into the target file.
                    sink.writeAll(response.body().source());
                    sink.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    targetfile.delete(); // no part of a failed download is kept as the strategy file

                    success = false;
                    errorMsg = e.getMessage();
                } finally {
                    // Also closes the sink when writeAll throws before the close inside the try is
                    // reached.
                    if (sink != null) {
                        sink.close();
                    }
                }

                if (callback != null){
                    if (success){
                        // Success returns an absolute path, the same form fetch returns for a
                        // stored file, so callers handle both cases alike.
                        callback.onSuccess(targetfile.getAbsolutePath());
                    }else {
                        // The failure message is a fixed prefix followed by the caught exception's
                        // message.
                        callback.onFail(StringDecryptor.decrypt("") + errorMsg);
                    }
                }
            }
        });
    }
}
