/*
 * Receives kwad full-screen video load results for a KsFullScreenAdSource and writes them back
 * into it. A usable first ad is stored on the owner, its media extra info goes to
 * applyPlacementRequestId, and the owner's listener is told the ad loaded. Errors and unusable
 * lists make the owner move on through loadNext and then record a failure stat with loadFailStat.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class KsFullScreenVideoListener2 implements KsLoadManager.FullScreenVideoAdListener {

    final KsFullScreenAdSource owner;

    KsFullScreenVideoListener2(KsFullScreenAdSource owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        owner.loadNext();
        // The stat text is joined by TextHelper from a prefix, the code's text and the SDK
        // message.
        owner.loadFailStat(TextHelper.joinCode("", TextHelper.codeText(code), msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        StringDecryptor.decrypt("");
        // Only the first ad is used; a null list, an empty list or a null first entry all count as
        // a failed load.
        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
            owner.ksFullScreenAd = adList.get(0);
            owner.applyPlacementRequestId(owner.ksFullScreenAd.getMediaExtraInfo());
            if (owner.adListener != null) {
                owner.adListener.onAdLoaded();
            }
        } else {
            owner.loadNext();
            owner.loadFailStat(StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
    }
}
