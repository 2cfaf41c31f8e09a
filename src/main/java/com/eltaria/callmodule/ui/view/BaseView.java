package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 自定义 View 基类：把 {@link #getLayoutId()} 的布局填充到自身，再调用 {@link #init()}
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        init();
    }

    /**
     * 布局资源 id
     */
    public abstract int getLayoutId();

    /**
     * 布局填充后初始化控件
     */
    public abstract void init();
}
