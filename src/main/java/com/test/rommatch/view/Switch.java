package com.test.rommatch.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

/**
 * The switch the guide pages draw in the likeness of the system settings page: a platform
 * switch whose track and thumb take the colours the page gives ({@link #setColors}).
 */
public class Switch extends android.widget.Switch {

    private static final int[][] STATES = {
            {android.R.attr.state_checked},
            {}
    };

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param trackOff   track colour when off
     * @param trackOn    track colour when on
     * @param thumbOff   thumb colour when off
     * @param thumbOn    thumb colour when on
     */
    public void setColors(int trackOff, int trackOn, int thumbOff, int thumbOn) {
        setTrackTintList(new ColorStateList(STATES, new int[]{trackOn, trackOff}));
        setThumbTintList(new ColorStateList(STATES, new int[]{thumbOn, thumbOff}));
    }
}
