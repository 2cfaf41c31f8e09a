/*
 * Behaves exactly like CsjAdLoaderType16: the constructor passes its six arguments straight up,
 * and the class overrides no method. Any change to that class applies here too.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 模板广告：信息流，加载与展示同 {@link CsjAdLoaderType16}
 */
public class CsjAdLoaderType26 extends CsjAdLoaderType16 {

    public CsjAdLoaderType26(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }
}
