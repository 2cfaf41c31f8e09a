/*
 * Shows a fixed-width modal dialog with a result message and two buttons that both close it. The
 * caller hands the text to showWithMessage, which stores it before showing. onCreate then reads it
 * while building the window. The back key and outside touches do not close the dialog, so a button
 * press is the only way out.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {
    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    /**
     * The message must be stored before super.show(), because show() triggers onCreate, which
     * copies it into the result view. onCreate runs on the first show only, so a later call with a
     * different message leaves the earlier text in place.
     */
    public void showWithMessage(String message) {
        this.message = message;
        super.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Overriding without calling super stops the back key from dismissing the dialog, matching
     * setCancelable(false) in onCreate.
     */
    @Override
    public void onBackPressed() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Both buttons lead to the same dismissal, and no other click reaches this listener, since
        // only these two views are registered in onCreate.
        if (v.getId() == R.id.ok_btn) {
            dismiss();
        } else if (v.getId() == R.id.close_btn) {
            dismiss();
        }
        // The click is reported to the analytics tracker after the dismissal, for either button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Converts 305 dp to pixels for the current screen density, so the dialog keeps the same
        // physical width on every screen.
        layoutParams.width = PxUtils.dip2px(305.0f);
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);

        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        // A null message leaves whatever text the layout defines in the result view.
        if (this.message != null) {
            ((TextView) findViewById(R.id.result)).setText(message);
        }
        setCancelable(false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
