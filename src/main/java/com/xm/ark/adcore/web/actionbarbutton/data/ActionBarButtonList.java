package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * The action-bar buttons a web page asks for (setActionButtons): each with its text, its icon and the
 * javascript run when it is tapped.
 */
public class ActionBarButtonList {
    public List<ActionBarButton> buttons;

    public static class ActionBarButton {
        public String text;
        public String icon;
        public String callback;
    }
}
