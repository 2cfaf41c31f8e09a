/*
 * Factory that maps an ad source and a position's ad type to a matching loader instance.
 * createLoader returns null unless the source type matches a fixed name ignoring case. It then
 * applies a second, case-sensitive name check, switches on positionConfig.getAdType() to choose
 * one of eighteen loader classes, and passes its six arguments to the chosen constructor
 * unchanged. A null result means no loader handles that combination, so callers must check for
 * null.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.CsjAdLoaderType1;
import unnamed.CsjAdLoaderType15;
import unnamed.CsjAdLoaderType16;
import unnamed.CsjAdLoaderType17;
import unnamed.CsjAdLoaderType20;
import unnamed.CsjAdLoaderType21;
import unnamed.CsjAdLoaderType22;
import unnamed.CsjAdLoaderType23;
import unnamed.CsjAdLoaderType25;
import unnamed.CsjAdLoaderType26;
import unnamed.CsjAdLoaderType27;
import unnamed.NativeInteractionAdWorker;
import unnamed.RewardVideoAdWorker;
import unnamed.SplashAdLoader;
import unnamed.SplashWorker;
import unnamed.TextHelper;
import unnamed.ToutiaoExpressAd;
import unnamed.TtFullScreenVideoAdapter;
import unnamed.TtFullScreenVideoAdapter2;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecryptor.decrypt("");

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                                 IAdListener adListener, AdWorkerParams params, String adId) {
        // A null source is read as an empty type string instead of throwing.
        String orderSource = (source != null) ? source.getSourceType() : "";

        if (positionConfig != null) {
            positionConfig.getAdType();
        }
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // Early exit: a source whose type does not match this name, ignoring case, gets no loader.
        if (!orderSource.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            if (67108864L > TextHelper.toLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        AdLoader adLoader = null;
        String adSource = (source != null) ? source.getSourceType() : "";
        // A null positionConfig yields -1, which no case matches, so the result is null.
        int type = (positionConfig != null) ? positionConfig.getAdType() : -1;

        // Unlike the equalsIgnoreCase test above, this comparison is case-sensitive. A source that
        // fails it gets null without reaching the switch.
        if (adSource.equals(StringDecryptor.decrypt(""))) {
            // Types 3, 9, 10, 11, 13, 14, 18, 19, 24, anything above 27 and any negative value
            // have no case and leave adLoader null. For example, type 9 returns null, while type 8
            // returns a ToutiaoExpressAd.
            switch (type) {
                case 1:
                    adLoader = new CsjAdLoaderType1(context, source, positionConfig, adListener, params, adId);
                    break;
                case 2:
                    adLoader = new RewardVideoAdWorker(context, source, positionConfig, adListener, params, adId);
                    break;
                case 4:
                    adLoader = new SplashAdLoader(context, source, positionConfig, adListener, params, adId);
                    break;
                case 5:
                    adLoader = new TtFullScreenVideoAdapter2(context, source, positionConfig, adListener, params, adId);
                    break;
                case 6:
                    adLoader = new TtFullScreenVideoAdapter(context, source, positionConfig, adListener, params, adId);
                    break;
                case 7:
                    adLoader = new SplashWorker(context, source, positionConfig, adListener, params, adId);
                    break;
                case 8:
                    adLoader = new ToutiaoExpressAd(context, source, positionConfig, adListener, params, adId);
                    break;
                case 12:
                    adLoader = new NativeInteractionAdWorker(context, source, positionConfig, adListener, params, adId);
                    break;
                case 15:
                    adLoader = new CsjAdLoaderType15(context, source, positionConfig, adListener, params, adId);
                    break;
                case 16:
                    adLoader = new CsjAdLoaderType16(context, source, positionConfig, adListener, params, adId);
                    break;
                case 17:
                    adLoader = new CsjAdLoaderType17(context, source, positionConfig, adListener, params, adId);
                    break;
                case 20:
                    adLoader = new CsjAdLoaderType20(context, source, positionConfig, adListener, params, adId);
                    break;
                case 21:
                    adLoader = new CsjAdLoaderType21(context, source, positionConfig, adListener, params, adId);
                    break;
                case 22:
                    adLoader = new CsjAdLoaderType22(context, source, positionConfig, adListener, params, adId);
                    break;
                case 23:
                    adLoader = new CsjAdLoaderType23(context, source, positionConfig, adListener, params, adId);
                    break;
                case 25:
                    adLoader = new CsjAdLoaderType25(context, source, positionConfig, adListener, params, adId);
                    break;
                case 26:
                    adLoader = new CsjAdLoaderType26(context, source, positionConfig, adListener, params, adId);
                    break;
                case 27:
                    adLoader = new CsjAdLoaderType27(context, source, positionConfig, adListener, params, adId);
                    break;
                default:
                    break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (adLoader != null) {
            StringDecryptor.decrypt("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Null whenever a name check failed or the type had no case.
        return adLoader;
    }
}
