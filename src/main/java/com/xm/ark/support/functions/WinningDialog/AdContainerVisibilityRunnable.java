/*
 * Switches the dialog's ad container when run: a state of 0 hides it with GONE, and any other
 * value makes it VISIBLE.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.view.View;

class AdContainerVisibilityRunnable implements Runnable {
    final GeneralWinningDialog2 dialog;
    final int state;

    AdContainerVisibilityRunnable(GeneralWinningDialog2 dialog, int state) {
        this.dialog = dialog;
        this.state = state;
    }

    @Override
    public void run() {dialog.adContainer.setVisibility(state == 0 ? View.GONE : View.VISIBLE);}
}
