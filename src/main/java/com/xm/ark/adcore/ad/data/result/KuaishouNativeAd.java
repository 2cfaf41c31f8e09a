/*
 * Adapts a Kuaishou KsNativeAd to the NativeAd contract. Getters read title, description, icon,
 * source and images from the SDK object; the button text falls back to a decrypted default, and
 * images are cached on first use. Registration ends in doRegister(ViewGroup, List), which picks a
 * click container and binds the SDK's interaction listener. Its click and show callbacks are
 * forwarded to notifyAdClick and notifyAdShow, which report to the ad listener on the UI thread.
 */
package com.xm.ark.adcore.ad.data.result;

import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：快手自渲染广告
 */
public class KuaishouNativeAd extends NativeAd<KsNativeAd> {

    /**
     * The SDK object and the listener go straight to NativeAd, which also creates the main-looper
     * handler.
     */
    public KuaishouNativeAd(KsNativeAd nativeAdObj, IAdListener listener) {
        super(nativeAdObj, listener);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull View view) {
        boolean shouldLoadAdTag=false;
        try {
            // Looks up, by reflection, a method declared on NativeAd that takes a ViewGroup and a
            // List and whose name comes from StringDecryptor. If the lookup succeeds, this
            // single-view path registers nothing itself.
            NativeAd.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class, List.class);
            shouldLoadAdTag=true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // Only when the lookup threw NoSuchMethodException is the view wrapped in a one-element
        // list and registered through the list overload.
        if (!shouldLoadAdTag) {
            StringDecryptor.decrypt("");
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);
            doRegister(parent, clickViews);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public int getAdTag() {
        // Returns the Kuaishou ad-tag drawable resource id, as the @DrawableRes contract in
        // NativeAd requires.
        int adTag = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adTag;
    }

    @Override
    public View getAdvancedView() {
        // Each call builds a new video view from the application context, with sound turned off.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        View videoView = mNativeAdObj.getVideoView(AdCoreSdk.getApplication(), config);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return videoView;
    }

    @Override
    public String getBtnText() {
        String actionDescription = mNativeAdObj.getActionDescription();
        // An empty or null action description from the SDK is replaced by a decrypted default, so
        // callers get the SDK text whenever there is some.
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = StringDecryptor.decrypt("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return actionDescription;
    }

    @Override
    public String getDescription() {
        String adDescription = mNativeAdObj.getAdDescription();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adDescription;
    }

    @Override
    public String getIconUrl() {
        String appIconUrl = mNativeAdObj.getAppIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appIconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // The URL list is built only once, on the first call, and cached in the inherited
        // mImageUrlList; a null SDK image list leaves an empty cached list, and later calls return
        // that same list.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (KsImage ksImage : imageList) {
                    // Each KsImage adds its URL in the SDK's order; null URLs are added as they
                    // come.
                    mImageUrlList.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return imageUrlList;
    }

    @Override
    public String getSource() {
        String adSource = mNativeAdObj.getAdSource();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    @Override
    public String getSourceType() {
        // The source type is a fixed decrypted string and does not depend on the SDK object.
        String sourceType = StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String appName = mNativeAdObj.getAppName();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appName;
    }

    @Override
    public boolean isIsApp() {
        // Only interaction type 1 counts as an app ad; every other value returns false.
        boolean isApp = mNativeAdObj.getInteractionType() == 1;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isApp;
    }

    @Override
    public void unRegisterView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull List<View> views) {
        // Registration is skipped entirely when there is no SDK object or the view list is null or
        // empty.
        if (mNativeAdObj != null && views != null && views.size() > 0) {
            // The click container is the given parent; when that is null, the first view is used
            // if it is a ViewGroup, otherwise its parent, and it stays null if that view has no
            // parent.
            ViewGroup clickGroup = parent;
            if (clickGroup == null) {
                View anyOneView = views.get(0);
                if (anyOneView instanceof ViewGroup) {
                    clickGroup = (ViewGroup) anyOneView;
                } else {
                    ViewParent parentView = anyOneView.getParent();
                    if (parentView != null) {
                        clickGroup = (ViewGroup) anyOneView.getParent();
                    }
                }
            }
            // The SDK reports clicks and impressions through this listener; the two dialog
            // callbacks do no work.
            mNativeAdObj.registerViewForInteraction(clickGroup, views, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    // notifyAdClick posts an AdClickNotifier to the UI thread, so the listener is
                    // not called on the SDK's thread.
                    notifyAdClick();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    // notifyAdShow posts an AdShowNotifier, which calls onAdShowed if a listener
                    // is set.
                    notifyAdShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Returns false and never uses the click listener it is given.
                    return false;
                }
            });
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
