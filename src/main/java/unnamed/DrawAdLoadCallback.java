/*
 * Receives the result of a draw-ad load for a KsDrawRequestHolder and writes that result into the
 * holder. On an error or an empty list, it asks the holder to load the next source and records a
 * failure statistic. On success it stores the first ad and applies the request id from the ad's
 * media extra info. It then attaches an interaction listener that forwards clicks and shows, and
 * finally signals onAdLoaded. Each forward checks the holder's adListener for null first.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class DrawAdLoadCallback implements KsLoadManager.DrawAdListener {

    /**
     * The holder's drawAd, adInteractionListener and adListener fields are read and written by
     * this callback.
     */
    final KsDrawRequestHolder owner;

    DrawAdLoadCallback(KsDrawRequestHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> ksDrawAds) {
        StringDecryptor.decrypt("");

        // Only the first element is used. A null list, an empty list or a null first element is
        // handled the same way as a load error.
        if (ksDrawAds == null || ksDrawAds.size() <= 0 || ksDrawAds.get(0) == null) {
            // loadNext runs before the failure statistic is recorded, so the fallback load has
            // already started if recording the statistic throws.
            owner.loadNext();
            owner.loadFailStat(StringDecryptor.decrypt(""));
        } else {
            owner.drawAd = ksDrawAds.get(0);
            // The request id is taken from the ad's media extra info before any listener is
            // attached.
            owner.applyPlacementRequestId(owner.drawAd.getMediaExtraInfo());

            // Only click and show events reach adListener; the video playback callbacks forward
            // nothing to it.
            owner.adInteractionListener = new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecryptor.decrypt("");
                    if (owner.adListener != null) {
                        owner.adListener.onAdClicked();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onVideoPlayStart() {
                    StringDecryptor.decrypt("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecryptor.decrypt("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError() {
                    StringDecryptor.decrypt("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShow() {
                    StringDecryptor.decrypt("");

                    if (owner.adListener != null) {
                        owner.adListener.onAdShowed();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    StringDecryptor.decrypt("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    StringDecryptor.decrypt("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
            // The listener is both kept on the holder and set on the ad. onAdLoaded is sent only
            // after it is attached, so the ad the caller receives already reports clicks and
            // shows.
            owner.drawAd.setAdInteractionListener(owner.adInteractionListener);
            if (owner.adListener != null) {
                owner.adListener.onAdLoaded();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onError(int code, String msg) {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        owner.loadNext();
        // TextHelper builds the failure statistic from the numeric error code and the message
        // text.
        owner.loadFailStat(TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(code), msg));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
