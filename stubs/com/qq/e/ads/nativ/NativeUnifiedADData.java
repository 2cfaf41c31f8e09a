// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// a loaded native ad (never made: every load answers "no ad").
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.pi.IBidding;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData extends IBidding {
    int getECPM();

    String getECPMLevel();

    Map<String, Object> getExtraInfo();

    void resume();

    void destroy();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    String getButtonText();

    boolean isAppAd();

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindAdToView(Context context, ViewGroup container, List<View> clickViews);

    void setVideoOption(VideoOption videoOption);
}
