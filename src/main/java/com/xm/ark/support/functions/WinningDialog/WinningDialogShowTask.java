/*
 * A Runnable that, when run, makes the dialog's sceneAdSd_more_btn view visible through
 * ViewUtils.show.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.support.R;

import java.util.Objects;

public final class WinningDialogShowTask implements Runnable {
    public final GeneralWinningDialog2 dialog;

    public WinningDialogShowTask(GeneralWinningDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Fails fast with a NullPointerException if the task was built with a null dialog, before
        // any view lookup is tried.
        Objects.requireNonNull(this.dialog);
        ViewUtils.show(this.dialog.findViewById(R.id.sceneAdSd_more_btn));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
