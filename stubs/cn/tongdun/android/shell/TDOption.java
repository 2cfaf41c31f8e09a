// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), an anti-fraud service that is not served:
// the options handed to FMAgent.init.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final boolean production;
    final boolean installPackageListDisabled;
    final boolean sensorDisabled;
    final FMCallback callback;

    TDOption(boolean production, boolean installPackageListDisabled, boolean sensorDisabled, FMCallback callback) {
        this.production = production;
        this.installPackageListDisabled = installPackageListDisabled;
        this.sensorDisabled = sensorDisabled;
        this.callback = callback;
    }
}
