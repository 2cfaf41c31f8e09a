/*
 * Keeps a process-wide registry of module services. A static table maps each service interface's
 * canonical name to an implementation class name. init turns every entry into a live instance by
 * reflection, and getService then looks instances up by the interface class. init must run, with
 * the Application, before getService can find anything; it fills the instance map once, and later
 * calls leave it unchanged. When an implementation class can't be created, a fallback class name
 * derived from the interface name is tried instead.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.TextHelper;

public class ModuleService {
    // service interface name -> implementation class name
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    /**
     * Instances created by init, keyed by the same canonical interface names. It stays empty until
     * init runs, and init checks whether it is empty to tell whether it has already run.
     */
    private static final Map<String, IModuleService> sModuleServiceMap;

    static {
        // Implementations wired by hand (their names were hidden strings; kept as names so that this
        // class does not depend on the modules). ISdkConfigService has no implementation in this
        // tree: getService returns null for it.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()),
                "com.xm.ark.adcore.core.SceneAdModuleService");
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()),
                "com.xm.ark.support.SupportService");
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()),
                "com.xm.ark.support.commonsdk.wxapi.WeChatService");
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()),
                "com.xm.ark.support.commonsdk.aliapi.AliSdkService");
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()),
                "com.xm.ark.support.functions.innerbuy.InnerBuyService");
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()),
                "com.xm.ark.coin.UserService");
        sModuleServiceMap = new HashMap<>();
    }

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> requireService) {
        // The key is the canonical name, so the class passed in must be the interface itself,
        // exactly as registered, not an implementation or subtype.
        String requireName = requireService.getCanonicalName();
        T ret = (T) sModuleServiceMap.get(requireName);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    public static void init(Application application) {
        // 被初始化过。返回。
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        // HashMap iteration order is unspecified, so an implementation cannot count on another
        // service having been initialised and stored before it.
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String serviceName = entry.getKey();
            String instanceService = entry.getValue();
            IModuleService instance = null;
            try {
                // Needs a public no-argument constructor; a missing class, a failing constructor
                // or a failed cast all land in the catch below.
                instance = (IModuleService) Class.forName(instanceService).newInstance();
            } catch (Exception ignored) {
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                instance = tryGenerateDefaultImplement(serviceName);
            }

            // Runs before the instance is stored, so during its own init a getService call for
            // this same interface still finds nothing.
            instance.init(application);
            sModuleServiceMap.put(serviceName, instance);
        }
    }

    // Falls back to a default implementation class derived from the service name.
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String requireName) {
        // The fallback class name is computed from the interface name by TextHelper, not read from
        // the table.
        String nameTarget = TextHelper.concat("", TextHelper.convert(requireName));
        IModuleService service;
        try {
            service = (IModuleService) Class.forName(nameTarget).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            IllegalStateException exception = new IllegalStateException(StringDecryptor.decrypt("") + nameTarget
                    + StringDecryptor.decrypt("") + requireName
                    + StringDecryptor.decrypt("") + e.getMessage());
            for (int i = 0; i < 10; i++) {}
            // This exception propagates out of init, and services handled earlier in the loop stay
            // registered.
            throw exception;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return service;
    }

}
