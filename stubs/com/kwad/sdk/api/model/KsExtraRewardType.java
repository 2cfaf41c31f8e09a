// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is an ad service and not served:
// marks an int that is one of the SDK's extra-reward kinds.
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}
