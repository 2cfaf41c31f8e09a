/*
 * Picks the loader for one ad request when the request's source belongs to this module.
 * createLoader reads the source type and the position's ad-type code, returns null for any other
 * source, and otherwise uses a switch to map the code to a loader built from the same six
 * arguments it received. No fields are kept between calls, so each call stands alone.
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.GdtAdType10Loader;
import unnamed.GdtAdType11Loader;
import unnamed.InterstitialAdWrapper;
import unnamed.GdtAdType22Loader;
import unnamed.GdtAdType23Loader;
import unnamed.GdtAdType3Loader;
import unnamed.RewardVideoAd2;
import unnamed.RewardVideoAd3;
import unnamed.TencentNativeLoader;
import unnamed.GdtAdType7Loader;
import unnamed.GdtAdType8Loader;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,
            IAdListener adListener, AdWorkerParams requestParam, String versionId) {

        // Null inputs become defaults instead of failing. A null source gives an empty type
        // string, and a null position gives -1, which no case below matches, so the call ends with
        // null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = adPositionItem != null ? adPositionItem.getAdType() : -1;

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // Requests from any other source get null straight away, which tells the caller that this
        // generator does not handle them. This match ignores case.
        if (!sourceType.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            // 当前 SDK 只负责 广点通的 加载
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return null;
        }

        AdLoader adLoader = null;
        // Unlike the check above, this comparison is case-sensitive. If it fails, the switch is
        // skipped and null is returned.
        if (sourceType.equals(StringDecryptor.decrypt(""))) {
            // Each listed code builds a different loader: for example, ad type 9 yields a
            // TencentNativeLoader and 12 an InterstitialAdWrapper. Codes not listed, such as 1, 2,
            // 4 or 5, fall to default, and the method returns null.
            switch (adType) {
                case 3:
                    adLoader = new GdtAdType3Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 6:
                    adLoader = new RewardVideoAd3(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 7:
                    adLoader = new GdtAdType7Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 8:
                    adLoader = new GdtAdType8Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 9:
                    adLoader = new TencentNativeLoader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 10:
                    adLoader = new GdtAdType10Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 11:
                    adLoader = new GdtAdType11Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 12:
                    adLoader = new InterstitialAdWrapper(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 13:
                    adLoader = new RewardVideoAd2(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 22:
                    adLoader = new GdtAdType22Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 23:
                    adLoader = new GdtAdType23Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                default:
                    break;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Neither branch uses its results, so the loader returned below is the one the switch
        // chose.
        if (adLoader != null) {
            StringDecryptor.decrypt("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // May be null when the source or the code did not match, so callers must check before
        // using it.
        return adLoader;
    }

}
