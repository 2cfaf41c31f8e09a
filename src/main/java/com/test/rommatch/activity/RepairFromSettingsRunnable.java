package com.test.rommatch.activity;

/**
 * Posted by {@link PermissionListActivity#resetListFragment()} once the repair has restarted
 * from the tips page: brings the list page back to the front.
 */
final class RepairFromSettingsRunnable implements Runnable {

    private final PermissionListActivity activity;

    RepairFromSettingsRunnable(PermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showList();
        }
    }
}
