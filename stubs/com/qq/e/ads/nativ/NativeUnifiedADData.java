// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// a loaded native ad (never made: every load answers "no ad").
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.IBidding;

import java.util.Map;

public interface NativeUnifiedADData extends IBidding {
    int getECPM();

    String getECPMLevel();

    Map<String, Object> getExtraInfo();

    void resume();

    void destroy();
}
