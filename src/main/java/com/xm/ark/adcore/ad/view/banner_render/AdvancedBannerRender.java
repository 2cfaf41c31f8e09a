/*
 * Renders a NativeAd into a banner container, either by loading the ad's first image into a new
 * ImageView or by inserting the ad's own advanced view. It then resizes the container or the media
 * view to fit the content. Image loads go through Universal Image Loader: success posts a
 * BitmapShowTask that calls back into tryAndShow(Bitmap, ImageView), and failure reloads through
 * checkAndRetry. For advanced views, videoMode picks tryAndShow or tryAndShow1, which wait on
 * global layout until sizes are known. setImageStyle and setVideoMode should be called before
 * render.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.eltaria.callshow.StringDecryptor;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import unnamed.TextHelper;

public class AdvancedBannerRender extends AbstractBannerRender {

    public static final String TAG = StringDecryptor.decrypt("");
    /**
     * Allows one reload after the first failed load; see checkAndRetry.
     */
    public static final int MAX_RETRY_TIMES = 1;

    /**
     * Parent that receives the image or advanced view; its LayoutParams height is rewritten to fit
     * the content.
     */
    protected ViewGroup bannerContainer;
    /**
     * First URL of the last rendered ad, reused by retries.
     */
    private String mImgUrl;

    /**
     * HORIZONTAL by default; decides how portrait or landscape content is fitted.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;

    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * Shape options read only by generateImageView, where circle mode wins over a custom corner,
     * which wins over per-corner radii.
     */
    private boolean mUseCircleImageView;
    /**
     * Custom corner radius: the shorter constructors pass -1, and only values above 0 take effect.
     */
    private int mCusRoundCorner;


    private boolean mIsPartCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * Counts failed loads for this instance. Only the constructors reset it, so all render calls
     * on one instance share the retry budget.
     */
    private int mCurrentRetryTimes;
    /**
     * Ensures the deferred layout listener in tryAndShow(Bitmap, ImageView) is registered at most
     * once per instance.
     */
    private boolean mHasCallPreDraw = false;

    /**
     * Ensures the deferred resize runs at most once, even if several listeners fire.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = useCircleImageView;
        mCusRoundCorner = cusRoundCorner;
        mCurrentRetryTimes = 0;
    }

    /**
     * The parameters arrive clockwise from top left but are stored by name. generateImageView
     * passes them in left-top, left-bottom, right-top, right-bottom order.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int left_top, int right_top, int right_bottom, int left_bottom) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        mLeftTopCorner = left_top;
        mLeftBottomCorner = left_bottom;
        mRightTopCorner = right_top;
        mRightBottomCorner = right_bottom;
        mCurrentRetryTimes = 0;

    }

    @Override
    public void render(NativeAd<?> ad) {
        // Nothing is rendered without both a container and an ad.
        if (bannerContainer == null || ad == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        final View view = ad.getAdvancedView();
        // With no advanced view, render falls back to a plain image banner built from the first
        // image URL. With no URLs, nothing is added.
        if (view == null) {
            final List<String> imageList = ad.getImageUrlList();
            if (imageList == null || imageList.size() == 0) {
                for (int i = 0; i < 10; i++) {}
                return;
            }

            final ImageView imageView = generateImageView();

            mImgUrl = imageList.get(0);
            StringDecryptor.decrypt("");
            ImageLoadingListener imageLoadListener = new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    // post queues the resize on the container's message queue, so it runs after
                    // render has added imageView.
                    bannerContainer.post(new BitmapShowTask(AdvancedBannerRender.this, loadedImage, imageView));
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Passing this listener keeps the same callbacks for the reload.
                    checkAndRetry(this);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
            startLoadImg(imageLoadListener);
            // The empty ImageView is added at once; tryAndShow(Bitmap, ImageView) sets the bitmap
            // later.
            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // The advanced view is first detached from any previous parent, since a view can have
            // only one parent.
            ViewUtils.removeParent(view);
            bannerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Any other videoMode value leaves the container size unchanged.
            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(view);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(view);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Sets the container height from the advanced view's aspect ratio once the view has a non-zero
     * size. The listener stays registered through zero-size layouts and removes itself after the
     * first measured one.
     */
    protected void tryAndShow(final View advancedView) {
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (advancedView.getWidth() == 0 || advancedView.getHeight() == 0) {
                    return;
                }
                advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = advancedView.getWidth();
                int height = advancedView.getHeight();

                double ratio = (double) width / height;
                boolean isHorizontal = mImageStyle == ImageStyle.HORIZONTAL;
                // Example: a 1080x608 view in a 1080-wide container keeps ratio 1.78 and height
                // 608 under HORIZONTAL. VERTICAL or UNSPECIFY forces 0.5625, giving height 1920. A
                // 720x1280 view under HORIZONTAL becomes 16:9, giving height 607.
                if (height < width) {
                    // 横图视频 仅竖图模式设置为9：16
                    ratio = isHorizontal ? ratio : 0.5625;
                } else {
                    // 竖图视频 仅横图模式设置为16：9
                    ratio = isHorizontal ? (16 / 9f) : ratio;
                }


                int cWidth = bannerContainer.getWidth();
                int cHeight = bannerContainer.getHeight();
                int i = (int) (cWidth / ratio);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                // Layout is requested only when the height actually changes.
                if (i != cHeight) {
                    TextHelper.concatThree("", "", "");
                    bannerContainer.getLayoutParams().height = i;
                    bannerContainer.requestLayout();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Resizes the inner media view of a MediaViewLayout rather than the container. Its height
     * follows the container width at the fitted ratio, and its width follows its own ratio. The
     * listener removes itself only after it changes a size, so it keeps running on later layouts
     * until then.
     */
    protected void tryAndShow1(final View advancedView) {
        advancedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View finalView = advancedView;
                if (advancedView instanceof MediaViewLayout) {
                    finalView = ((MediaViewLayout) advancedView).getMediaViewLayout();
                }
                int width = finalView.getWidth();
                int height = finalView.getHeight();

                if (width == 0 || height == 0) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                double ratio = (double) width / height;
                double fitRatio;
                boolean isHorizontal = true;
                // isHorizontal stays true only for square or taller-than-wide media, and only then
                // is the background colour set.
                if (height < width) {
                    // 横图视频 保持原比例
                    fitRatio = ratio;
                    isHorizontal = false;
                } else {
                    // 竖图视频 设置为16：9
                    fitRatio = 16 / 9f;
                }

                int cWidth = bannerContainer.getWidth();
                int cHeight = bannerContainer.getHeight();
                // Example with a 1080-wide container: 1280x720 media gives i=607 and
                // j=(int)(607*1.78)=1079. 720x1280 media gives fitRatio 1.78, i=607 and
                // j=(int)(607*0.5625)=341, so the media view becomes 341x607 on a coloured
                // background.
                int i = (int) (cWidth / fitRatio);
                int j = (int) (i * ratio);
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");

                if (i != cHeight || j != cWidth) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    finalView.getLayoutParams().height = i;
                    // The width is applied only when non-zero, so the media view does not collapse
                    // to zero width.
                    if (j != 0) {
                        finalView.getLayoutParams().width = j;
                    }

                    if (isHorizontal) {
                        advancedView.setBackgroundColor(Color.parseColor(StringDecryptor.decrypt("")));
                    }

                    bannerContainer.requestLayout();
                    advancedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                }
                for (int n = 0; n < 10; n++) {}
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sizes the container for a loaded bitmap and shows it. With a measured container, the height
     * is the container width divided by the image ratio. A HORIZONTAL banner with a tall image
     * instead keeps the default 16:9 height and relies on CENTER_CROP. If the container has no
     * width yet, it waits for the image view's next layout and runs once more.
     */
    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        StringDecryptor.decrypt("");
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        int cWidth = bannerContainer.getWidth();
        if (cWidth != 0) {
            int cHeight = (int) (cWidth / AbstractBannerRender.DEFAULT_RATIO);
            int i;
            double ratio = (double) originWidth / originHeight;
            // Example with a 1080-wide container: a 600x900 image (ratio 0.67) gives height 607,
            // cropped. A 1000x500 image gives height 540, stretched with FIT_XY.
            if (mImageStyle == ImageStyle.HORIZONTAL && ratio <= 0.8) {
                i = cHeight;
                StringDecryptor.decrypt("");
            } else {
                i = (int) (cWidth / ratio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                StringDecryptor.decrypt("");
            }
            TextHelper.concatFour("", "", "", "");
            // The height is written every time, but layout is requested only when it differs from
            // the default 16:9 height.
            bannerContainer.getLayoutParams().height = i;
            if (cHeight != i) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                bannerContainer.requestLayout();
            }
        } else {
            if (!mHasCallPreDraw) {
                StringDecryptor.decrypt("");
                mHasCallPreDraw = true;
                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                               int oldTop, int oldRight, int oldBottom) {
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");
                        // The listener is removed before the retry, so a layout caused by the
                        // retry does not re-enter it.
                        imageView.removeOnLayoutChangeListener(this);// 确保执行一次

                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            tryAndShow(bitmap, imageView);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
            }
        }
        // The bitmap is shown even when sizing was deferred.
        imageView.setImageBitmap(bitmap);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds the banner ImageView: a circle first, then a positive custom corner, then per-corner
     * radii, else a plain ImageView. Every variant starts with CENTER_CROP.
     */
    protected ImageView generateImageView() {
        final ImageView imageView;
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setAutoCircle(true);
            imageView = roundImageView;
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCusCorner(mCusRoundCorner);
            imageView = roundImageView;
        } else if (mIsPartCorner) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            roundImageView.setCorners(mLeftTopCorner, mLeftBottomCorner, mRightTopCorner, mRightBottomCorner);
            imageView = roundImageView;
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        for (int i = 0; i < 10; i++) {}
        return imageView;
    }

    private void startLoadImg(ImageLoadingListener imageLoadCallback) {
        // An empty URL means no request is made, so no callback fires.
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance()
                    .loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), imageLoadCallback);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Counts this failure and reloads only while the count is at most MAX_RETRY_TIMES. The first
     * failure gives 1, so it retries; the second gives 2, so it stops.
     */
    private void checkAndRetry(ImageLoadingListener imageLoadListener) {
        mCurrentRetryTimes++;
        StringDecryptor.decrypt("");
        if (mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecryptor.decrypt("");
            for (int i = 0; i < 10; i++) {}
            return;
        }

        StringDecryptor.decrypt("");
        startLoadImg(imageLoadListener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Read when the sizing code runs, so set it before render.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        this.mImageStyle = imageStyle;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Only HORIZONTAL has its own handling; UNSPECIFY and VERTICAL behave alike.
     */
    public @interface ImageStyle {
        int UNSPECIFY = 0;
        int HORIZONTAL = 1;
        int VERTICAL = 2;
    }

    /**
     * For advanced views, DEFAULT_MODE uses tryAndShow and MODE_1 uses tryAndShow1.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }
}
