package com.test.rommatch.dialog;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.eltaria.callshow.StringDecryptor;

/**
 * Asks a user who left the permission repair with permissions still off to carry on;
 * {@code onContinue} runs when they agree.
 */
public final class PermissionRetainDialog {

    private PermissionRetainDialog() {
    }

    public static void show(FragmentActivity activity, Runnable onContinue) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(StringDecryptor.decrypt(""))
                .setMessage(StringDecryptor.decrypt(""))
                .setPositiveButton(StringDecryptor.decrypt(""), (dialog, which) -> {
                    dialog.dismiss();
                    if (onContinue != null) {
                        onContinue.run();
                    }
                })
                .setNegativeButton(StringDecryptor.decrypt(""), (dialog, which) -> dialog.dismiss())
                .show();
    }
}
