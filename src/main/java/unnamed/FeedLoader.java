/*
 * Loads a Kuaishou feed ad. startLoad hands a KsFeedLoadTask, built from this loader and its
 * scene, to runWhenSdkReady. FeedAdListener then stores the first returned ad in feedAd. doShow
 * puts that ad's view into the banner container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 快手 信息流（模板）
 */
public class FeedLoader extends KuaishouBiddingLoader {

    /**
     * Package-private so FeedAdListener can set it. It stays null until a load succeeds.
     */
    KsFeedAd feedAd;

    public FeedLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTagId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceTagId);
    }

    @Override
    protected void startLoad() {
        runWhenSdkReady(new KsFeedLoadTask(this, buildScene()));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (feedAd != null && container != null) {
            // The view is built with the given activity when there is one, otherwise with the
            // loader's context.
            View feedView = feedAd.getFeedView(activity != null ? activity : context);
            // A view that is already attached is not moved, so repeated doShow calls leave it in
            // place.
            if (feedView != null && feedView.getParent() == null) {
                container.removeAllViews();
                container.addView(feedView);
            }
        }
    }
}
