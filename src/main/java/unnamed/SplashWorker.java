/*
 * Loads and shows a CSJ splash ad for the ad core's adapter layer. startLoad builds an AdSlot and
 * requests the ad with a 5000 ms timeout. On render success it stores the ad, tells the adapter
 * listener and attaches show, click and close handlers. On load or render failure it moves on with
 * loadNext and records the error. doShow must come after a successful render, since it does
 * nothing while splashAd is null. In icon mode it also registers a SplashClickEyeHelper and binds
 * the shared SplashClickEyeManager singleton, which the close handlers later check and clear.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class SplashWorker extends AdBaseAdapter {

    /**
     * Null until onSplashRenderSuccess runs. doShow, getReflectionTarget and
     * getAdvertisersInformation all read it, so calling them before a render succeeds finds null.
     */
    private CSJSplashAd splashAd;

    /**
     * Read once from the position config in the constructor. It chooses how the slot is built and
     * whether the click-eye icon handling is set up at show time.
     */
    private final boolean useIcon;
    /**
     * Assigned only in doShow in icon mode, so showAdStatusToast must check it for null.
     */
    private SplashClickEyeManager adManager;
    private SplashClickEyeHelper clickEyeListener;

    public SplashWorker(Context context,
                        AdSource adSource,
                        PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener,
                        AdWorkerParams adWorkerParams, String sdkSupplier) {

        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sdkSupplier);

        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Used by both startLoad and getBiddingAppId, so each call builds a new slot. In icon mode the
     * requested image size starts at 1080x1920. If a banner container exists, its measured size
     * replaces that when both sides are positive, and the app screen size replaces it otherwise.
     * For example, a container still at 0x0 before layout yields the screen size. With no
     * container the size stays 1080x1920.
     */
    private AdSlot createAdSlot() {
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                if (w > 0 && h > 0) {
                    builder.setImageAcceptedSize(w, h);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // The bid payload goes into the slot only when it is non-empty, so non-bidding
            // requests carry no bid.
            if (!TextUtils.isEmpty(this.adm)) {
                builder.withBid(adm);
            }

            applyPrimeConfig(builder);
            adSlot = builder.build();
        } else {
            // Without icon mode, building the slot is left entirely to the base adapter.
            adSlot = buildAdSlot();
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown or reported if the ad has not rendered yet, params is missing or there
        // is no container.
        if (this.splashAd != null && this.params != null && this.params.getBannerContainer() != null) {
            // 显示开屏广告
            this.splashAd.showSplashView(this.params.getBannerContainer());
            if (useIcon) {
                StringDecryptor.decrypt("");
                CSJSplashAd splashAd = this.splashAd;
                View splashView = this.splashAd.getSplashView();
                // getSplashView can return null. In that case the ad is still shown but no
                // click-eye listener or manager binding is made.
                if (splashAd != null && splashView != null) {
                    this.clickEyeListener = new SplashClickEyeHelper(
                            activity,
                            splashAd,
                            this.params.getBannerContainer(),
                            splashView,
                            this.params.isShouldShowTTSplashAnim());
                    splashAd.setSplashClickEyeListener(this.clickEyeListener);
                    // The manager is a process-wide singleton. init ties it to this ad, its view
                    // and the window's decor view, replacing any earlier binding.
                    this.adManager = SplashClickEyeManager.getInstance();
                    this.adManager.init(splashAd, splashView, activity.getWindow().getDecorView());
                }
            } else {
                StringDecryptor.decrypt("");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getReflectionTarget() {
        return splashAd;
    }

    @Override
    protected void startLoad() {
        // A fresh slot is built on every load, so container size changes between loads are picked
        // up.
        AdSlot adSlot = createAdSlot();
        // 请求开屏广告
        createTtAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    // 请求广告失败
                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        // Both load failure and render failure call loadNext, so the next ad
                        // source is tried. The error code and message are then recorded as one
                        // string.
                        loadNext();
                        loadFailStat(csjAdError.getCode() + StringDecryptor.decrypt("") + csjAdError.getMsg());
                        StringDecryptor.decrypt("");
                    }

                    // Loading alone is not treated as ready. adListener.onAdLoaded fires only
                    // after the ad has rendered.
                    @Override
                    public void onSplashLoadSuccess() {
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                        loadNext();
                        loadFailStat(csjAdError.getCode() + StringDecryptor.decrypt("") + csjAdError.getMsg());
                        StringDecryptor.decrypt("");
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                        StringDecryptor.decrypt("");
                        // Keeping the rendered ad here is what lets doShow and the reflection
                        // methods work later.
                        splashAd = csjSplashAd;
                        setStatisticsRequestIds(csjSplashAd.getMediaExtraInfo());
                        // 广告加载成功回调
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        // 下载类广告
                        if (csjSplashAd.getInteractionType() == 4) {
                            csjSplashAd.setDownloadListener(new AdDownloadListener());
                        }
                        // These handlers are attached only after a successful render. Show, click
                        // and close events are passed to adListener when it is non-null.
                        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                StringDecryptor.decrypt("");
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                StringDecryptor.decrypt("");
                                if (adListener != null) {
                                    adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                StringDecryptor.decrypt("");
                                // The debug toast check runs before any close callback reaches the
                                // listener.
                                showAdStatusToast(SplashWorker.this);

                                // Close types 1, 3 and any unlisted value only report a close.
                                // Types 2 and 4 report video finish first. For example, closeType
                                // 2 gives onVideoFinish and then onAdClosed.
                                switch (closeType) {
                                    case 1:
                                        StringDecryptor.decrypt("");
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                        break;
                                    case 3:
                                        StringDecryptor.decrypt("");
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                        break;
                                    case 2:
                                    case 4:
                                        StringDecryptor.decrypt("");
                                        // 视频广告播放完成
                                        if (adListener != null) {
                                            adListener.onVideoFinish();
                                            adListener.onAdClosed();
                                        }
                                        break;
                                    default:
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                        break;
                                }

                                // This is checked after the listener callbacks. In icon mode the
                                // manager is cleared only when no icon is visible, so a visible
                                // floating icon keeps its state until onSplashClickEyeClose clears
                                // it.
                                boolean analysingIcon = SplashClickEyeManager.getInstance().checkIconVisible();

                                if (useIcon && !analysingIcon) {
                                    SplashClickEyeManager.getInstance().clear();
                                }
                            }
                        });
                    }
                },
                // 配置超时时间
                5000);
    }

    /**
     * Static and given the worker explicitly. It shows a short toast only in debug builds, in icon
     * mode, once a manager is bound and the icon is not visible.
     */
    static void showAdStatusToast(SplashWorker splashWorker) {
        if (splashWorker.useIcon && splashWorker.adManager != null) {
            boolean showAdIcon = splashWorker.adManager.checkIconVisible();
            String msg = StringDecryptor.decrypt("") + showAdIcon;
            if (AdCoreSdk.isDebug() && !showAdIcon) {
                Toast.makeText(splashWorker.context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!splashWorker.useIcon) {
            StringDecryptor.decrypt("");
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Walks a chain of reflective field reads starting at splashAd, then calls a method on the
        // result and casts it to JSONObject. Any reflective failure or wrong type propagates to
        // the caller as a Throwable.
        return (JSONObject) TextHelper.reflectMethodValue("TEM=",
                TextHelper.reflectFieldValue("RQ==",
                        TextHelper.reflectFieldValue("",
                                ReflectUtils.reflect(this.splashAd))));
    }

    @Override
    protected String getBiddingAppId() {
        // Gets a bidding token from the SDK's ad manager for a freshly built slot. The arguments
        // true and 3 are passed as they stand.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
    }

    /**
     * Handles the floating icon events for one shown splash ad. It keeps the activity only through
     * a SoftReference, so the listener does not hold it strongly. The other references are held
     * strongly.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        ViewGroup container;
        private View splashView;
        private boolean shouldShowAnim = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container, View splashView, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecryptor.decrypt("");
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecryptor.decrypt("");
            // checkIconVisible is called before clear, but its result is not used here. clear
            // resets the shared manager whichever ad bound it.
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.checkIconVisible();
            manager.clear();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            StringDecryptor.decrypt("");
            // The ready flag is set on the singleton even if the activity has already been
            // collected.
            SplashClickEyeManager.getInstance().setClickEyeReady(true);
            // The animation starts only while the activity is still reachable, the stored ad and
            // container exist and shouldShowAnim is set. The callback gets the ad passed to this
            // method, not the stored field.
            if (this.activityRef.get() != null && this.splashAd != null && this.container != null) {
                // 代码位勾选了热启动动画才弹出贴片
                if (shouldShowAnim) {
                    SplashClickEyeManager.getInstance()
                            .startClickEyeAnimation(this.splashView, this.container, new SplashEyeCallback(this, splashAd));
                }
            }
        }

        private static final String logTag = StringDecryptor.decrypt("");
    }
}
