/*
 * Adds no behavior of its own to GdtAdType3Loader. The constructor passes every argument straight
 * through, so template feed loading, showing in the banner container, bidding reports and cleanup
 * are the parent's, under a separate class.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通 模板信息流，加载与展示同 {@link GdtAdType3Loader}
 */
public class GdtAdType22Loader extends GdtAdType3Loader {

    public GdtAdType22Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }
}
