// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// the description of one ad request.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    final long posId;
    Map<String, String> rewardCallbackExtraData;
    String bidResponse;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final KsScene scene;

        public Builder(long posId) {
            scene = new KsScene(posId);
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            scene.rewardCallbackExtraData = extraData;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            scene.bidResponse = bidResponse;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
