// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// whether the app uses the SDK from several processes.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static volatile boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean isMultiProcess) {
        multiProcess = isMultiProcess;
    }
}
