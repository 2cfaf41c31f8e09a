/*
 * Handles the reply to a high-ecpm position config request. The first config item whose ad
 * position type, as text, equals adPositionType is handed with the owner to
 * HighEcpmPoolLoader.loadHighEcpmItem. A failure, a null or empty list, or no match starts no
 * load.
 */
package com.xm.ark.adcore.ad.loader;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

/**
 * 高ecpm广告位配置请求的回调，按广告位类型匹配配置
 */
class HighEcpmConfigListener implements ICommonRequestListener {
    final String adPositionType;
    final HighEcpmPoolLoader owner;

    HighEcpmConfigListener(HighEcpmPoolLoader owner, String adPositionType) {
        this.owner = owner;
        this.adPositionType = adPositionType;
    }

    @Override
    public void onSuccess(Object highEcpmPositionConfigItems) {
        // Unchecked cast: a result that is not a List throws ClassCastException here.
        onConfigList((List) highEcpmPositionConfigItems);
    }

    @Override
    public void onFail(String msg) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public void onConfigList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> configList) {
        if (configList == null || configList.isEmpty()) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            return;
        }
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem configItem : configList) {
            // String.valueOf makes the match textual, so for example 3 matches "3" but not "03".
            if (adPositionType.equals(String.valueOf(configItem.getAdPositionType()))) {
                HighEcpmPoolLoader.loadHighEcpmItem(owner, configItem);
                return;
            }
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }
}
