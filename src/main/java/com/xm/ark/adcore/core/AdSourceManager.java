/*
 * Keeps one process-wide registry that maps a source-type key to an AdSource object. The
 * constructor registers a fixed series of platforms using credentials from SceneAdParams, and a
 * platform gets an entry only when every credential it is given is non-empty. When no component
 * can be built for a key, a NamedAdSource placeholder is stored in its place.
 * registerConfiguredSources later adds platforms from the config loader that are not yet in
 * registeredPlatforms, and initSources initialises the sources named in pendingKeys. getInstance
 * must run before requireInstance or any instance method can be used.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdPlatformRegistry;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.InitializedAdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigLoader;
import unnamed.AttributionManager;
import unnamed.TextHelper;

public class AdSourceManager {
    /**
     * Set once by getInstance; requireInstance throws while this is still null.
     */
    private static AdSourceManager instance;

    private SceneAdParams sceneParams;
    /**
     * Keyed by the registration key in createAdSource, but by the source's own getSourceType() in
     * instantiateSource and for the directly created InitializedAdSource, so the map key and the
     * key recorded in registeredPlatforms can differ.
     */
    private Map<String, AdSource> adSources;
    /**
     * The only keys initSources walks; sources stored under any other key are not initialised
     * there.
     */
    private final String[] pendingKeys;
    /**
     * Consulted by registerConfiguredSources to choose between reflective instantiation through
     * instantiateSource and the component factory through registerSource.
     */
    private final static Map<String, Class<? extends AdSource>> sourceClasses=new HashMap<>();
    /**
     * Upper-cased keys of platforms that received a real source; registerConfiguredSources checks
     * config keys against this set as given, without upper-casing them.
     */
    private Set<String> registeredPlatforms;
    /**
     * Set by initSources after its first pass, so every later call returns at once.
     */
    private boolean initialized = false;
    private AdSourceManager(SceneAdParams sourceParams) {
        pendingKeys = new String[]{
                StringDecryptor.decrypt("")
        };

        this.sceneParams = sourceParams;

        registeredPlatforms = new HashSet<>();
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }
        // Each call creates a source only when all the credentials passed are non-empty. For
        // example, a platform given an app id and an empty key gets no entry at all, not even a
        // placeholder.
        registerSource(StringDecryptor.decrypt(""), sceneParams.getGdtAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getCsjAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getCsjMediationAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getMobvistaAppId(), sceneParams.getMobvistaAppKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getTongWanAppKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getAdTalkAppKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getKuaiShouAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getSigmobAppId(), sceneParams.getSigmobAppKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getPlbAppKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getVloveplayerAppId(), sceneParams.getVloveplayerApiKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getHongYiAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getMercuryMediaId(), sceneParams.getMercuryMediaKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getOneWayAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getTuiaAppKey());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getBaiduAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getWangMaiAppKey(), sceneParams.getWangMaiApptoken());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getKleinAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getMustangAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getInmobiAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getBingomobiAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getIqiyiAppId());
        registerSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        registerSource(StringDecryptor.decrypt(""), sceneParams.getUmAppKey(), sceneParams.getUmAppSecret());

        // This source is built directly from its class rather than through the component factory.
        // It is stored under its own getSourceType(), while registeredPlatforms receives the
        // upper-cased local key, and a failed instantiation is only printed.
        AdSource myTargetAdSource = null;
        String myTargetSourceType = StringDecryptor.decrypt("");
        try {
            myTargetAdSource = (AdSource) InitializedAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (myTargetAdSource != null) {
            adSources.put(myTargetAdSource.getSourceType(), myTargetAdSource);
            registeredPlatforms.add(myTargetSourceType.toUpperCase());
        }

        registerSource(StringDecryptor.decrypt(""), sceneParams.getMobTechAppKey(), sceneParams.getMobTechAppSecret());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getOppoAppId());
        registerSource(StringDecryptor.decrypt(""), sceneParams.getVivoAppId());
        registerSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        registerSource(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        registerSource(StringDecryptor.decrypt(""), sceneParams.getTuiaAppId());

        // Pending sources are initialised here only when isInitAllowed holds; otherwise a later
        // initSources call does it.
        if (isInitAllowed()) {
            initSources();
        }
    }

    /**
     * Returns false when the SDK has no params. With inner attribution enabled, init is allowed
     * only until AttributionManager reports the user as attributed; otherwise it is allowed unless
     * the params force a natural user.
     */
    private boolean isInitAllowed() {
        if (AdCoreSdk.getSceneAdParams() == null) {
            return false;
        }
        if (AdCoreSdk.getSceneAdParams().isEnableInnerAttribution()) {
            return !AttributionManager.getInstance().isInnerAttributed();
        } else {
            return !AdCoreSdk.getSceneAdParams().isForceNatureUser();
        }
    }


    /**
     * Always stores something under sourceType, either the factory's source or a NamedAdSource
     * placeholder, and returns true only for a real source. This way registerSource version-checks
     * and records only real sources.
     */
    private boolean createAdSource(String sourceType) {
        AdSource resultAdSource;

        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        if (adSource != null) {
            resultAdSource = adSource;

            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");

        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
            // 无可用的广告组件时用占位广告源代替
            resultAdSource = new NamedAdSource(sourceType);
        }

        adSources.put(sourceType, resultAdSource);
        return !(resultAdSource instanceof NamedAdSource);
    }

    /**
     * In debug builds only, compares the installed version code from AdPlatformRegistry with the
     * target code recorded for the platform. For example, a target of 400 and an installed code of
     * 350 throws a RuntimeException that names the source and the target version. With no recorded
     * target, the minimum stays 0, so any code passes. With no version info, no check is made.
     */
    private boolean checkVersion(String sourceType) {
        if (AdCoreSdk.isDebug()) {
            AdVersion adVersion = null;
            int minVersionCodeRequired = 0;
            AdPlatformRegistry.VersionInfo versionInfo = AdPlatformRegistry.loadVersionInfo(sourceType);
            String targetVersionName = null;
            adVersion = AdPlatformRegistry.platformVersions.get(sourceType);
            if (adVersion != null) {
                minVersionCodeRequired = adVersion.getTargetCode();
                targetVersionName = adVersion.getTargetName();
            }

            if (versionInfo != null) {
                int versionCode = versionInfo.getVersionCode();

                if (versionCode < minVersionCodeRequired) {
                    throw new RuntimeException(StringDecryptor.decrypt("")
                            + sourceType
                            + StringDecryptor.decrypt("")
                            + targetVersionName);
                }
            }

            return true;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return true;
    }


    /**
     * Returns true as soon as any argument is null or empty per TextUtils.isEmpty; for example,
     * ("id", "") gives true. A null or zero-length array counts as having no empty parameter, so a
     * platform registered with no credentials is always created.
     */
    private boolean hasEmptyParam(String... args) {
        if (args == null || args.length == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        boolean hasEmptyParam = false;
        for (String arg : args) {
            if (TextUtils.isEmpty(arg)) {
                hasEmptyParam = true;
                break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasEmptyParam;
    }


    /**
     * Returns true only when the credentials are complete and a real source was created.
     * checkVersion runs before the key is recorded, so a debug version mismatch leaves the new
     * source in adSources but not in registeredPlatforms, and the exception propagates to the
     * caller.
     */
    private boolean registerSource(String sourceType, String... paramsConfig) {
        boolean result;

        if (!hasEmptyParam(paramsConfig)) {
            result = createAdSource(sourceType);

            if (result) {
                checkVersion(sourceType);
                registeredPlatforms.add(sourceType.toUpperCase());
            }
        } else {
            result = false;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * The first call builds the manager from the given params; later calls ignore the argument and
     * return the existing instance.
     */
    public static AdSourceManager getInstance(SceneAdParams sourceParams) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                try {
                    if (instance == null) {
                        instance = new AdSourceManager(sourceParams);
                    }
                } finally {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }
        }
        AdSourceManager remeberThis = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return remeberThis;
    }

    /**
     * Throws a RuntimeException if getInstance has not yet created the manager.
     */
    public static AdSourceManager requireInstance() {
        AdSourceManager temp = instance;
        if (temp == null) {
            RuntimeException newCanYouDoThis = new RuntimeException(StringDecryptor.decrypt(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw newCanYouDoThis;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return temp;
    }

    /**
     * An unknown platform key throws IllegalArgumentException before the credentials are checked.
     * With complete credentials, the class is created through its no-arg constructor. A reflective
     * failure is only printed, and nothing is registered in that case.
     */
    private void instantiateSource(String sourceType, String... paramsConfig) {
        Class<? extends AdSource> sourceImplClass = sourceClasses.get(sourceType);
        if (sourceImplClass == null) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
        }

        if (!hasEmptyParam(paramsConfig)) {
            AdSource adSource = null;
            try {
                adSource = sourceImplClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                StringDecryptor.decrypt("");
            }
            if (adSource != null) {
                adSources.put(adSource.getSourceType(), adSource);
                registeredPlatforms.add(sourceType.toUpperCase());

                StringDecryptor.decrypt("");
                adSource.getClass().getSimpleName();
            }
        } else {
            StringDecryptor.decrypt("");
            StringDecryptor.decrypt("");
        }
    }

    /**
     * Walks the loader's configs and skips platforms that are already registered or whose config
     * is null.
     */
    public void registerConfiguredSources() {
        Map<String, AdSourceIDConfig> configs = AdSourceConfigLoader.getInstance().getAdSourceConfigs();
        for (String platform : configs.keySet()) {
            AdSourceIDConfig config = configs.get(platform);

            if (!registeredPlatforms.contains(platform) && config != null) {
                List<String> paramList = new ArrayList<>();
                // 收集非空的配置参数
                if (!TextUtils.isEmpty(config.appId)) {
                    paramList.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    paramList.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    paramList.add(config.appSecret);
                }
                // Because empty values were dropped, this array always passes hasEmptyParam, even
                // when some credentials are missing. For example, appId "a" and an empty appKey
                // give ["a"], and a config with no values at all gives a zero-length array, which
                // also counts as complete.
                String[] additionalConfigArray = paramList.toArray(new String[0]);

                if (AdCoreSdk.isDebug()) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    config.toString();
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    Arrays.toString(additionalConfigArray);
                }

                // The lookup here uses the map key, while both calls below receive
                // config.platform.
                if (sourceClasses.containsKey(platform)) {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    instantiateSource(config.platform, additionalConfigArray);
                } else {
                    StringDecryptor.decrypt("");
                    StringDecryptor.decrypt("");
                    registerSource(config.platform, additionalConfigArray);
                }
            } else {
                TextHelper.checkThreeStrings(
                        "",
                        "",
                        "");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Only the first call does any work. For each pending key whose source exists and is not
     * ready, it locks on the key String and re-checks readiness, so concurrent callers do not
     * initialise the same source twice. Sources that support an async callback are skipped here,
     * yet initialized still becomes true.
     */
    public void initSources() {
        if (initialized) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        for (String sourceType : pendingKeys) {
            AdSource adSource = getSource(sourceType);
            if (adSource != null && !adSource.isReady()) {
                synchronized (sourceType) {
                    try {
                        if (!adSource.isReady()) {
                            if (!adSource.isSupportAsynCallback()) {
                                adSource.init(AdCoreSdk.getApplication(), AdCoreSdk.getSceneAdParams());
                            }
                        }
                    } finally {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }
            }
        }
        initialized = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns null for keys that were never stored, and a NamedAdSource placeholder for platforms
     * that had credentials but no loadable component.
     */
    public AdSource getSource(String sourceType) {
        AdSource calledAfterTheRoast = adSources.get(sourceType);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return calledAfterTheRoast;
    }
}
