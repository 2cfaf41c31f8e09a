/*
 * Builds one TextView per requested button into the container passed to bind, and wires each tap
 * to evaluate that button's callback script in the given web view. Since bind calls destroy first,
 * binding again replaces the old buttons instead of stacking them.
 */
package com.xm.ark.adcore.web.actionbarbutton.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.xm.ark.adcore.web.WebViewHelper;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;

/**
 * Shows a web page's action-bar buttons in the action bar's menu container; a tap runs the button's
 * javascript in the page.
 */
public class ActionBarButtonController {
    private final Context context;
    private ViewGroup container;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void bind(ActionBarButtonList buttonList, ViewGroup menuContainer, WebView webView) {
        destroy();
        // Stored before the null checks, so a later destroy clears this container even when
        // nothing was added to it.
        container = menuContainer;
        if (buttonList == null || buttonList.buttons == null || menuContainer == null) {
            return;
        }
        for (ActionBarButtonList.ActionBarButton button : buttonList.buttons) {
            // Entries without text are skipped, and icon is never read, so an icon-only button
            // shows nothing.
            if (button == null || TextUtils.isEmpty(button.text)) {
                continue;
            }
            TextView view = new TextView(context);
            view.setText(button.text);
            final String callback = button.callback;
            // A null or empty callback makes the tap do nothing, because evaluateJs returns early.
            view.setOnClickListener(v -> WebViewHelper.evaluateJs(webView, callback));
            menuContainer.addView(view);
        }
    }

    public void destroy() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
