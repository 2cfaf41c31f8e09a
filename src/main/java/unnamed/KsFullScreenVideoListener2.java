package unnamed;

import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class KsFullScreenVideoListener2 implements KsLoadManager.FullScreenVideoAdListener {

    final KsFullScreenVideoAdWorker owner;

    KsFullScreenVideoListener2(KsFullScreenVideoAdWorker owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg) {
        KsFullScreenVideoAdWorker.resetLoadState(owner);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        KsFullScreenVideoAdWorker.clearCurrentAd(owner);
        KsFullScreenVideoAdWorker.notifyLoadFailed(owner, TextHelper.joinCode("", TextHelper.codeText(code), msg));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
        KsFullScreenVideoAdWorker.beginLoad(owner);
        StringDecryptor.decrypt("");
        if (adList != null && adList.size() > 0 && adList.get(0) != null) {
            KsFullScreenVideoAdWorker.setCurrentAd(owner, adList.get(0));
            owner.handleMediaExtraInfo(KsFullScreenVideoAdWorker.getCurrentAd(owner).getMediaExtraInfo());
            if (KsFullScreenVideoAdWorker.getAdListener(owner) != null) {
                KsFullScreenVideoAdWorker.getListener(owner).onAdLoaded();
            }
        } else {
            KsFullScreenVideoAdWorker.markLoadFailed(owner);
            KsFullScreenVideoAdWorker.notifyNoAd(owner, StringDecryptor.decrypt(""));
        }
    }

    @Override
    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> adList) {
    }
}
