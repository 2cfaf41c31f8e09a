// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and not served:
// the description of one ad request.
package com.bytedance.sdk.openadsdk;

/**
 * The slot only carries its values: NoAdNative's loads ignore it, so none of these settings
 * changes the answer, unlike the real SDK, which sends them with the ad request.
 */
public class AdSlot {
    String codeId;
    float expressViewWidth;
    float expressViewHeight;
    int imageWidth;
    int imageHeight;
    boolean supportDeepLink;
    int orientation;
    String bidAdm;
    int adCount;
    String userId;
    String mediaExtra;
    boolean supportRenderControl;
    String primeRit;
    int adloadSeq;

    private AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder withBid(String adm) {
            slot.bidAdm = adm;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder supportRenderControl() {
            slot.supportRenderControl = true;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            slot.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            slot.adloadSeq = adloadSeq;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
