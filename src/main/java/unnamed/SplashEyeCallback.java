/*
 * Click-eye callback for a CSJ splash ad. When told to show, it displays the ad's click-eye view
 * in the owning helper's container, then clears the shared SplashClickEyeManager. Failures are
 * ignored.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;

class SplashEyeCallback implements SplashClickEyeManager.ClickEyeCallback {

    final SplashWorker.SplashClickEyeHelper owner;
    final CSJSplashAd splashAd;

    SplashEyeCallback(SplashWorker.SplashClickEyeHelper owner, CSJSplashAd splashAd) {
        this.owner = owner;
        this.splashAd = splashAd;
    }

    @Override
    public void onFailed(int errorCode) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showClickEye() {
        // Reads owner.container when called, so the helper's container must already be set when
        // the manager fires this.
        this.splashAd.showSplashClickEyeView(this.owner.container);
        SplashClickEyeManager.getInstance().clear();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
