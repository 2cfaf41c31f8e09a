/*
 * Looks up application service providers through ARouter, each getter asking by a fixed route
 * path, and caches what path lookups return. Some getters fall back to ARouter's lookup by
 * interface and two return do-nothing implementations. getCallbackProvider may return null.
 * ARouter must be initialised before a getter runs, since lookups go through
 * ARouter.getInstance().
 */
package com.telravik.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltaria.callshow.StringDecryptor;

import java.util.HashMap;

import unnamed.AdServiceProvider;
import unnamed.AppGuideProvider;
import unnamed.ConfigProvider;
import unnamed.InitProvider;
import unnamed.LifecycleProvider;
import unnamed.Schedule;
import unnamed.ServiceProvider;

public class ProviderRouter {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ProviderRouter instance = null;

    /**
     * Cache keyed by route path; results of the class-based fallbacks in the getters are not
     * stored here.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ProviderRouter getInstance(){
        if (instance == null) {
            synchronized (ProviderRouter.class){
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }

        return instance;
    }

    @Nullable
    public ServiceProvider getServiceProvider() {
        ServiceProvider provider = findProvider(StringDecryptor.decrypt(""));
        return provider != null ? provider : ARouter.getInstance().navigation(ServiceProvider.class);
    }

    @Nullable
    public InitProvider getInitializer() {
        InitProvider provider = findProvider(StringDecryptor.decrypt(""));
        if (provider != null) {
            return provider;
        }
        // A no-op fallback means callers need no null check, despite the @Nullable annotation.
        return  new InitProvider() {
            @Override
            public void prepare(Context context) {

            }

            @Override
            public void init(Context context) {

            }

        };
    }

    @Nullable
    public AdServiceProvider getCallbackProvider() {
        // No fallback here, so callers must handle null when the route resolves to nothing.
        return findProvider(StringDecryptor.decrypt(""));
    }

    @Nullable
    public ConfigProvider getConfigProvider() {
        ConfigProvider provider = findProvider(StringDecryptor.decrypt(""));
        return provider != null ? provider : ARouter.getInstance().navigation(ConfigProvider.class);
    }

    @Nullable
    public AppGuideProvider getPushProvider() {
        AppGuideProvider provider = findProvider(StringDecryptor.decrypt(""));
        // found by its interface when the path finds none (ARouter registers providers under both)
        return provider != null ? provider : ARouter.getInstance().navigation(AppGuideProvider.class);
    }

    @Nullable
    public LifecycleProvider getLifecycleProvider() {
        LifecycleProvider provider = findProvider(StringDecryptor.decrypt(""));
        if (provider != null) {
            return provider;
        }

        return new LifecycleProvider() {
            @Override
            public void release() {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void schedule(Context context, Schedule schedule) {

            }
        };
    }

    public  <T extends IProvider> T findProvider(String routerPath) {
        if (TextUtils.isEmpty(routerPath)) {
            return null;
        }
        // Uses containsKey rather than a null check: a path whose navigation once returned null
        // stays cached as null and is not asked of ARouter again.
        if (providers.containsKey(routerPath)) {
            return (T) providers.get(routerPath);
        }
        T provider = null;
        try {
            // After erasure the cast is to IProvider, so a result of another provider interface
            // fails with ClassCastException at the caller's assignment, outside this try. An
            // exception thrown here is logged, returns null and leaves the path uncached, so the
            // next call tries again.
            provider = (T) ARouter.getInstance().build(routerPath).navigation();
            providers.put(routerPath, provider);
        } catch (Exception e){
            e.printStackTrace();
        }

        return provider;
    }

}
