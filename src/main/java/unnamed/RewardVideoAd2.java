/*
 * Reuses all loading and showing logic from RewardVideoAd3 and changes only the ad source type it
 * reports.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 描述: 激励视频广告
 */
public class RewardVideoAd2 extends RewardVideoAd3 {
    public RewardVideoAd2(Context context, AdSource adSlotItem, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener listener, AdWorkerParams workerParams, String preloadPage) {
        super(context, adSlotItem, adPositionItem, listener, workerParams, preloadPage);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

}
