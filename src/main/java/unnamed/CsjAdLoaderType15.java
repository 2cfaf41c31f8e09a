/*
 * Adds no behaviour of its own to CsjAdLoaderType1: the only member is a constructor that passes
 * every argument up unchanged, so loading, showing and destroying all run as that class defines
 * them.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲 模板广告：插屏，加载与展示同 {@link CsjAdLoaderType1}
 */
public class CsjAdLoaderType15 extends CsjAdLoaderType1 {

    public CsjAdLoaderType15(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        // Any change to CsjAdLoaderType1's flow therefore applies to this loader as well.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }
}
