/*
 * Manages a tip view inflated from view_tip_layout and places it in the top Activity's content
 * view at a default offset. The tip is held by a strong field and a WeakReference; adding and
 * removing go through the reference. showAdTip posts the add and marks this view visible, while
 * hideAdTip hides this view and detaches the tip, clearing the reference. The add runs in a
 * Runnable posted to the content view, so it happens on the main thread after the current message.
 */
package com.eltaria.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.telravik.tool.utils.ThreadUtils2;
import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecryptor;

import java.lang.ref.WeakReference;

public class NewAdTipView extends FrameLayout {
    private Context mContext;
    private WeakReference<View> tipViewWeakRef;
    private View tipView;
    private String content = "";

    public NewAdTipView(@NonNull Context context) {
        this(context, null);
    }

    public NewAdTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewAdTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflated with a null root, so the root's XML layout params are ignored; initView
        // supplies them instead.
        tipView = LayoutInflater.from(mContext).inflate(R.layout.view_tip_layout, null);
        // The strong tipView field keeps the view reachable, so get() stays non-null until
        // removeTipView clears the reference.
        tipViewWeakRef = new WeakReference<>(tipView);
        initView();
    }

    private WindowManager getCurWindowManager() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return null;
        }
        return (WindowManager) topActivity.getSystemService(StringDecryptor.decrypt(""));
    }

    private MarginLayoutParams getDefaultTipLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // dp values become pixels; at density 3.0 this is 300 px from the top and 168 px from the
        // left.
        layoutParams.topMargin = SizeUtils.dp2px(100);
        layoutParams.leftMargin = SizeUtils.dp2px(56);
        return layoutParams;
    }

    private void initView() {
        tipViewWeakRef.get().setLayoutParams(getDefaultTipLayoutParams());
    }


    public void addToActivity(ViewGroup.LayoutParams layoutParams) {
        Activity activity = ActivityUtils.getTopActivity();
        View view = activity.findViewById(android.R.id.content);
        // This class's name serves as the tag used to find an earlier instance in the same content
        // view.
        String viewTag = getClass().getName();
        if (view instanceof ViewGroup) {
            view.post(() -> {
                NewAdTipView view1View = (NewAdTipView) view.findViewWithTag(viewTag);
                if (view1View != null) {
                    // If this instance is already tagged there, nothing more is added.
                    if (view1View == this) return;
                    ((ViewGroup) view).removeView(view1View);
                }
                // This view takes the tag and leaves its current parent, but the child added below
                // is the tip view, not this view.
                setTag(viewTag);
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this);
                }
                // Failures are swallowed: a tip that already has a parent, or a reference already
                // cleared so get() returns null, makes addView throw and nothing is added.
                try {
                    ((ViewGroup) view).addView(tipViewWeakRef.get(), layoutParams);
                } catch (Exception ignored) {
                }
                bringToFront();
            });
        }
    }

    /**
     * 显示提示
     */
    public void showAdTip() {
        addToActivity(getDefaultTipLayoutParams());
        // Visibility changes at once, while the add waits for the posted Runnable.
        setVisibility(VISIBLE);
    }

    /**
     * 隐藏提示
     */
    public void hideAdTip() {
        setVisibility(GONE);
        removeTipView();
    }

    public void upContent(String content) {
        this.content = content;
    }

    public void removeTipView() {
        if (tipViewWeakRef == null) {
            return;
        }
        // Detaches only when the tip currently sits in a ViewGroup; otherwise only the clear below
        // runs.
        if (tipViewWeakRef.get() != null && tipViewWeakRef.get().getParent() instanceof ViewGroup) {
            try {
                ((ViewGroup) tipViewWeakRef.get().getParent()).removeView(tipViewWeakRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After this, get() returns null, so later adds through this reference fail inside the try
        // in addToActivity.
        tipViewWeakRef.clear();
        ThreadUtils2.removeFromMain(this::removeTipView);
    }
}
