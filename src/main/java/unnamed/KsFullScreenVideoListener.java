/*
 * Receives KsLoadManager full-screen video load callbacks and feeds them back into its
 * KsFullScreenAdSource. On failure it moves that source on to the next loader and records a
 * failure stat. On success it stores the first ad with its request id and price, then tells the ad
 * listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class KsFullScreenVideoListener implements KsLoadManager.FullScreenVideoAdListener {
    final KsFullScreenAdSource adSource;

    KsFullScreenVideoListener(KsFullScreenAdSource adSource) {
        this.adSource = adSource;
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        StringDecryptor.decrypt("");
        // Only the first ad is used. A null or empty list, or a null first entry, is treated as a
        // load failure.
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            this.adSource.loadNext();
            this.adSource.loadFailStat(StringDecryptor.decrypt(""));
        } else {
            this.adSource.ksFullScreenAd = list.get(0);
            this.adSource.applyPlacementRequestId(this.adSource.ksFullScreenAd.getMediaExtraInfo());
            // ECPM is divided by 100 to get the price, so 1234 becomes 12.34. A zero or negative
            // value leaves the price unset.
            if (this.adSource.ksFullScreenAd.getECPM() > 0) {
                this.adSource.setCurADSourceEcpmPrice(((double) this.adSource.ksFullScreenAd.getECPM()) / 100.0d);
            }
            if (this.adSource.adListener != null) {
                this.adSource.adListener.onAdLoaded();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    public void onError(int errorcode, String str) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        this.adSource.loadNext();
        // The failure text combines the error code with the message from the SDK.
        this.adSource.loadFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(errorcode), str));
        for (int i = 0; i < 10; i++) {}
    }
}
