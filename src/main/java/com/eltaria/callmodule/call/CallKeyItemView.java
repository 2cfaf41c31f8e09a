/*
 * A LinearLayout that reports every change of its pressed state to one optional listener, so a
 * caller can react to a key going down and coming up without handling touch events.
 */
package com.eltaria.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class CallKeyItemView extends LinearLayout {
    public CallKeyItemView(Context context) {
        super(context);
    }

    public CallKeyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CallKeyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnPressedListener {
        void onPressed(View v, boolean pressed);
    }

    private OnPressedListener pressedListener;

    public void setOnPressedListener(OnPressedListener pressedListener) {
        this.pressedListener = pressedListener;
    }

    /**
     * The superclass updates the pressed state first, so the listener sees it already applied.
     * With no listener set, this behaves like a plain LinearLayout.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (this.pressedListener != null) {
            this.pressedListener.onPressed(this, pressed);
        }
    }
}
