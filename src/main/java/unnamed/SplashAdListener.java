/*
 * Relays splash ad interaction callbacks from KsSplashScreenAd to the adListener of the
 * SplashAdController given at construction. Clicks become onAdClicked and the start of a show
 * becomes onAdShowed. Both a normal end and a skip become onAdClosed. Each relay is skipped when
 * adListener is null. The show-error and download-tips dialog callbacks relay nothing.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsSplashScreenAd;

class SplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * The controller's adListener is read anew in each callback, so a listener set after this
     * object is built is still reached.
     */
    final SplashAdController splashAd;

    SplashAdListener(SplashAdController splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onAdClicked() {
        StringDecryptor.decrypt("");
        if (splashAd.adListener != null) {
            splashAd.adListener.onAdClicked();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onAdShowEnd() {
        StringDecryptor.decrypt("");
        if (splashAd.adListener != null) {
            splashAd.adListener.onAdClosed();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onAdShowError(int code, String extra) {
        if (TextHelper.compare("", "") < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    @Override
    public void onAdShowStart() {
        StringDecryptor.decrypt("");
        if (splashAd.adListener != null) {
            splashAd.adListener.onAdShowed();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onDownloadTipsDialogCancel() {
        for (int i = 0; i < 10; i++){};
    }
    
    @Override
    public void onDownloadTipsDialogDismiss() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onDownloadTipsDialogShow() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    @Override
    public void onSkippedAd() {
        StringDecryptor.decrypt("");
        if (splashAd.adListener != null) {
            splashAd.adListener.onAdClosed();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
