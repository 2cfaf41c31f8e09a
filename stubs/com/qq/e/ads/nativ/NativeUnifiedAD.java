// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the native ad loader: every load answers "no ad" through onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.NoAd;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    private final String token;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void loadData(int count) {
        if (listener != null) {
            NoAd.post(() -> listener.onNoAD(NoAd.error()));
        }
    }
}
