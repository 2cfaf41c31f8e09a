/*
 * Hands out one process-wide IThirdPartyStatistics, created lazily on the first request.
 * getInstance uses double-checked locking on the volatile field. initInstance builds the
 * service-configured class by reflection when scene-ad parameters are present. When they are
 * absent, or instantiation fails, it falls back to DefaultStatistics.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class ThirdPartyStatisticsProvider {

    /**
     * Volatile so that a thread skipping the lock sees a fully built object once another thread
     * has stored it.
     */
    private static volatile IThirdPartyStatistics instance;

    private static void initInstance() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);

        // Both conditions must hold; with empty parameters the configured class is ignored even if
        // one is given.
        if (!service.isSceneAdParamEmpty() && service.getThirdPartyStatisticsClass() != null) {
            Class<? extends IThirdPartyStatistics> cls = service.getThirdPartyStatisticsClass();
            IThirdPartyStatistics created = null;
            try {
                // Needs an accessible no-argument constructor. If it is missing or the constructor
                // throws an exception, the exception is dropped and the default is used instead.
                created = cls.newInstance();
            } catch (Exception e) {
                // 实例化失败时改用默认统计
            }
            if (created != null) {
                instance = created;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
        }

        instance = new DefaultStatistics();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static IThirdPartyStatistics getInstance() {
        if (instance == null) {
            try {
                // The second null check under the lock ensures that only the first of several
                // racing threads runs initInstance.
                synchronized (IThirdPartyStatistics.class) {
                    if (instance == null) {
                        initInstance();
                    }
                }
            } catch (Throwable e) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // A failure inside initInstance, such as a null service, reaches the caller and
                // leaves instance null, so the next call tries again.
                throw e;
            }
        }
        IThirdPartyStatistics current = instance;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return current;
    }
}
