package com.xm.ark.adcore.ad.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The dialog a native interstitial (interaction) ad is shown in: no title, transparent window,
 * not closed by touches outside.
 */
public class NativeInteractionDialog extends Dialog {
    public NativeInteractionDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
