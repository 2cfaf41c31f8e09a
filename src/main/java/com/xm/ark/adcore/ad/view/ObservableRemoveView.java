package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * An empty view put into a container to learn when the container's content is taken off the
 * screen: it tells its listener when it is detached from the window.
 */
public class ObservableRemoveView extends View {
    private OnRemovedListener removeListener;

    public interface OnRemovedListener {
        void onRemoved();
    }

    public ObservableRemoveView(Context context) {
        super(context);
    }

    public void setRemoveListener(OnRemovedListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OnRemovedListener listener = removeListener;
        if (listener != null) {
            listener.onRemoved();
        }
    }
}
