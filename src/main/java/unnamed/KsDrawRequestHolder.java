/*
 * Loads a Kuaishou Draw video ad once the SDK is ready and shows it in the banner container.
 * startLoad hands a KsDrawLoadTask to runWhenSdkReady. doShow reads drawAd and
 * adInteractionListener, which are package-private so code in this package can set them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手 Draw 视频流
 */
public class KsDrawRequestHolder extends KuaishouBiddingLoader {

    KsDrawAd drawAd;
    KsDrawAd.AdInteractionListener adInteractionListener;

    public KsDrawRequestHolder(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTagId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceTagId);
    }

    @Override
    protected void startLoad() {
        // Loading is deferred through the parent's runWhenSdkReady, and the task receives this
        // holder.
        runWhenSdkReady(new KsDrawLoadTask(this));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (drawAd != null && container != null) {
            // The interaction listener is attached at show time, just before the view is built.
            drawAd.setAdInteractionListener(adInteractionListener);
            // Falls back to the loader's context when no Activity is passed.
            View drawView = drawAd.getDrawView(activity != null ? activity : context);
            // A null view, or one already attached to a parent, is not added, so the container
            // keeps its current content.
            if (drawView != null && drawView.getParent() == null) {
                container.removeAllViews();
                container.addView(drawView);
            }
        }
    }
}
