package unnamed;

import android.text.TextUtils;

/**
 * Told, once the black-package list is loaded, that an attribution refresh has come back: the refreshed
 * attribution config is applied.
 */
final class RefreshCallback implements BlackPkgManager.ResultCallback {
    final AttributionManager manager;

    RefreshCallback(AttributionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String selectedPkg) {
        AttributionManager.handleActivateSuccess(manager, manager.attributionResult, !TextUtils.isEmpty(selectedPkg));
    }
}
