// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served: it cannot pay, so payV2 answers
// with Alipay's own "payment failed" result (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay SDK is not available in this build");
        return result;
    }
}
