// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// the SDK's global switches.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private static volatile boolean agreePrivacyStrategy = true;
    private static volatile boolean enableCollectAppInstallStatus = true;

    private GlobalSetting() {
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }
}
