/*
 * Runnable that starts a Kuaishou draw-ad load with the scene built by the held request and a
 * DrawAdLoadCallback bound to the same request.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

public final class KsDrawLoadTask implements Runnable {
  public final KsDrawRequestHolder request;

  public KsDrawLoadTask(KsDrawRequestHolder request) {
    this.request = request;
  }

  @Override
  public final void run() {
    KsAdSDK.getLoadManager().loadDrawAd(request.buildScene().build(), new DrawAdLoadCallback(request));
  }
}
