package com.xm.ark.support.functions.widget;

/**
 * Updates a widget with new data.
 */
public interface IWidgetUpdater {
    void updateWidget(Object data);
}
