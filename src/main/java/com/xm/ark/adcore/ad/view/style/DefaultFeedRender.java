/*
 * Builds the feed card in code instead of inflating it. The layout id is 0, so the base
 * constructor creates nothing. The first view getter calls ensureViews, which builds a vertical
 * card: a header row with the icon, a title filling the remaining width and the ad tag, then a
 * two-line description, a banner frame and a button text. The banner image and close getters
 * return null, so the base class skips those steps. The whole card is the click view.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's own feed render, built in code: icon and title, description, banner, button.
 */
public class DefaultFeedRender extends BaseFeedRender {
    private TextView titleTV;
    private TextView desTV;
    private TextView btnTV;
    private ImageView iconIV;
    private ImageView adTagIV;
    private FrameLayout bannerContainer;

    public DefaultFeedRender(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getAdContainerLayout() {
        // 0 makes the base constructor skip inflation; this runs before this class's fields exist.
        return 0;
    }

    private void ensureViews() {
        // A non-null mAdContainer marks the views as built; it is assigned only after every child
        // has been created.
        if (mAdContainer != null) {
            return;
        }
        int pad = dp(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        iconIV = new ImageView(context);
        header.addView(iconIV, new LinearLayout.LayoutParams(dp(36), dp(36)));
        titleTV = new TextView(context);
        titleTV.setMaxLines(1);
        titleTV.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 lets the title take whatever width the icon and tag leave.
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        titleLp.leftMargin = pad;
        header.addView(titleTV, titleLp);
        adTagIV = new ImageView(context);
        header.addView(adTagIV, new LinearLayout.LayoutParams(dp(24), dp(12)));
        root.addView(header);

        desTV = new TextView(context);
        desTV.setMaxLines(2);
        desTV.setEllipsize(TextUtils.TruncateAt.END);
        root.addView(desTV);

        bannerContainer = new FrameLayout(context);
        root.addView(bannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        btnTV = new TextView(context);
        root.addView(btnTV);
        mAdContainer = root;
    }

    private int dp(int value) {
        // Converts dp to px with rounding: at a density of 2.75, 8 dp gives 22 + 0.5, truncated to
        // 22 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public ViewGroup getAdContainer() {
        ensureViews();
        return mAdContainer;
    }

    @Override
    public TextView getAdTitleTV() {
        ensureViews();
        return titleTV;
    }

    @Override
    public TextView getDesTV() {
        ensureViews();
        return desTV;
    }

    @Override
    public ImageView getAdTagIV() {
        ensureViews();
        return adTagIV;
    }

    @Override
    public ImageView getBannerIV() {
        // No separate image view; the ad's image or video reaches the banner container through the
        // banner render.
        return null;
    }

    @Override
    public ImageView getIconIV() {
        ensureViews();
        return iconIV;
    }

    @Override
    public TextView getBtnTV() {
        ensureViews();
        return btnTV;
    }

    @Override
    public View getCloseBtn() {
        // No close button, so setNativeDate attaches no close listener.
        return null;
    }

    @Override
    public View getClickView() {
        ensureViews();
        // The whole card takes the ad's clicks.
        return mAdContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        ensureViews();
        return bannerContainer;
    }
}
