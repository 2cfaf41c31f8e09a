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
        KsFullScreenAdSource.access$20600(this.adSource);
        StringDecryptor.decrypt("");
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            KsFullScreenAdSource.access$16300(this.adSource);
            KsFullScreenAdSource.access$16700(this.adSource, StringDecryptor.decrypt(""));
        } else {
            KsFullScreenAdSource.access$19200(this.adSource, list.get(0));
            this.adSource.updateMediaExtraInfo(KsFullScreenAdSource.access$17600(this.adSource).getMediaExtraInfo());
            if (KsFullScreenAdSource.access$17600(this.adSource).getECPM() > 0) {
                KsFullScreenAdSource.access$18800(this.adSource, ((double) KsFullScreenAdSource.access$17600(this.adSource).getECPM()) / 100.0d);
            }
            if (KsFullScreenAdSource.access$20300(this.adSource) != null) {
                KsFullScreenAdSource.access$19400(this.adSource).onAdLoaded();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    @Override
    public void onError(int errorcode, String str) {
        KsFullScreenAdSource.access$19600(this.adSource);
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        KsFullScreenAdSource.access$17700(this.adSource);
        KsFullScreenAdSource.access$19700(this.adSource, TextHelper.appendDecodedThenString("", TextHelper.newBuilderInt(errorcode), str));
        for (int i = 0; i < 10; i++) {}
    }
}
