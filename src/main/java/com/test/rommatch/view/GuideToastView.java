/*
 * Inflates a permission guide overlay holding three alternative layouts (normal, vivo and hw) and
 * shows one at a time. selectLayout picks the normal or vivo layout and resets the step counter.
 * nextGuideStep switches to the hw layout and alternates between its two groups, filling in app
 * details, highlighted tips and switch states only on the pass made at step 0. setContentText and
 * setLogo copy the permission text and icon into both a plain view and a tips view. Every setter
 * returns this, so calls can be chained.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaria.callshow.StringDecryptor;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;

import unnamed.AdConfig;
import unnamed.AppInfoUtils;

public class GuideToastView extends FrameLayout {

    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentText;
    private ImageView logoView, logoTipsView;
    private TextView appNameTipsView, appNameView;
    private TextView permissionNameTipsView, permissionNameView;

    /**
     * Step 0 means the hw layout has not been filled yet. After that the value alternates between
     * 2 (group1 showing) and 1 (group2 showing).
     */
    private int currentStep = 0;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot set makes the layout's children part of this view, which is
        // why the findViewById calls below resolve.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentText = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);
        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);

        // The app name is looked up from this app's own package and shown both inside the tips
        // sentence and on its own.
        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""));
        appNameView.setText(appName);
    }

    public GuideToastView selectLayout(boolean isVivoRom) {
        // Reset the guide step
        currentStep = 0;
        // The hw layout is hidden first, so only the chosen normal or vivo layout stays visible.
        // Resetting the step makes the next nextGuideStep call refill the hw views.
        hwLayout.setVisibility(View.GONE);
        if (isVivoRom) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public GuideToastView nextGuideStep() {
        // Both other layouts are hidden whichever one selectLayout showed, leaving only the hw
        // layout.
        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        hwLayout.setVisibility(View.VISIBLE);

        if (currentStep == 0) {
            String appName = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable icon = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());
            TextView tipsTv1 = findViewById(R.id.tips_tv1);
            String tips = StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt("");
            // The span covers the text between two marker strings, starting one character after
            // the first marker and ending before the second. If markers sat at 3 and 10,
            // characters 4 to 9 would be coloured.
            int keywordFirstPos = tips.indexOf(StringDecryptor.decrypt(""));
            int keywordLastPos = tips.indexOf(StringDecryptor.decrypt(""));
            // If either marker is missing, the tips text is shown without highlighting.
            if (keywordFirstPos >= 0 && keywordLastPos >= 0) {
                SpannableString spannableString = new SpannableString(tips);
                // The highlight colour comes from the permission style held by the
                // PermissionManager singleton, converted with AdConfig.toColor.
                spannableString.setSpan(new ForegroundColorSpan(AdConfig.toColor(PermissionManager.getInstance().getPermissionStyle())), keywordFirstPos + 1, keywordLastPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(spannableString);
            } else {
                tipsTv1.setText(tips);
            }

            tips = StringDecryptor.decrypt("");
            TextView tipsTv2 = findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(tips);
            // The fixed span from 8 to 9 colours exactly one character, at index 8.
            // SpannableString.setSpan throws if the text is shorter than 9 characters.
            spannableString.setSpan(new ForegroundColorSpan(AdConfig.toColor(PermissionManager.getInstance().getPermissionStyle())), 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv2.setText(spannableString);

            // Next the app row gets its name and icon, and four switches are set, the first off
            // and the rest on, each given four parsed colours.
            TextView nameView = findViewById(R.id.tv_app_name);
            ImageView iconView = findViewById(R.id.iv_app_icon);
            nameView.setText(appName);
            iconView.setImageDrawable(icon);

            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);

            ((Switch) findViewById(R.id.switch_btn_1)).setColors(
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt(""))
            );
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt(""))
            );
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt(""))
            );
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt("")),
                    Color.parseColor(StringDecryptor.decrypt(""))
            );
            // The first pass ends with group1 visible, matching the state that step 2 represents.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);

            // The counter jumps to 2 rather than 1, so the next call shows group2 and the two
            // groups then alternate on every call.
            currentStep = 2;
        } else if (currentStep == 1) {
            // Step 1 is reached only after group2 has been shown, and it switches back to group1.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);

            currentStep = 2;
        } else if (currentStep == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);

            currentStep = 1;
        }
        return this;
    }

    public GuideToastView setContentText(CharSequence text) {
        contentText.setText(text);
        // The tips view wraps the text in surrounding words, while contentText and
        // permissionNameView receive the text as given.
        permissionNameTipsView.setText(StringDecryptor.decrypt("") + text + StringDecryptor.decrypt(""));
        permissionNameView.setText(text);
        return this;
    }

    public GuideToastView setLogo(Drawable icon) {
        // The same drawable goes to both the normal logo and the tips logo, so the two layouts
        // show the same icon.
        logoView.setImageDrawable(icon);
        logoTipsView.setImageDrawable(icon);
        return this;
    }


}
