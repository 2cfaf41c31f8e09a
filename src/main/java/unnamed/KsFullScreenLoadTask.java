package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

/**
 * Full screen video request of {@link KsFullScreenAdSource}, run once the Kuaishou SDK is ready.
 */
public final class KsFullScreenLoadTask implements Runnable {
    public final KsFullScreenAdSource request;

    public KsFullScreenLoadTask(KsFullScreenAdSource request) {
        this.request = request;
    }

    @Override
    public final void run() {
        KsFullScreenAdSource request = this.request;
        Objects.requireNonNull(request);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(request.buildScene().build(), new KsFullScreenVideoListener(request));
    }
}
