/*
 * Builds a dialog that shows only a spinning progress bar, with no text or buttons, and that the
 * back key and outside taps cannot dismiss.
 */
package com.xm.ark.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Dialog helpers.
 */
public class DialogUtils {
    /** A small non-cancelable dialog with a spinning progress bar. */
    public static AlertDialog createProcessDialog(Context context) {
        ProgressBar progressBar = new ProgressBar(context);
        // Converts 24 dp to pixels and truncates the result, so a density of 1.5 gives 36.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(context)
                .setView(progressBar)
                .setCancelable(false)
                .create();
    }
}
