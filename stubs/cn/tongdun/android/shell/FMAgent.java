// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), an anti-fraud service that is not served:
// init succeeds and hands the callback an empty black box; onEvent gives an empty one too.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {
    private static volatile TDOption option;

    private FMAgent() {
    }

    public static void init(Context context, TDOption tdOption) {
        option = tdOption;
        if (tdOption != null && tdOption.callback != null) {
            tdOption.callback.onEvent("");
        }
    }

    /** The device fingerprint: empty, there is no fingerprint service. */
    public static String onEvent(Context context) {
        return "";
    }

    public static class Builder {
        private boolean production;
        private boolean installPackageListDisabled;
        private boolean sensorDisabled;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            this.installPackageListDisabled = true;
            return this;
        }

        public Builder disableSensor() {
            this.sensorDisabled = true;
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, installPackageListDisabled, sensorDisabled, callback);
        }
    }
}
