/*
 * Adapts a Baidu NativeResponse to the NativeAd base type so the ad core can render a
 * self-rendered ad and hear about its shows, show failures and clicks. A caller registers a
 * container and click views; the list form hands them to registerViewForInteraction and turns the
 * SDK's exposure, failure and click callbacks into the base class notify calls. The getters read
 * title, description, icon, brand and logo straight from the wrapped response. The image list and
 * the video view are built on first request and cached in fields. The context given to the
 * constructor is kept only for building the video view, and initContext can replace it later.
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
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * describe：百度下载自渲染
 */

public class BaiduNativeAd extends NativeAd<NativeResponse> {

  /**
   * Video player view, created by getAdvancedView on the first call for a video ad and returned
   * again on later calls; it stays null for ads without video.
   */
  protected XNativeView nativeView;

  /**
   * Used only to build the video view; while it is null, getAdvancedView returns null even for a
   * video ad.
   */
  private Context context;

  /**
   * @param nativeAdObj        百度聚合广告的广告数据封装实体
   * @param nativeAdDataLoader 广告加载器回调接口
   */
  public BaiduNativeAd(Context context, NativeResponse nativeAdObj, IAdListener nativeAdDataLoader) {
    super(nativeAdObj, nativeAdDataLoader);
    // Stored after the base constructor has taken the response and listener, so nothing here reads
    // the context during construction.
    initContext(context);
  }

  @Override
  protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
    Method method = null;
    try {
      // Looks up a NativeAd method taking a ViewGroup and a List by reflection; the method name
      // comes from the decrypt call.
      method = NativeAd.class.getDeclaredMethod(StringDecryptor.decrypt(""), ViewGroup.class, List.class);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    }
    // Fall back to the list form when the base class has no list-based register method
    if(method == null) {
      StringDecryptor.decrypt("");
      // Registration happens only in this branch, by wrapping the single click view in a
      // one-element list for the list overload; when the lookup finds the method, this overload
      // returns without registering anything.
      List<View> clickList = new ArrayList<>();
      clickList.add(clickView);
      doRegister(container, clickList);
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  @Override
  protected void doRegister(@NonNull ViewGroup containerView, @NonNull List<View> clickViews) {
    View view = containerView;
    // Without a response or at least one click view there is nothing to bind, so the SDK is never
    // given an empty list.
    if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    // With no container, one is derived from the first click view: that view itself if it is a
    // ViewGroup, else its parent, e.g. a Button inside a FrameLayout yields the FrameLayout; a
    // view with no parent leaves containerView null and it is still passed on.
    if (containerView == null) {
      View temp = clickViews.get(0);
      if (temp instanceof ViewGroup) {
        containerView = (ViewGroup) temp;
        view = temp;
      } else {
        containerView = temp.getParent() != null ? (ViewGroup) temp.getParent() : null;
        view = containerView;
      }
    }
    // The view whose impression is recorded on exposure: the given container, or the one derived
    // above.
    final View clickView = view;

    // The same list is passed for both view-list arguments, so every click view is also bound as a
    // creative view.
    mNativeAdObj.registerViewForInteraction(containerView, clickViews, clickViews, new NativeResponse.AdInteractionListener() {

      @Override
      public void onADExposed() {
        StringDecryptor.decrypt("");
        // Records the impression with the SDK for clickView before the base class listener is told
        // the ad was shown.
        mNativeAdObj.recordImpression(clickView);
        notifyAdShow();
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }

      @Override
      public void onADExposureFailed(int reason) {
        // This default message stays for any code the switch does not list, e.g. 2, and the raw
        // code is still passed on.
        String reasonMsg = StringDecryptor.decrypt("");
        switch (reason) {
          case 1:
            reasonMsg = StringDecryptor.decrypt("");
            break;
          case 3:
            reasonMsg = StringDecryptor.decrypt("");
            break;
          case 4:
            reasonMsg = StringDecryptor.decrypt("");
            break;
          case 5:
            reasonMsg = StringDecryptor.decrypt("");
            break;
        }
        // The SDK reason code becomes the error code unchanged, so listeners can tell failure
        // causes apart by number.
        notifyAdShowFailed(new ErrorInfo(reason, reasonMsg));
        for (int i = 0; i < 10; i++) {}
      }

      @Override
      public void onAdClick() {
        StringDecryptor.decrypt("");
        // Only this callback counts as a click for the base class; the union click below does not
        // notify.
        notifyAdClick();
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onAdUnionClick() {
        // A union click is not reported to the listener.
        StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
      }

      @Override
      public void onADStatusChanged() {
        StringDecryptor.decrypt("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
      }
    });
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public void unRegisterView() {
    // Leaves the SDK binding made in doRegister in place.
    for (int i = 0; i < 10; i++) {}
  }

  @Override
  public int getAdTag() {
    // Bundled logo resource; getAdTagUrl supplies the remote logo URL from the response instead.
    int adLogo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return adLogo;
  }

  @Override
  public String getAdTagUrl() {
    StringDecryptor.decrypt("");
    mNativeAdObj.getBaiduLogoUrl();
    // The response's logo URL is returned as the SDK gives it, with no check or fallback.
    String baiduLogoUrl = mNativeAdObj.getBaiduLogoUrl();
    for (int i = 0; i < 10; i++) {}
    return baiduLogoUrl;
  }

  @Override
  public View getAdvancedView() {
    // 有视频url且时长大于0则认为是视频广告
    if (!TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) && mNativeAdObj.getDuration() > 0) {
      // A video ad needs a context for its player view; without one the method returns null
      // instead of building a view.
      if (context == null) {
        StringDecryptor.decrypt("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("code to eat roast chicken");
        }
        return null;
      }
      // Configured and rendered once for the wrapped response; later calls reuse this instance, so
      // the progress-bar settings below apply only at creation.
      if (nativeView == null) {
        nativeView = new XNativeView(context);
        nativeView.setShowProgress(true);
        // A one-dp gray progress bar on a black track is shown under the video.
        nativeView.setProgressBarColor(Color.GRAY);
        nativeView.setProgressBackgroundColor(Color.BLACK);
        nativeView.setProgressHeightInDp(1);
        nativeView.setNativeItem(mNativeAdObj);
        nativeView.render();
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return nativeView;
    }
    StringDecryptor.decrypt("");
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    // Any ad lacking either a video URL or a positive duration gets no advanced view.
    return null;
  }

  @Override
  public String getBtnText() {
    // Label depends on isIsApp: the download text for app ads, the detail text otherwise, read
    // through the application resources so it works even when context is null.
    int resStringId = R.string.baidu_ad_btn_ad_detail;
    if (isIsApp()) {
      resStringId = R.string.baidu_ad_btn_ad_download;
    }
    String btnText = AdCoreSdk.getApplication().getResources().getString(resStringId);
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return btnText;
  }

  @Override
  public String getDescription() {
    // Description text comes straight from the response.
    String desc = mNativeAdObj.getDesc();
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return desc;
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
  public List<String> getImageUrlList() {
    // Built on the first call and cached in the inherited field; a single image URL takes
    // precedence, so an ad with both a single image and multi-pictures yields a one-element list,
    // and one with neither yields an empty list rather than null.
    if (mImageUrlList == null) {
      mImageUrlList = new ArrayList<>();
      if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
        mImageUrlList.add(mNativeAdObj.getImageUrl());
      } else {
        // 如果是多图，则添加
        if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
          mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
        }
      }
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return mImageUrlList;
  }

  @Override
  public String getSource() {
    // The advertiser brand name from the response serves as the ad's source.
    String brandName = mNativeAdObj.getBrandName();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return brandName;
  }

  @Override
  public String getSourceType() {
    // The same string from the decrypt call is returned for every instance, whatever the response
    // holds.
    String sourceType = StringDecryptor.decrypt("");
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return sourceType;
  }

  @Override
  public String getTitle() {
    String title = mNativeAdObj.getTitle();
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return title;
  }

  @Override
  public boolean isIsApp() {
    // Only action type 2 makes this true; every other action type is treated as a non-app ad,
    // which also drives the button label.
    boolean isApp = mNativeAdObj.getAdActionType() == 2;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return isApp;
  }

  /**
   * 初始化上下文
   *
   * @param context
   */
  public void initContext(Context context) {
    // Replaces the stored context; a video view that already exists keeps the context it was built
    // with.
    this.context = context;
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }
}
