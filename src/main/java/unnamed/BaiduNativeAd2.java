/*
 * Adapts a NativeResponse from the mobads SDK to the NativeAd base type. The getters pass through
 * the response's brand, title, description, icon URL, logo URL and images. The list form of
 * doRegister binds the caller's views so that the SDK's click and exposure events reach
 * notifyAdClick and notifyAdShow. The single-view doRegister checks by reflection whether NativeAd
 * declares a method with a given name taking a ViewGroup and a List. When that method is absent,
 * it wraps the view in a one-item list and calls the list overload. The image list is built once
 * and cached in mImageUrlList.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {

    public BaiduNativeAd2(NativeResponse nativeAdObj, IAdListener listener) {
        super(nativeAdObj, listener);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        boolean hasMethod = false;
        try {
            // getDeclaredMethod sees only methods declared on NativeAd itself, not inherited ones;
            // a NoSuchMethodException leaves hasMethod false.
            NativeAd.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // 基类缺少该方法时，改用列表方式注册
        if (!hasMethod) {
            StringDecryptor.decrypt("");
            // The one-item list makes clickView the only clickable view, and adContainer is passed
            // on unchanged.
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            this.doRegister(adContainer, clickViewList);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public View getAdvancedView() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always returns null, so no advanced view is offered.
        return null;
    }

    /**
     * 获取广告来源类型
     * @return  广告来源类型
     */
    @Override
    public String getSourceType() {
        // Returns a fixed string obtained from StringDecryptor rather than anything read from the
        // SDK response.
        String sourceType = StringDecryptor.decrypt("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return brandName;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return desc;
    }

    @Override
    public String getBtnText() {
        // Action type 2, as tested in isIsApp, picks the download label, and any other type picks
        // the detail label. The text comes from the application's resources, so
        // AdCoreSdk.getApplication() must be non-null here.
        int btnTextRes = this.isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = AdCoreSdk.getApplication().getResources().getString(btnTextRes);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return btnText;
    }

    @Override
    public boolean isIsApp() {
        // Only an action type of exactly 2 counts as an app ad.
        boolean isApp = this.mNativeAdObj.getAdActionType() == 2;
        for (int i = 0; i < 10; i++) {}
        return isApp;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = this.mNativeAdObj.getIconUrl();
        for (int i = 0; i < 10; i++) {}
        return iconUrl;
    }

    @Override
    public String getAdTagUrl() {
        String baiduLogoUrl = this.mNativeAdObj.getBaiduLogoUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return baiduLogoUrl;
    }

    @Override
    public int getAdTag() {
        // Returns a bundled resource id, unlike getAdTagUrl, which returns the SDK's remote logo
        // URL.
        int adTag = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adTag;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call only, then cached. A single image URL wins over the
        // multi-picture list, so a response with both yields one entry. If neither is present, the
        // cached list stays empty and is not rebuilt on later calls.
        if (mImageUrlList==null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (this.mNativeAdObj.getMultiPicUrls()!=null
                    && this.mNativeAdObj.getMultiPicUrls().size()>0) {
                mImageUrlList.addAll(this.mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return imageUrlList;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViewList) {
        // Registration is skipped when the SDK object is missing or the list is null or empty, and
        // no listener is attached in that case.
        if (this.mNativeAdObj!=null
                && clickViewList!=null
                && clickViewList.size() > 0) {
            final View clickView;
            View realAdContainer;

            // 未传入容器时，取第一个view或其父view作为容器
            if (adContainer!=null) {
                // A caller-given container is both the registration root and the view later
                // recorded for impressions.
                realAdContainer = adContainer;
                clickView = adContainer;
            } else {
                // With no container, a first view that is itself a ViewGroup becomes the
                // container. Otherwise its parent is used. A view with no parent leaves both null,
                // and null is then handed to the SDK as the container.
                View sampleView = clickViewList.get(0);
                if (sampleView instanceof ViewGroup) {
                    realAdContainer = (ViewGroup) sampleView;
                    clickView = sampleView;
                } else {// 子View
                    if (sampleView.getParent()!=null) {
                        realAdContainer = (ViewGroup) sampleView.getParent();
                        clickView = realAdContainer;
                    } else {
                        realAdContainer = null;
                        clickView = null;
                    }
                }
            }
            // The same list is passed as both view-list arguments. The anonymous listener forwards
            // SDK events to this wrapper's base-class notifications.
            this.mNativeAdObj.registerViewForInteraction(realAdContainer, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    StringDecryptor.decrypt("");
                    // Forwards the SDK click to the base class's notifyAdClick.
                    BaiduNativeAd2.this.notifyAdClick();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADExposed()  {
                    StringDecryptor.decrypt("");
                    // The impression is recorded against clickView, the container chosen above,
                    // before notifyAdShow informs the base listeners. If no container was found,
                    // clickView is null here.
                    BaiduNativeAd2.this.mNativeAdObj.recordImpression(clickView);
                    BaiduNativeAd2.this.notifyAdShow();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    // A failed exposure is not reported to the base class, and reason is ignored.
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void unRegisterView() {
        // No views are detached and no SDK call is made here.
        for (int i = 0; i < 10; i++) {}
    }
}
