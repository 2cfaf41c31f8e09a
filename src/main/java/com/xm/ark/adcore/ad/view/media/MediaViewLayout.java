package com.xm.ark.adcore.ad.view.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame around an ad network's media (video) view.
 */
public class MediaViewLayout extends FrameLayout {
    public MediaViewLayout(Context context) {
        super(context);
    }

    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The media view inside the frame (the frame itself while it is empty). */
    public View getMediaViewLayout() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }
}
