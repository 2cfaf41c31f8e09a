/*
 * A button-like row made of a container, a left icon and a text, whose setters restyle it for
 * different screens such as ringtone, video, wallpaper, WeChat and theme setting. The look is
 * chosen from a variant check together with two AdConfig flags, one for new-style users and one
 * that disables the style. Only the two-argument constructor inflates the layout and finds the
 * three child views; every setter relies on those fields, so instances built with the one-argument
 * constructor have nothing to restyle. textView is public, so callers can adjust the text after a
 * setter has run.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.VariantChecker;

import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecryptor;

import unnamed.ActivityPageResolver;
import unnamed.AdConfig;

public class ImageTextView extends LinearLayout {
    public TextView textView;
    private ImageView imageView;
    private LinearLayout llContainer;

    public ImageTextView(Context context) {
        // Inflates nothing, so the child view fields stay null.
        super(context);
    }

    public void setGotoVideo() {
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecryptor.decrypt(""));
    }

    public void setRingtoneTipDialog() {
        imageView.setImageResource(R.drawable.icon_phone_black_24);
        textView.setText(StringDecryptor.decrypt(""));
    }

    public void setSettingSuccessResource() {
        // The new style needs all three: a matching variant, a new-style user and styling not
        // disabled. Otherwise the standard gradient is used and the text colour is left unchanged.
        boolean isB = VariantChecker.isMatchB() && AdConfig.isNewStyleUser() && !AdConfig.isStyleDisabled();
        if (isB) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
    }

    /**
     * showSetted picks the already-set look; otherwise the background and sizing follow isRuyi and
     * isRuyNew. Example: variant matches, style enabled, not a new-style user gives isRuyi true
     * and isRuyNew false, so the plain ruyi gradient, larger margins and text, and a hidden icon.
     */
    public void setThemeResource(boolean showSetted) {
        //ruyi 如意版本
        boolean isRuyi = VariantChecker.isMatchB() && !AdConfig.isStyleDisabled();
        //如意版新样式
        boolean isRuyNew = VariantChecker.isMatchB() && AdConfig.isNewStyleUser() && !AdConfig.isStyleDisabled();
        if (showSetted) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecryptor.decrypt(""));
        } else {
            if (isRuyi) {
                textView.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                if (isRuyNew) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    // 点击按钮大小增加
                    int btnPaddingTop = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    int lPaddingTop = getResources().getDimensionPixelOffset(R.dimen.base_dp_41);
                    // Margins change only when the current layout params support margins;
                    // otherwise the step is skipped.
                    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        p.setMargins(btnPaddingTop, 0, btnPaddingTop, lPaddingTop);
                    }
                    int textPaddingTop = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, textPaddingTop, 0, textPaddingTop);
                    // The unit is pixels because the value is already a pixel offset, which avoids
                    // scaling it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnPaddingTop);
                }
            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }

            textView.setText(StringDecryptor.decrypt(""));
        }
        //设置按钮icon res
        if (isRuyi) {
            if (isRuyNew) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                imageView.setVisibility(GONE);
            }
        } else {
            // Outside the ruyi style, the icon depends on whether the app's channel name equals a
            // fixed StringDecryptor result.
            String channelName = ActivityPageResolver.getChannel(getContext());
            if (StringDecryptor.decrypt("").equals(channelName)) {
                imageView.setImageResource(R.mipmap.icon_reward_ad_label);
            } else {
                imageView.setImageResource(R.drawable.icon_phone_black_24);
            }
        }
    }

    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecryptor.decrypt(""));
    }

    public void setWallpaperTextView() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecryptor.decrypt(""));
    }

    public void setWechatResource(boolean show) {
        // show selects the already-set background; otherwise the WeChat gradient is used. The
        // WeChat icon is set in both cases.
        if (show) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecryptor.decrypt(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecryptor.decrypt(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The service name passed here comes from StringDecryptor and the result is cast to
        // LayoutInflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecryptor.decrypt(""));
        // Passing this as root attaches the layout to this LinearLayout, so the lookups below find
        // its children.
        inflater.inflate(R.layout.view_image_text, this);
        llContainer = findViewById(R.id.ll_btn_container);
        imageView = (ImageView) findViewById(R.id.iv_left_icon);
        textView = (TextView) findViewById(R.id.tv_content);
    }
}
