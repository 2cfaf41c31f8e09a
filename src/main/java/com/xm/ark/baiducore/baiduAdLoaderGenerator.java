/*
 * Picks the Baidu ad loader for one ad position. createLoader reads the source type from the
 * AdSource and the ad type from the position config. It returns null unless the source type
 * matches the one this generator serves. Otherwise it maps ad types 2 to 15 onto a loader class,
 * and each loader is built with the same six arguments. Any other ad type gives null, so callers
 * receive either a ready loader or null.
 */
package com.xm.ark.baiducore;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaiduContentAdLoader;
import unnamed.BaiduDrawAdLoader;
import unnamed.BaiduExpressAdWorker;
import unnamed.BaiduFeedAd;
import unnamed.BaiduFeedAd2;
import unnamed.BaiduFeedAdLoader;
import unnamed.BaiduFeedLoader;
import unnamed.BaiduInterstitialLoader;
import unnamed.BaiduNativeAdLoader;
import unnamed.BaiduNativeFeedLoader;
import unnamed.FullScreenVideoAdWorker;
import unnamed.RewardVideoAdLoader;
import unnamed.RewardVideoAdWorker2;
import unnamed.SplashLoader;
import unnamed.TextHelper;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    static {
        StringDecryptor.decrypt("");
    }

    /**
     * A null source leaves the type as an empty string. A null positionConfigItem leaves the ad
     * type at -1, which no switch case matches, so the result is null.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String mOaid) {
        String currentSoureType = "";
        if (source != null) {
            currentSoureType = source.getSourceType();
        }
        
        int currentAdType = -1;
        if (positionConfigItem != null) {
            currentAdType = positionConfigItem.getAdType();
        }
        
        String sourceName = StringDecryptor.decrypt("");
        String name = StringDecryptor.decrypt("");
        String splashSourcName = StringDecryptor.decrypt("");
        String baiduFullSourceName = StringDecryptor.decrypt("");
        // Any source type other than the one this generator serves returns null here, before any
        // loader is built.
        if (!currentSoureType.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            if (67108864L > TextHelper.compare("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        
        String sourceTypeStr = "";
        if (source != null) {
            sourceTypeStr = source.getSourceType();
        }
        
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        
        AdLoader mLoader = null;
        // The hashCode check is a cheap first filter, but equals must also pass. A string that
        // shares the hash but has different text still gets no loader.
        if (sourceTypeStr.hashCode() == 93498907 && sourceTypeStr.equals(StringDecryptor.decrypt(""))) {
            // Example: ad type 6 builds a RewardVideoAdLoader and ad type 11 builds a
            // RewardVideoAdWorker2. Every case passes context, source, config, listener, params
            // and OAID through unchanged.
            switch (adType) {
                case 2:
                    mLoader = new SplashLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 3:
                    mLoader = new BaiduFeedAd2(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 4:
                    mLoader = new BaiduNativeAdLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 5:
                    mLoader = new BaiduFeedLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 6:
                    mLoader = new RewardVideoAdLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 7:
                    mLoader = new BaiduContentAdLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 8:
                    mLoader = new BaiduNativeFeedLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 9:
                    mLoader = new BaiduExpressAdWorker(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 10:
                    mLoader = new BaiduInterstitialLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 11:
                    mLoader = new RewardVideoAdWorker2(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 12:
                    mLoader = new BaiduFeedAdLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 13:
                    mLoader = new BaiduFeedAd(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 14:
                    mLoader = new FullScreenVideoAdWorker(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                case 15:
                    mLoader = new BaiduDrawAdLoader(context, source, positionConfigItem, listener, adWorkerParams, mOaid);
                    break;
                // Types outside 2 to 15 leave mLoader null, including the -1 used when the config
                // is null.
                default:
                    break;
            }
        }
        
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        
        if (mLoader == null) {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        } else {
            StringDecryptor.decrypt("");
            mLoader.getClass().getSimpleName();
        }
        
        int i = 0;
        for (; i < 10; i++) {
        
        }
        
        // Null means no loader exists for this source and type pair, and callers must handle that.
        return mLoader;
    }
}
