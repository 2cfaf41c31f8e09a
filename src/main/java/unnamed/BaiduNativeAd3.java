/*
 * Adapts a Baidu NativeResponse to the NativeAd interface of the ad core, exposing its title,
 * description, icon, images, brand and logo. It can also build an XNativeView template view on
 * demand. The stored context is needed only for that view, and without it getAdvancedView returns
 * null. doRegister hands the click views to registerViewForInteraction. It forwards Baidu's click
 * callback to notifyAdClick, and on exposure it records an impression on the chosen view before
 * calling notifyAdShow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends NativeAd<NativeResponse> {

    /**
     * Context used only to build the template view. It is set through setContext and may be null.
     */
    private Context context;

    /**
     * Created on the first successful getAdvancedView call and reused afterwards, so later calls
     * return the same rendered view.
     */
    private XNativeView xNativeView;

    public BaiduNativeAd3(Context context, NativeResponse responseInfo, IAdListener adSourceParams) {
        super(responseInfo, adSourceParams);
        setContext(context);
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return iconUrl;
    }

    @Override
    public String getDescription() {
        String ns = mNativeAdObj.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return ns;
    }

    @Override
    public View getAdvancedView() {
        // No view can be built without a context, so callers get null instead.
        if (context == null) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        
        if (xNativeView == null) {
            // 初始化XNativeView，用于展现原生模版广告
            xNativeView = new XNativeView(context);
            // 设置是否显示下载进度,true为显示，false为不显示
            xNativeView.setShowProgress(true);
            // 设置进度条已下载完成的颜色
            xNativeView.setProgressBarColor(Color.GRAY);
            // 设置进度条未下载完成并代表进度背景的颜色以及透明度，参考ARGB格式
            xNativeView.setProgressBackgroundColor(0xff000000);
            // 设置进度条的高度
            xNativeView.setProgressHeightInDp(1);
            // The response is bound and rendered only at creation, so a later call does not
            // re-render.
            xNativeView.setNativeItem(mNativeAdObj);
            xNativeView.render();
        }
        
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return xNativeView;
    }

    @Override
    public int getAdTag() {
        // A bundled logo resource used as the ad tag. getAdTagUrl returns the response's remote
        // logo URL instead.
        int sceneadsdk_module_baidu_ad_logo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return baiduLogoUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in mImageUrlList. A non-empty main image URL wins over
        // the multi-picture list. When neither is present the cached list stays empty rather than
        // null. For example, an empty main URL with three multi-picture URLs yields those three.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> stringList = mImageUrlList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        
        return stringList;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        for (int i = 0; i < 10; i ++) {

        }

        return title;
    }

    @Override
    public String getBtnText() {
        int resId;
        // Chooses the download label for app ads and the detail label otherwise, both read from
        // the application's resources.
        if (isIsApp()) {
            resId = R.string.baidu_ad_btn_ad_download;
        } else {
            resId = R.string.baidu_ad_btn_ad_detail;
        }
        String string = AdCoreSdk.getApplication().getResources().getString(resId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return string;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        for (int i = 0; i < 10; i ++) {

        }

        return brandName;
    }

    @Override
    public String getSourceType() {
        // The source type is a fixed string and is not taken from the response.
        String s = StringDecoder.decode("");
        for (int i = 0; i < 10; i ++) {

        }

        return s;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app ad, and that choice picks the button label in
        // getBtnText.
        boolean appActType = mNativeAdObj.getAdActionType() == 2;
        for (int i = 0; i < 10; i ++) {

        }

        return appActType;
    }

    @Override
    public void unRegisterView() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull View clickView) {
        // Looks up a method on NativeAd by reflection. Only when the lookup throws does it wrap
        // clickView in a one-element list and call the list overload. If the method is found, this
        // overload registers nothing itself.
        boolean invokeRegister = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            invokeRegister = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!invokeRegister) {
            StringDecoder.decode("");
            ArrayList<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(parent, clickViewList);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @Override
    protected void doRegister(@NonNull ViewGroup parent, @NonNull List<View> clickViewList) {
        // The parent also serves as the view on which exposure is recorded.
        View impressionView = parent;
        // Registration is skipped when there is no ad object or the click list is null or empty.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            // With no parent, the first click view is used if it is a ViewGroup. Otherwise its
            // parent is used, and if it has none, both stay null.
            if (impressionView == null) {
                View tempView = clickViewList.get(0);
                if (tempView instanceof ViewGroup) {
                    parent = (ViewGroup) tempView;
                    impressionView = parent;
                } else if (tempView.getParent() != null) {
                    parent = (ViewGroup) tempView.getParent();
                    impressionView = parent;
                } else {
                    impressionView = null;
                    parent = null;
                }
            }

            // Captured as final so the anonymous listener can use it.
            final View finalImpressionView = impressionView;
            // The same click list is passed for both list parameters.
            mNativeAdObj.registerViewForInteraction(parent, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded on the resolved view before the ad core is told
                    // the ad was shown.
                    mNativeAdObj.recordImpression(finalImpressionView);
                    notifyAdShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                }

                @Override
                public void onADExposureFailed(int i) {
                    for (int i1 = 0; i1 < 10; i1 ++) {

                    }
                }


                @Override
                public void onADStatusChanged() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                }

                @Override
                public void onAdUnionClick() {
                    for (int i = 0; i < 10; i ++) {

                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Replacing the context later does not affect an XNativeView that was already built with the
     * earlier context.
     */
    public void setContext(Context context) {
        this.context = context;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
