/*
 * A subclass of FeedLoader with nothing but a forwarding constructor, so this Kuaishou template
 * feed type loads, shows and reports exactly as its parent does.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手 信息流（模板），加载与展示同 {@link FeedLoader}
 */
public class KuaiShouAdType11Loader extends FeedLoader {

    public KuaiShouAdType11Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceTagId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceTagId);
    }
}
