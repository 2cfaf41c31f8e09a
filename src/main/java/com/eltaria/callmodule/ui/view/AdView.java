/*
 * A view that shows at most one ad scene inside its FrameLayout container once a caller hands it
 * an Activity through showAd(Activity). The private showAd builds an ad worker only when both the
 * in-call and the after-call ad settings are enabled, then starts the load. The listener drives
 * the rest: on a successful load the worker is shown in the stored Activity and the view is made
 * visible, and ad clicks are forwarded to the Runnable set by setOnClick. init() fills the
 * container field that the worker params receive.
 */
package com.eltaria.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AppSettings;

public class AdView extends BaseView {
    private static final String TAG = AdView.class.getSimpleName();
    private static final int AD_COUNT = 1;

    private FrameLayout mAd;
    private ImageView mImagePoster;
    private Button mDownloadButton;
    /**
     * Optional click callback; while it is null, ad clicks do nothing here.
     */
    private Runnable onClick;
    /**
     * Set by showAd(Activity) and read twice: when the worker is built and again when the loaded
     * ad is shown.
     */
    private Activity mActivity;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaced on every showAd call; the listener reads this field rather than a local, so a
     * callback always acts on the most recently created worker.
     */
    private AdWorker mAdWorker;

    private void onClickAd() {
        if (onClick != null) {
            onClick.run();
        }
    }

    private void showAd() {
        boolean inCallEnable = !AppSettings.isInCallAdDisabled();
        boolean inCallAfterEnable = !AppSettings.isAfterCallAdDisabled();
        // Either setting being disabled skips the load entirely, and the view's visibility is left
        // as it was.
        boolean enable = inCallEnable && inCallAfterEnable;
        if (!enable) {
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(mAd);
        mAdWorker = new AdWorker(
                mActivity,
                new SceneAdRequest(StringDecryptor.decrypt("HAgG")),
                adWorkerParams,
                new AdListener2() {
                    @Override
                    public void onAdClicked() {
                        onClickAd();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        super.onAdFailed(msg);
                        setCSAppSceneAdResult(false);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Showing and making the view visible happen only here, so a failed load
                        // never reveals the view.
                        mAdWorker.show(mActivity);
                        setVisibility(VISIBLE);
                        setCSAppSceneAdResult(true);
                    }

                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();

                        trackCSAppExposure();
                    }

                });
        // Starts the request; every result comes back through the listener above.
        mAdWorker.load();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_callended_ad;
    }

    @Override
    public void init() {
        mAd = (FrameLayout) findViewById(R.id.dialog_ad);
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    public void showAd(Activity activity) {
        // Stored first because the private showAd and the load callback both need it.
        mActivity = activity;
        showAd();
    }

    private void trackCSAppExposure() {

    }

    private void setCSAppSceneAdResult(boolean s) {

    }
}
