package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.DefaultAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * Loader of the built-in ad source for ad type 1 (AdLoaderDispatcher.createLoader): the built-in source
 * brings no ad network of its own, so a request is reported as failed and the next loader runs.
 */
public class DedicatedSourceAdLoader extends DefaultAdLoader {

    public DedicatedSourceAdLoader(Context context, AdSource source,
                                   PositionConfigBean.PositionConfigItem positionConfigItem,
                                   IAdListener adListener, AdWorkerParams requestParams, String appId) {
        super(context, source, positionConfigItem, adListener, requestParams, appId);
    }
}
