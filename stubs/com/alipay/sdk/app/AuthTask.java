// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which is not served: it cannot sign in, so authV2
// answers with Alipay's own failure result (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay SDK is not available in this build");
        return result;
    }
}
