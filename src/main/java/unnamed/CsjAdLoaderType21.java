/*
 * Adds nothing to CsjAdLoaderType20: its constructor only forwards every argument, so it loads
 * banner template ads, reports BANNER and asks for bidding tokens exactly as that class does.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 模板广告：Banner，加载与展示同 {@link CsjAdLoaderType20}
 */
public class CsjAdLoaderType21 extends CsjAdLoaderType20 {

    public CsjAdLoaderType21(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }
}
