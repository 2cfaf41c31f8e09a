package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsSplashScreenAd;

class SplashAdListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final SplashAdController splashAd;

    SplashAdListener(SplashAdController splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onAdClicked() {
        SplashAdController.recordClick(splashAd);
        StringDecryptor.decrypt("");
        if (SplashAdController.getClickCallback(splashAd) != null) {
            SplashAdController.getClickListener(splashAd).onAdClicked();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onAdShowEnd() {
        SplashAdController.recordShowEnd(splashAd);
        StringDecryptor.decrypt("");
        if (SplashAdController.getShowEndCallback(splashAd) != null) {
            SplashAdController.getShowEndListener(splashAd).onAdClosed();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void onAdShowError(int code, String extra) {
        SplashAdController.recordShowError(splashAd);
        if (TextHelper.compare("", "") < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    @Override
    public void onAdShowStart() {
        SplashAdController.recordShowStart(splashAd);
        StringDecryptor.decrypt("");
        if (SplashAdController.getShowStartCallback(splashAd) != null) {
            SplashAdController.getShowStartListener(splashAd).onAdShowed();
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
        SplashAdController.recordSkip(splashAd);
        StringDecryptor.decrypt("");
        if (SplashAdController.getSkipCallback(splashAd) != null) {
            SplashAdController.getSkipListener(splashAd).onAdClosed();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
