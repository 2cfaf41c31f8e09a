package unnamed;

import android.text.TextUtils;

/** Applies the daily refreshed activation result once the black-package check has answered. */
public final class RefreshCallback implements BlackPkgManager.ResultCallback {
    public final AttributionManager manager;

    public RefreshCallback(AttributionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String result) {
        AdFullConfig config = manager.attributionResult;
        if (!TextUtils.isEmpty(result)) {
            config.hasResult = true;
        }
        AttributionManager.handleActivateSuccess(manager, config, null);
    }
}
