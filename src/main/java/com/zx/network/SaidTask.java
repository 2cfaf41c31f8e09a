/*
 * Forwards six string values and a SAIDCallback to SessionInfo.fetchSaid. getSessionInfo throws
 * unless the SDK is authorized with no dialog pending. On that or any other failure, a non-null
 * callback receives onFailed with code 10000 and the throwable's message, and then the error is
 * reported.
 */
package com.zx.network;

import com.eltaria.callshow.StringDecryptor;
import com.zx.sdk.api.SAIDCallback;

public class SaidTask implements Runnable {
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final String fifthValue;
    public final String sixthValue;
    public final SAIDCallback callback;

    /**
     * The SdkCore argument is accepted but not stored.
     */
    public SaidTask(SdkCore sdkCore, String str, String str2, String str3, String str4, String str5, String str6, SAIDCallback sAIDCallback) {
        this.firstValue = str;
        this.secondValue = str2;
        this.thirdValue = str3;
        this.fourthValue = str4;
        this.fifthValue = str5;
        this.sixthValue = str6;
        this.callback = sAIDCallback;
    }

    @Override
    public void run() {
        try {
            SdkCore.getSessionInfo().fetchSaid(this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.fifthValue, this.sixthValue, this.callback);
        } catch (Throwable th) {
            if (this.callback != null) {
                this.callback.onFailed(10000, th.getMessage());
            }
            ErrorReporter.report(th, StringBuilders.newStringBuilder(StringDecryptor.decrypt("")));
        }
    }
}
