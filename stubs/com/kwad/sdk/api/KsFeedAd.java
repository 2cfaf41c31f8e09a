// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// a loaded feed ad (never made: every load answers "no ad").
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    View getFeedView(Context context);
}
