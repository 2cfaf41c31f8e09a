/*
 * Kuaishou reward video load listener bound to a KsRewardVideoWrapper. On an error or an empty
 * result it moves the wrapper on with loadNext and records the failure with loadFailStat. On
 * success it stores the first ad, passes the ad's media extra info to applyPlacementRequestId,
 * sets the eCPM price when that price is positive and notifies the ad listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * Answer of the Kuaishou SDK to {@link RewardVideoLoadTask}: keeps the first reward video on its loader,
 * or sends the loader on to the next one with the failure.
 */
class RewardVideoAdCallback implements KsLoadManager.RewardVideoAdListener {

    final KsRewardVideoWrapper owner;

    RewardVideoAdCallback(KsRewardVideoWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        StringDecryptor.decrypt("");
        owner.loadNext();
        // The failure text is built from the error code followed by the SDK's message.
        owner.loadFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(code), msg));
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        StringDecryptor.decrypt("");
        // A null list, an empty list and a null first entry all count as a failed load; any ads
        // after the first are ignored.
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            owner.loadNext();
            owner.loadFailStat(StringDecryptor.decrypt(""));
            return;
        }
        owner.rewardVideoAd = adList.get(0);
        owner.applyPlacementRequestId(owner.rewardVideoAd.getMediaExtraInfo());
        if (owner.rewardVideoAd.getECPM() > 0) {
            // getECPM is divided by 100.0 before it is stored, so 1250 becomes 12.5; a value of
            // zero or below leaves the current price unchanged.
            owner.setCurADSourceEcpmPrice(owner.rewardVideoAd.getECPM() / 100.0d);
        }
        if (owner.adListener != null) {
            // The loaded callback fires only after the ad and its price have been stored, so the
            // listener can use both.
            owner.adListener.onAdLoaded();
        }
    }
}
