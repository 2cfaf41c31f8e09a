/*
 * Resumes an Alipay withdrawal (type 2) after the provider found no bound Alipay account and
 * started AdCoreSdk.loginAli from the top activity. A successful login replays the stored type,
 * appId, id and listeners into CoinProvider.withdrawApplyByType. A failure turns the failure text
 * into a VolleyError for the error listener.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.VolleyError;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import unnamed.TextHelper;

class CoinProvider_7 implements IAliCallback {
    final String appId;
    final CallBackErrorListener fc;
    final String id;
    final CallBackListener sc;
    final int type;
    final CoinProvider provider;

    CoinProvider_7(CoinProvider provider, int type, String appId, String id, CallBackListener sc, CallBackErrorListener fc) {
        this.provider = provider;
        this.type = type;
        this.appId = appId;
        this.id = id;
        this.sc = sc;
        this.fc = fc;
    }

    @Override
    public void onLoginFailure(String failureMsg) {
        // TextHelper.buildMessage joins a fixed text key with failureMsg into the error message;
        // postError then hands it to the caller's error listener on the UI thread.
        this.provider.postError(new VolleyError(TextHelper.buildMessage("yoqm1Zmo0aOd1Iu11Jmt0paG34aV35Gr", new StringBuilder(), failureMsg)), this.fc);

        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onLoginSuccessful(AliLoginResult result) {
        // The AliLoginResult is not inspected: reaching this callback alone counts as success and
        // the withdrawal is sent.
        this.provider.withdrawApplyByType(this.type, this.appId, this.id, this.sc, this.fc);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");
        }
    }
}
