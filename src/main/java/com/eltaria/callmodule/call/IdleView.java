/*
 * Shows an idle screen inflated from a layout, with close, call and SMS buttons and an ad view,
 * and forwards each interaction to one listener. Taps on the root view or the close button both
 * mean close, and an ad click is forwarded as its own callback. Every callback is skipped when no
 * listener is set.
 */
package com.eltaria.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.view.AdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Description: 待机界面
 */
public class IdleView extends FrameLayout implements View.OnClickListener {

    private ImageView closeButton;
    private ImageView callButton;
    private ImageView smsButton;
    private View idleView;

    private View rootView;
    private TextView callTimeView;
    private TextView phoneNumberView;
    private AdView adView;

    private IdleActionListener userActionListener;

    public IdleView(@NonNull Context context) {
        this(context, null);
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is added with no parent, so FrameLayout gives it default match-parent params and
     * it fills this view.
     */
    private void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_idle, null));
        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);
        closeButton = findViewById(R.id.btn_close);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        callTimeView = findViewById(R.id.tv_call_time);
        callButton = findViewById(R.id.btn_call);
        smsButton = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        // idle_view has a listener but matches no branch in onClick, so tapping it does nothing
        // beyond being tracked.
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        // Ad clicks bypass onClick and go straight to onAdClick.
        adView.setOnClick(() -> {
            if (userActionListener != null) {
                userActionListener.onAdClick();
            }
        });

    }


    /**
     * Routes each tap by view id to its callback; every click, matched or not, is then passed to
     * the click tracker.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_view || v.getId() == R.id.btn_close) {
            if (userActionListener != null) {
                userActionListener.actionClose();
            }
        } else if (v.getId() == R.id.btn_call) {
            if (userActionListener != null) {
                userActionListener.actionCall();
            }
        } else if (v.getId() == R.id.btn_sms) {
            if (userActionListener != null) {
                userActionListener.actionSms();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnUserActionListener(IdleActionListener actionListener) {
        this.userActionListener = actionListener;
    }

    /**
     * actionClose covers both the close button and taps on the root view.
     */
    public interface IdleActionListener {
        void actionClose();

        void actionCall();

        void actionSms();

        void onAdClick();
    }
}
