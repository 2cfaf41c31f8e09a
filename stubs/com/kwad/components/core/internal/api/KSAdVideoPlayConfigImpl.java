// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// the SDK's own play configuration, which the app makes directly for native ad videos.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
    public KSAdVideoPlayConfigImpl() {
    }
}
