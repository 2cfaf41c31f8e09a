package com.xm.ark.adcore.web;

import com.xm.ark.adcore.core.AdCoreSdk;

import org.json.JSONObject;

/**
 * Opens the SDK page a web page asked for (once the launch-page check lets it).
 */
class LaunchSceneSdkPageTask implements Runnable {
    final SceneSdkBaseWebInterface webInterface;
    final JSONObject params;

    LaunchSceneSdkPageTask(SceneSdkBaseWebInterface webInterface, JSONObject params) {
        this.webInterface = webInterface;
        this.params = params;
    }

    @Override
    public void run() {
        AdCoreSdk.openPage(webInterface.mContext, params.toString());
    }
}
