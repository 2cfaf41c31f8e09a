/*
 * Loader for a platform it cannot load. As soon as loading starts, it reports a load failure
 * naming the ad type, source type and platform, then hands over to the next source. Its failure
 * hook only works out which label, sourceType or platform, identifies the source.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

import unnamed.TextHelper;

/**
 * 不支持的广告平台，跳过，进入下一个
 */
public class DefaultAdLoader extends SourceAdLoader {

    protected DefaultAdLoader(Context context,
                              AdSource source,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener,
                              AdWorkerParams requestParams, String appId) {
        super(context, source, positionConfigItem, adListener, requestParams, appId);
        com.eltaria.callshow.StringDecryptor.decrypt("");
        com.eltaria.callshow.StringDecryptor.decrypt("");
    }

    @Override
    public void loadAfterInit() {
        // The message is assembled with TextHelper from fixed text plus adType, sourceType and
        // platform. It is reported through loadFailStat before loadNext is called, so the failure
        // is recorded before the chain moves on.
        StringBuilder  sb = TextHelper.newBuilderAfterDecode("");
        sb.append(com.eltaria.callshow.StringDecryptor.decrypt(""));
        TextHelper.appendIntDecoded(sb, adType, "");
        TextHelper.appendDecodedString(sb, sourceType, "");
        loadFailStat(sb.append(platform).append(com.eltaria.callshow.StringDecryptor.decrypt("")).toString());
        loadNext();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        com.eltaria.callshow.StringDecryptor.decrypt("");
        com.eltaria.callshow.StringDecryptor.decrypt("");
        com.eltaria.callshow.StringDecryptor.decrypt("");
        com.eltaria.callshow.StringDecryptor.decrypt("");
        com.eltaria.callshow.StringDecryptor.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoadAdFailed(String msg) {
        // The label falls back to platform when sourceType is null, is a zero-length string, or
        // equals a fixed marker string. So the label is blank only if platform is blank too.
        String sourceType = this.sourceType;
        if (TextUtils.isEmpty(sourceType) || com.eltaria.callshow.StringDecryptor.decrypt("").equals(sourceType)) {
            sourceType = platform;
        }
        String.format(Locale.CHINA, com.eltaria.callshow.StringDecryptor.decrypt(""),
                DefaultAdLoader.class.getSimpleName(), sceneAdId, positionId, sourceType);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
