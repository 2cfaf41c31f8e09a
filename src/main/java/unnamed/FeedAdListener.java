package unnamed;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Answer of the Kuaishou SDK to {@link KsFeedLoadTask}: keeps the first feed ad on its loader,
 * or sends the loader on to the next one with the failure.
 */
class FeedAdListener implements KsLoadManager.FeedAdListener {

    final FeedLoader owner;

    FeedAdListener(FeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        StringDecryptor.decrypt("");
        owner.loadNext();
        owner.loadFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(code), msg));
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        if (adList == null || adList.isEmpty() || adList.get(0) == null) {
            owner.loadNext();
            owner.loadFailStat(StringDecryptor.decrypt(""));
            return;
        }
        owner.feedAd = adList.get(0);
        if (owner.adListener != null) {
            owner.adListener.onAdLoaded();
        }
    }
}
