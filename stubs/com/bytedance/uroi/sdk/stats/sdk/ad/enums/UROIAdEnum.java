// Stand-in for the ByteDance UROI ad-statistics SDK (com.bytedance.uroi), which is an ad service and not served:
// the enums the app's UROI ad reports are made of.
package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

public final class UROIAdEnum {
    private UROIAdEnum() {
    }

    /** The ad network that served the ad. */
    public enum ADN {
        bytedance_pangle,
        gdt,
        baidu,
        other
    }

    /** What happened to the ad. */
    public enum Operate {
        ad_request,
        ad_fill,
        ad_show,
        ad_click
    }

    /** How the ad's price was settled. */
    public enum UnionType {
        waterfall_target,
        unknown_price
    }
}
