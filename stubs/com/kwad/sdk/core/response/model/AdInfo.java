// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// the ad's description the app reads (by reflection) from a loaded ad; no ad is ever loaded.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
