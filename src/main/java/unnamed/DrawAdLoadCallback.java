package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class DrawAdLoadCallback implements KsLoadManager.DrawAdListener {

    final KsDrawRequestHolder owner;

    DrawAdLoadCallback(KsDrawRequestHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> ksDrawAds) {
        owner.absOnAdLoad();
        StringDecryptor.decrypt("");

        if (ksDrawAds == null || ksDrawAds.size() <= 0 || ksDrawAds.get(0) == null) {
            owner.onResult();
            owner.onAdLoadFailure(StringDecryptor.decrypt(""));
        } else {
            owner.drawAd = ksDrawAds.get(0);
            owner.applyMediaExtraInfo(owner.drawAd.getMediaExtraInfo());

            owner.adInteractionListener = new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    owner.absOnAdClicked();
                    StringDecryptor.decrypt("");
                    if (owner.adListener != null) {
                        owner.adListener.onAdClicked();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onVideoPlayStart() {
                    owner.absOnVideoStart();
                    StringDecryptor.decrypt("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    owner.onAdDismiss();
                    StringDecryptor.decrypt("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onVideoPlayError() {
                    owner.absOnAdError();
                    StringDecryptor.decrypt("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onAdShow() {
                    owner.absOnAdShow();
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
                    owner.absOnVideoResume();
                    StringDecryptor.decrypt("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    owner.absOnVideoPause();
                    StringDecryptor.decrypt("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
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
        owner.absOnAdLoadError();
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        owner.onResult();
        owner.onAdLoadFailure(TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(code), msg));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
