package unnamed;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Answer of the Kuaishou SDK to {@link SplashLoadRunnable}: keeps the splash ad on its loader,
 * or sends the loader on to the next one with the failure.
 */
class SplashAdListenerAdapter implements KsLoadManager.SplashScreenAdListener {

    final SplashAdController owner;

    SplashAdListenerAdapter(SplashAdController owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        StringDecryptor.decrypt("");
        owner.loadNext();
        owner.loadFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(code), msg));
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
        if (splashScreenAd == null) {
            owner.loadNext();
            owner.loadFailStat(StringDecryptor.decrypt(""));
            return;
        }
        owner.splashScreenAd = splashScreenAd;
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }
}
