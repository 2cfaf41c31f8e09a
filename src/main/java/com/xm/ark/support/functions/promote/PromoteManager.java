/*
 * Turns a promote id into a link and can open it. getLink rejects ids of 0 or less. It answers
 * from a per-id in-memory cache when it can, and otherwise asks PromoteNetController and caches
 * whatever link string the response holds. Only answers that arrive are cached, so a failed
 * request is tried again next time. jumpLink wraps a found link in fixed text and hands it to
 * LaunchDispatcher, or shows a short toast when no link is found.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.core.launch.LaunchDispatcher;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PromoteManager instance;
    private Map<Integer, String> linkCache = new HashMap<>();
    private PromoteNetController netController;
    private Context appContext;

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static PromoteManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(context);
                }
            }
        }
        return instance;
    }

    public PromoteManager(Context context) {
        this.netController = new PromoteNetController(context);
        // Keeps only the application context, so this long-lived object holds no Activity.
        this.appContext = context.getApplicationContext();
    }

    private void deliverResult(String link, IPromoteCallback callback) {
        // Success needs a non-empty link that also differs from one reserved string value;
        // anything else reports false with a null url.
        if (!TextUtils.isEmpty(link) && !link.equals(StringDecryptor.decrypt(""))) {
            callback.getLinkResult(true, link);
        } else {
            callback.getLinkResult(false, null);
        }
    }

    public void getLink(int promoteId, IPromoteCallback callback) {
        // Ids of 0 or less fail at once without touching the cache or network.
        if (promoteId <= 0) {
            callback.getLinkResult(false, null);
            return;
        }
        if (linkCache.containsKey(promoteId)) {
            deliverResult(linkCache.get(promoteId), callback);
            return;
        }
        netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString returns "" when the key is absent. That "" is cached too and reported
                // as a failure, so later calls for the id also fail without a request.
                String link = response.optString(StringDecryptor.decrypt(""));
                linkCache.put(promoteId, link);
                deliverResult(link, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.getLinkResult(false, null);
            }
        });
    }

    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean success, String url) {
                if (success) {
                    // Only a successful lookup builds a launch payload, putting the url between a
                    // fixed prefix and suffix.
                    LaunchDispatcher.handleLaunchPayload(appContext,
                            StringDecryptor.decrypt("") + url
                                    + StringDecryptor.decrypt(""));
                } else {
                    ToastUtils.makeText(appContext, StringDecryptor.decrypt("")
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
