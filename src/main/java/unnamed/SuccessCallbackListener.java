/*
 * Takes a BlackPkgManager result, marks the stored AdInfo2 as enabled when the result is
 * non-empty, and then passes that object to the owner's handleAttributionResult.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public final class SuccessCallbackListener implements BlackPkgManager.ResultCallback {
    public final AttributionManager owner;
    public final AdInfo2 requestState;

    @Override
    public void onResult(String result) {
        AttributionManager responseOwner = this.owner;
        AdInfo2 adInfo2 = this.requestState;
        // Throws NullPointerException before touching the state if no owner was given.
        Objects.requireNonNull(responseOwner);
        // A null or empty result leaves enabled as it was, but the owner is still called.
        if (!TextUtils.isEmpty(result)) {
            adInfo2.enabled = true;
        }
        responseOwner.handleAttributionResult(adInfo2);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public SuccessCallbackListener(AttributionManager responseOwner, AdInfo2 adInfo2) {
        this.owner = responseOwner;
        this.requestState = adInfo2;
    }
}
