/*
 * Base AdLoader tied to an AdSource. It keeps the source type and the position item's platform,
 * and uses a NoCacheAdSource when no source is given. Showing does nothing, the reported source
 * type is ERROR, and loadAfterInit throws AbstractMethodError, so a subclass must override it
 * before it is called.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NoCacheAdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class SourceAdLoader extends AdLoader {

    protected String sourceType;
    protected String platform;
    protected AdSource source;

    protected SourceAdLoader(Context context, AdSource source,
                             PositionConfigBean.PositionConfigItem positionItem, IAdListener listener, AdWorkerParams params, String tag) {
        super(context, source, positionItem, listener, params, tag);
        // With a null source, sourceType is empty and source becomes a NoCacheAdSource, so
        // getSource never returns null. positionItem must be non-null or the next line throws.
        sourceType = source != null ? source.getSourceType() : "";
        platform = positionItem.getAdPlatform();
        this.source = source != null ? source : new NoCacheAdSource();
    }

    @Override
    protected void doShow(Activity visibleAtivity) {
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.ERROR;
    }

    protected void loadAfterInit() {
        throw new AbstractMethodError();
    }

    @Override
    public AdSource getSource() {
        return source;
    }
}
