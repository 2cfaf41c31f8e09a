/*
 * Dialog that shows one layout resource with no title bar over a transparent window background.
 * Only the layout's own shapes and corners are visible.
 */
package com.xm.ark.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * A title-less dialog on a transparent window showing one layout.
 */
public class CustomDialog extends Dialog {
    @LayoutRes
    private final int layoutId;

    public CustomDialog(Context context, @LayoutRes int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, which is why this call comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Clearing the default dialog background lets rounded or translucent layouts show
            // through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(layoutId);
    }
}
