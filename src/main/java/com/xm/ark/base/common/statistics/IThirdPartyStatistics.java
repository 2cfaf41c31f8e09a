package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * An app's own statistics channel that gets the SDK's events too.
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String eventName, JSONObject properties);
}
