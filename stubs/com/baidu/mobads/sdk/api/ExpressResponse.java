// Stand-in for the Baidu Mobads ad SDK (com.baidu.mobads.sdk.api), which is an ad service and not served:
// a loaded express (template) ad (never made: every load answers "no ad").
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

public interface ExpressResponse {
    boolean isAdAvailable();

    void bindInteractionActivity(Activity activity);

    View getExpressAdView();

    int getStyleType();

    String getECPMLevel();

    void biddingSuccess(String ecpm);

    void biddingFail(String reason, HashMap<String, Object> info);

    void setInteractionListener(ExpressInteractionListener listener);

    void render();

    interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
