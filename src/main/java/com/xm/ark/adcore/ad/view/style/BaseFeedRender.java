/*
 * Fills a feed ad's views from a NativeAd. A subclass supplies the layout resource and the getters
 * for each view, and any getter may return null to skip that part. setNativeDate sets the texts,
 * icon, ad tag and first image, then runs the banner render, which is created on first use. It
 * then wires the close button and registers the container with the ad together with its click
 * view. close detaches the container and tells the ad's listener.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.ad.view.banner_render.BannerRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

/**
 * A feed (information flow) ad render: subclasses give the layout and its views, this class fills them
 * from the ad and registers the click view.
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {
    protected ViewGroup mAdContainer;
    protected BannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup parent) {
        super(context);
        // This runs from the constructor, before subclass fields are set, so getAdContainerLayout
        // has to return a constant.
        int layout = getAdContainerLayout();
        if (layout != 0) {
            // The parent supplies the layout params type only; false keeps the inflated view
            // unattached.
            mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(layout, parent, false);
        }
    }

    /**
     * Returning 0 skips inflation and leaves mAdContainer for the subclass to set.
     */
    protected abstract int getAdContainerLayout();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract ImageView getAdTagIV();

    public abstract ImageView getBannerIV();

    public abstract ImageView getIconIV();

    public abstract TextView getBtnTV();

    public abstract View getCloseBtn();

    public abstract View getClickView();

    @Override
    public abstract ViewGroup getBannerContainer();

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    /** The default banner render puts the ad's image or video into the banner container. */
    protected void initBannerRender() {
        ViewGroup bannerContainer = getBannerContainer();
        if (bannerContainer != null) {
            setBannerRender(new AdvancedBannerRender(bannerContainer));
        }
    }

    public void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    public BannerRender getBannerRender() {
        return bannerRender;
    }

    @Override
    public void setNativeDate(NativeAd<?> data) {
        // Stored even when null, which also means a later close has no listener to notify.
        this.nativeAdData = data;
        if (data == null) {
            return;
        }
        TextView titleTV = getAdTitleTV();
        if (titleTV != null) {
            titleTV.setText(data.getTitle());
            // A marquee scrolls only on a single-line, selected TextView; a repeat limit of -1
            // repeats it forever.
            if (displayMarquee) {
                titleTV.setSingleLine(true);
                titleTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                titleTV.setMarqueeRepeatLimit(-1);
                titleTV.setSelected(true);
            }
        }
        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(data.getDescription());
        }
        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            btnTV.setText(data.getBtnText());
        }
        ImageView iconIV = getIconIV();
        // An empty icon URL skips loading and leaves the view as it was.
        if (iconIV != null && !TextUtils.isEmpty(data.getIconUrl())) {
            ImageLoader.getInstance().displayImage(data.getIconUrl(), iconIV, ImageOptionUtils.getDefaultOption());
        }
        ImageView adTagIV = getAdTagIV();
        if (adTagIV != null) {
            int adTag = data.getAdTag();
            // A drawable resource id takes precedence over the tag URL, and 0 means no resource;
            // with neither, the tag view is hidden.
            if (adTag != 0) {
                adTagIV.setImageResource(adTag);
                adTagIV.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.getAdTagUrl())) {
                ImageLoader.getInstance().displayImage(data.getAdTagUrl(), adTagIV, ImageOptionUtils.getDefaultOption());
                adTagIV.setVisibility(View.VISIBLE);
            } else {
                adTagIV.setVisibility(View.GONE);
            }
        }
        ImageView bannerIV = getBannerIV();
        // Only the first image URL is shown in the banner image view.
        if (bannerIV != null && data.getImageUrlList() != null && !data.getImageUrlList().isEmpty()) {
            ImageLoader.getInstance().displayImage(data.getImageUrlList().get(0), bannerIV,
                    ImageOptionUtils.getDefaultOption());
        }
        // Built once, on the first data, and only if there is a banner container; a render set
        // earlier through setBannerRender is kept.
        if (bannerRender == null) {
            initBannerRender();
        }
        if (bannerRender != null) {
            bannerRender.render(data);
        }
        View closeBtn = getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> close());
        }
        View clickView = getClickView();
        if (mAdContainer != null) {
            // Without a click view the whole container takes the clicks; nothing is registered if
            // no container exists.
            data.registerView(mAdContainer, clickView != null ? clickView : mAdContainer);
        }
    }

    /** Takes the ad off the screen and tells its listener it closed. */
    protected void close() {
        // Removal happens only while the container is attached, but the listener is told in either
        // case.
        if (mAdContainer != null && mAdContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mAdContainer.getParent()).removeView(mAdContainer);
        }
        NativeAd<?> data = nativeAdData;
        if (data != null) {
            IAdListener listener = data.getAdListener();
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
