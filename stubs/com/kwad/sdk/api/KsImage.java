// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// an image of a native ad.
package com.kwad.sdk.api;

public interface KsImage {
    String getImageUrl();
}
