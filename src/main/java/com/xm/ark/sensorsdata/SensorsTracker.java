/*
 * Lazily created singleton that passes event payloads to a SensorsDataUploadNetController bound to
 * the SDK application. track sends an encrypted event with a token and gives the caller no result.
 * post and sendJsonSilently forward payloads with the caller's listeners and put fallback
 * listeners in place of any null one, so the controller never receives a null listener.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.AdCoreSdk;

import org.json.JSONObject;

public class SensorsTracker {
    /**
     * Volatile so the double-checked lock in getInstance publishes the instance only once it is
     * fully constructed.
     */
    private static volatile SensorsTracker sInstance;
    /**
     * Captures whatever AdCoreSdk.getApplication() returns when the first getInstance call builds
     * the tracker.
     */
    private SensorsDataUploadNetController netController;

    public static SensorsTracker getInstance() {
        if (null == sInstance) {
            try {
                synchronized (SensorsTracker.class) {
                    if (null == sInstance) {
                        sInstance = new SensorsTracker();
                    }
                }
            } catch (Throwable e) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // A failure while constructing is rethrown to the caller. sInstance stays null, so
                // a later call tries to build it again.
                throw e;
            }
        }
        SensorsTracker instance = sInstance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private SensorsTracker(){
        netController = new SensorsDataUploadNetController(AdCoreSdk.getApplication());
    }

    /**
     * 上报埋点事件
     */
    public void track(String token, final JSONObject sensorsEvent) {
        // The token and event go to uploadEncryptedEvent. The server's reply and any error stop at
        // these listeners and are not passed back to the caller.
        netController.uploadEncryptedEvent(token, sensorsEvent, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long currentTimeMillis = System.currentTimeMillis();
                int sdkInt = Build.VERSION.SDK_INT;
                if (currentTimeMillis < sdkInt) {
                    System.out.println("i am a java");
                }
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 监听为空时使用空实现
     */
    public void post(final JSONObject params,
                          @Nullable final Response.Listener<JSONObject> responseListener,
                          @Nullable final Response.ErrorListener errorListener) {
        // A null response listener becomes NoOpJsonListener.INSTANCE and a null error listener
        // becomes a local lambda, so callers may pass null for either.
        netController.uploadPayload(params, responseListener == null ? NoOpJsonListener.INSTANCE : responseListener,
                errorListener == null ? error -> {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                } : errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 监听为空时使用空实现
     */
    public void sendJsonSilently(final JSONObject payload,
                                 final Response.Listener<JSONObject> responseListener,
                                 final Response.ErrorListener errorListener) {
        // Same null substitution as post, but with IgnoreVoidListener and IgnoreErrorListener, and
        // the payload goes through uploadRaw instead of uploadPayload.
        netController.uploadRaw(payload, responseListener == null ? IgnoreVoidListener.INSTANCE : responseListener,
                errorListener == null ? IgnoreErrorListener.INSTANCE : errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
