package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * Loader for an ad position; its loader list is built from a PositionConfigBean.
 */
public abstract class PositionLoader extends AbstractEcpmLoader {

    protected final String logTag2 = StringDecryptor.decrypt("") + groupId;
    protected PositionConfigBean positionConfig;

    public PositionLoader(AdSlotState state, PositionConfigBean config) {
        super(state);
        String id = StringDecryptor.decrypt("");
        requestId = id;
        ((AdWaterfall) waterfall).setRequestId(id);
        this.listBuilder = new AdLoaderListBuilder(this, config, state, this.createListResultCallback());
    }

    @Override
    public void startLoad() {
        super.startLoad();
    }

    @Override
    protected String getLogTag() {
        return logTag2;
    }

    @Override
    protected boolean isConfigEmpty() {
        return positionConfig == null || positionConfig.isEmpty();
    }
}
