// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the callbacks of a splash ad.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onNoAD(AdError error);

    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADExposure();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();
}
