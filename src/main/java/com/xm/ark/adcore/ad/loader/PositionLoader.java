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
        logTag = id;
        positionConfig = config;
        ((AdWaterfall) waterfall).setRequestId(id);
        this.marker = new AdLoaderListBuilder(this, config, state, false);
    }

    @Override
    public void startLoad() {
        super.startLoad();
    }

    @Override
    protected String getSceneId() {
        return logTag2;
    }

    @Override
    protected boolean canStartLoad() {
        return positionConfig == null || positionConfig.isEmpty();
    }

    /** How long the position config request of this loader took (ms). */
    protected long configElapsed;
}
