/*
 * Chooses the loader for an ad request whose source belongs to this module, and returns null for
 * every other source. createLoader derives a source type and an ad-type code from its inputs. A
 * switch then maps the code to one loader class and passes all six arguments through unchanged. No
 * fields are held, so each call stands alone.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.FeedLoader;
import unnamed.KsDrawRequestHolder;
import unnamed.KsFullScreenAdSource;
import unnamed.KsRewardVideoWrapper;
import unnamed.KuaiShouAdType10Loader;
import unnamed.KuaiShouAdType11Loader;
import unnamed.KuaiShouAdType3Loader;
import unnamed.KuaiShouAdType9Loader;
import unnamed.SplashAdController;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams requestParam, String versionId) {

        // A null source gives an empty type and a null position gives -1. Since -1 matches no
        // case, such a call returns null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = adPositionItem != null ? adPositionItem.getAdType() : -1;

        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");

        // Foreign sources are rejected here with null, so the caller sees that this generator did
        // not handle them. This check ignores case.
        if (!sourceType.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            // 当前 SDK 只负责 KS 快手联盟源 的 加载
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
        // This comparison respects case, unlike the one above. When it fails, no loader is built.
        if (sourceType.equals(StringDecryptor.decrypt(""))) {
            // Codes 1 to 5, 7 and 9 to 11 each have a loader: for example, 2 builds a
            // KsFullScreenAdSource and 7 a SplashAdController. Code 6, code 8 or anything above 11
            // reaches default and yields null.
            switch (adType) {
                case 1:
                    adLoader = new KsRewardVideoWrapper(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 2:
                    adLoader = new KsFullScreenAdSource(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 3:
                    adLoader = new KuaiShouAdType3Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 4:
                    adLoader = new FeedLoader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 5:
                    adLoader = new KsDrawRequestHolder(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 7:
                    adLoader = new SplashAdController(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 9:
                    adLoader = new KuaiShouAdType9Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 10:
                    adLoader = new KuaiShouAdType10Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                case 11:
                    adLoader = new KuaiShouAdType11Loader(context, adSource, adPositionItem, adListener, requestParam, versionId);
                    break;
                default:
                    break;
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Results here are thrown away, so the returned loader is exactly what the switch picked.
        if (adLoader != null) {
            StringDecryptor.decrypt("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Null means no loader matched the source or the code.
        return adLoader;
    }
}
