/*
 * Splash ad loader built on KuaishouBiddingLoader. startLoad defers a SplashLoadRunnable until the
 * SDK is ready, and the load listener stores the resulting ad in splashScreenAd. doShow later
 * turns that ad into a view and places it in the banner container taken from the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手 开屏
 */
public class SplashAdController extends KuaishouBiddingLoader {

    /**
     * Package-private so the load listener can assign it. It stays null until a load succeeds, and
     * doShow does nothing while it is null.
     */
    KsSplashScreenAd splashScreenAd;

    public SplashAdController(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTagId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceTagId);
    }

    @Override
    protected void startLoad() {
        runWhenSdkReady(new SplashLoadRunnable(this));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // params may be null, in which case there is no container and nothing is shown.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (splashScreenAd != null && container != null) {
            // The activity is preferred as the view's context; when it is null, the loader's own
            // context is used.
            View splashView = splashScreenAd.getView(activity != null ? activity : context, new SplashAdListener(this));
            // A view that already has a parent is skipped, because adding it again would throw
            // IllegalStateException. Otherwise the container is emptied first, so the splash view
            // ends up as its only child.
            if (splashView != null && splashView.getParent() == null) {
                container.removeAllViews();
                container.addView(splashView);
            }
        }
    }
}
