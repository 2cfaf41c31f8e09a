/*
 * Runnable that sends a Kuaishou config feed-ad request built from the stored scene builder, with
 * results delivered to a FeedAdListener that wraps the stored feed loader.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class KsFeedLoadTask implements Runnable {
    public final FeedLoader feedLoader;
    public final KsScene.Builder sceneBuilder;

    @Override
    public final void run() {
        FeedLoader feedLoader = this.feedLoader;
        KsScene.Builder builder = this.sceneBuilder;
        // Throws NullPointerException before any request is made if no feed loader was given.
        Objects.requireNonNull(feedLoader);
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new FeedAdListener(feedLoader));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public KsFeedLoadTask(FeedLoader feedLoader, KsScene.Builder builder) {
        this.feedLoader = feedLoader;
        this.sceneBuilder = builder;
    }
}
