package com.xm.ark.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The action bar of the SDK's web pages: a back button, a centred title, a menu text and a container for
 * the page's own buttons.
 */
public class CommonActionBar extends FrameLayout {
    private final ImageView backButton;
    private final TextView title;
    private final TextView menu;
    private final LinearLayout menuContainer;

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        title = new TextView(context);
        title.setSingleLine(true);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        menuContainer = new LinearLayout(context);
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        menuContainer.setGravity(Gravity.CENTER_VERTICAL);
        menu = new TextView(context);
        menuContainer.addView(menu);
        addView(menuContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMenu() {
        return menu;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setBackButtonOnClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public LinearLayout getMenuContainer() {
        return menuContainer;
    }
}
