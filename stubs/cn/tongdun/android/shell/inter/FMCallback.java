// Stand-in for the Tongdun device-fingerprint SDK (cn.tongdun.android.shell), an anti-fraud service that is not served:
// given the device fingerprint (black box) once init has run.
package cn.tongdun.android.shell.inter;

public interface FMCallback {
    void onEvent(String blackbox);
}
