// Stand-in for the Tencent GDT ad SDK (com.qq.e), which is an ad service and not served:
// a loaded template (express) ad view (never made: every load answers "no ad").
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;

public abstract class NativeExpressADView extends FrameLayout implements IBidding {
    protected NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract int getECPM();

    public abstract String getECPMLevel();
}
