/*
 * Shows a full-screen guide that tells the user how to turn on a permission, choosing the guide
 * screen from a request type and the detected ROM. launchGuide maps the type to a tip text, then
 * starts PermissionVivoGuideActivity, one of several auto-start guide activities, or this activity
 * with the text as an extra. The static completedFlag and switchHidden fields are set by the
 * launch methods and read later in onCreate and finish, not passed in the intent. onCreate fills
 * in the app name, icon and tip, then playGuideAnimation runs a finger-and-scroll demo that ends
 * by turning the switch on, and finish hands the tip or a completed notice to GuideToast.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.eltaria.callshow.StringDecryptor;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.AutoPermissionManager;
import com.test.rommatch.util.GuideToast;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoStartWhitelist;
import unnamed.AppInfoUtils;
import unnamed.AdConfig;
import unnamed.BrandUtils;
import unnamed.ResultWrapper;
import unnamed.VendorInfo;

/**
 * Only one layout is inflated per instance, picked by permission style; the fields below are
 * looked up from it in onCreate and must exist there, except the views treated as optional.
 */
public class PermissionGuideActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;
    /**
     * Static, so it is shared by every instance and kept between launches; true makes guideGroup
     * visible in onCreate and makes finish show the completed toast instead of scheduling the tip
     * text.
     */
    private static boolean completedFlag = false;
    /**
     * Reset on every launchGuide call and set true only for type 2 when RomDetector.isVivo();
     * onCreate then shows radioButton in place of switchButton.
     */
    private static boolean switchHidden = false;
    /**
     * Handler for the thread that builds the activity, used for the delayed move-to-front and the
     * post-animation callback; onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Built on the first playGuideAnimation call and reused on each later call.
     */
    private ValueAnimator scrollAnimator;
    /**
     * Built once with its end listener; later calls only restart it.
     */
    private AnimatorSet guideAnimatorSet;
    /**
     * Holds the three finger animators so onDestroy can remove their listeners and cancel each
     * one.
     */
    private List<ObjectAnimator> fingerAnimators = new ArrayList<>(10);
    private Group guideGroup;
    private TextView tipsText;
    private TextView name1Text;
    private TextView name2Text;
    private TextView name3Text;
    private TextView name4Text;
    private TextView radioButton;
    private ImageView guideFinger;
    private NestedScrollView scrollView;
    private Switch switchButton;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Starts nothing when the type has no case or its tip text is empty. Types 1, 3, 32 and 100
     * can go to PermissionVivoGuideActivity on older Flyme builds, type 3 under isMiui() or
     * isVivo() goes through version checks to dedicated auto-start guides, and every other path
     * opens this activity with the tip text.
     */
    public static void launchGuide(int type, Context context) {
        // Cleared first so a hidden switch from an earlier type-2 launch does not carry over to
        // this one.
        switchHidden = false;
        String vivoB = "";
        String content;
        switch (type) {
            case 1:
                if (RomDetector.isVivo()) {
                    // The app name comes from the context held by PermissionManager, not from the
                    // caller's context, and is inserted into the format string.
                    content = String.format(StringDecryptor.decrypt(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                } else {
                    if (RomDetector.isHuawei()) {
                        content = StringDecryptor.decrypt("");
                    } else {
                        content = StringDecryptor.decrypt(RomDetector.isMiui() ? "" : "");
                    }
                }
                break;
            case 2:
                if (RomDetector.isVivo()) {
                    switchHidden = true;
                    content = String.format(StringDecryptor.decrypt(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                } else {
                    content = String.format(StringDecryptor.decrypt(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                content = String.format(StringDecryptor.decrypt(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if (RomDetector.isHuawei()) {
                    content = StringDecryptor.decrypt("");
                } else {
                    content = StringDecryptor.decrypt("");
                }
                break;
            case 32:
                if (RomDetector.isHuawei()) {
                    content = StringDecryptor.decrypt("");
                } else {
                    content = StringDecryptor.decrypt("");
                }
                break;
            case 100:
                if (RomDetector.isHuawei()) {
                    content = StringDecryptor.decrypt("");
                } else {
                    content = StringDecryptor.decrypt("");
                }
                break;
            default:
                content = "";
                break;
        }

        // The default case leaves content empty, so an unknown type such as 4 or 99 opens no
        // screen at all.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int defaultValue = AutoPermissionManager.defaultValue;
        // 魅族 6.0 及以下系统使用单独的引导页
        boolean isShowMeizuGuide = RomDetector.isFlyme() && !BrandUtils.isNewVersion() &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.M &&
                (type == 3 || type == 32 || type == 100 || type == 1);
        // Example: type 32 with isFlyme() true, BrandUtils.isNewVersion() false and SDK_INT 23
        // takes this branch; the same device with type 31 or 2 goes to the else part.
        if (isShowMeizuGuide) {
            completedFlag = false;
            int vivoDefaultValue = PermissionVivoGuideActivity.ZERO;
            // The condition above admits only types 1, 3, 32 and 100, so each gets its own extra
            // string and the default case cannot be reached.
            switch (type) {
                case 1:
                    vivoB = StringDecryptor.decrypt("");
                    break;
                case 3:
                    vivoB = StringDecryptor.decrypt("");
                    break;
                case 32:
                    vivoB = StringDecryptor.decrypt("");
                    break;
                case 100:
                    vivoB = StringDecryptor.decrypt("");
                    break;
                default:
                    break;
            }
            Intent intent = new Intent(context, PermissionVivoGuideActivity.class);
            // The context may not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecryptor.decrypt(""), type);
            intent.putExtra(StringDecryptor.decrypt(""), vivoB);
            context.startActivity(intent);
        } else {
            // Type 3 under isMiui(): SDK_INT up to N_MR1 (API 25) uses this activity; newer
            // versions use HosAutoStartGuideActivity when AutoStartWhitelist holds the checked
            // entry, otherwise PermissionHwGuideActivity.
            if (type == 3 && RomDetector.isMiui()) {
                if (RomDetector.isMiui() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    launchGuideActivity(context, content);
                } else if (AutoStartWhitelist.getWhitelist().contains(StringDecryptor.decrypt(""))) {
                    HosAutoStartGuideActivity.launch(context, 1);
                } else {
                    Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            else if (RomDetector.isVivo() && type == 3) {
               // VIVO 版本跳转不一样，这里需要做精准的版本适配判断
                int versionCode = VendorInfo.getInstance(PermissionManager.getInstance().getContext()).getVersionCode();

                // The vendor version code picks the guide: 351 opens the A10 "More" guide, 354 or
                // 356 the A10 guide, and any other value, such as 350 or 360, the general
                // auto-start guide.
                if (versionCode == 351) {
                    Intent intent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (versionCode == 354 || versionCode == 356) {
                    Intent intent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }


            } else {
                launchGuideActivity(context, content);
            }
        }
    }

    /**
     * Clears completedFlag before starting so a plain guide never reuses an earlier completed
     * state; the tip travels as a string extra that onCreate reads back.
     */
    private static void launchGuideActivity(Context context, String content) {
        completedFlag = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecryptor.decrypt(""), content);
        context.startActivity(intent);
    }

    // 打开引导页并标记为完成状态
    public static void launchCompletedGuide(Context context, String content) {
        // launchGuideActivity resets completedFlag to false, so it is set to true only after that
        // call; startActivity does not create the activity at once, so onCreate still sees true.
        launchGuideActivity(context, content);
        completedFlag = true;
    }

    @Override
    public void finish() {
        // When not completed, the current tip text is passed on, including any highlight spans set
        // in onCreate, so GuideToast gets the same styled text the screen showed.
        if (completedFlag) {
            GuideToast.showCompleted(true);
        } else {
            GuideToast.scheduleShow(tipsText.getText(), false);
        }

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; lottie_anime, cl_toast_container
        // and miui_permission_guide_layout may be missing from some style layouts and are checked
        // before use.
        setContentView(getLayoutId());

        if (RomDetector.isVivo()) {
            int taskId = getTaskId();
            // Only under isVivo(), MoveTaskToFrontRunnable gets this activity and its task id
            // after 500 ms; onDestroy removes it if the screen closes sooner.
            handler.postDelayed(new MoveTaskToFrontRunnable(this,taskId), 500);
        }

        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon =   AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        radioButton = findViewById(R.id.radio_btn);
        guideGroup = findViewById(R.id.group);
        tipsText = findViewById(R.id.tips_tv1);
        TextView appNameText = findViewById(R.id.app_name_tv);
        ImageView appIconImage = findViewById(R.id.app_icon_iv);
        name1Text = findViewById(R.id.name1);
        name2Text = findViewById(R.id.name2);
        name3Text = findViewById(R.id.name3);
        name4Text = findViewById(R.id.name4);

        // Default tip built around the app name; it is replaced below when the intent carries
        // non-empty content.
        tipsText.setText(StringDecryptor.decrypt("") + appName + StringDecryptor.decrypt(""));

        appNameText.setText(appName);
        appIconImage.setImageDrawable(appIcon);

        scrollView = findViewById(R.id.scroll_view);
        guideFinger = findViewById(R.id.guide_finger);
        switchButton = findViewById(R.id.switch_btn);
        switchButton.setColors(AdConfig.getSwitchColor(PermissionManager.getInstance().getPermissionStyle(), false), AdConfig.getSwitchColor(PermissionManager.getInstance().getPermissionStyle(), true), Color.parseColor(StringDecryptor.decrypt("")), Color.parseColor(StringDecryptor.decrypt("")));

        Intent intent = getIntent();
        if (null != intent) {
            String content = intent.getStringExtra(StringDecryptor.decrypt(""));
            if (!TextUtils.isEmpty(content)) {
                // One special content value switches the screen to the Lottie animation and the
                // permission list instead of a text tip.
                if (!content.equals(StringDecryptor.decrypt(""))) {
                    // 高亮标记之间的文字
                    int indexStart = content.indexOf(StringDecryptor.decrypt(""));
                    int indexEnd = content.indexOf(StringDecryptor.decrypt(""));
                    if (indexStart >= 0 && indexEnd >=0) {
                        SpannableString spannableString = new SpannableString(content);
                        ForegroundColorSpan blueSpan = new ForegroundColorSpan(AdConfig.getHighlightColor(PermissionManager.getInstance().getPermissionStyle()));
                        spannableString.setSpan(blueSpan, indexStart + 1, indexEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // A new span object is needed because calling setSpan again with the same
                        // object only moves it. For a 20-character tip the last two characters,
                        // indexes 18 and 19, are coloured as well.
                        if (!completedFlag && RomDetector.isHuawei()) {
                            blueSpan = new ForegroundColorSpan(AdConfig.getHighlightColor(PermissionManager.getInstance().getPermissionStyle()));
                            spannableString.setSpan(blueSpan, content.length() - 2, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }

                        tipsText.setText(spannableString);
                    } else {
                        tipsText.setText(content);
                    }
                } else {
                    // The toast container is hidden and the Lottie view is shown where the text
                    // tip would be.
                    ResultWrapper.of((ViewGroup)findViewById(R.id.cl_toast_container)).ifPresent(container -> container.setVisibility(View.GONE));
                    ResultWrapper.of((LottieAnimationView)findViewById(R.id.lottie_anime)).ifPresent(lottieAnimationView -> {
                        lottieAnimationView.setVisibility(View.VISIBLE);

                        ViewGroup permissionLayout = findViewById(R.id.miui_permission_guide_layout);

                        if (null != permissionLayout) {
                            permissionLayout.setVisibility(View.VISIBLE);
                            // All four rows show PermissionManager.getAppLabel(); rows two to four
                            // wrap it in fixed text before and after.
                            name1Text.setText(PermissionManager.getAppLabel());
                            name2Text.setText(StringDecryptor.decrypt("") + PermissionManager.getAppLabel() + StringDecryptor.decrypt(""));
                            name3Text.setText(StringDecryptor.decrypt("") + PermissionManager.getAppLabel() + StringDecryptor.decrypt(""));
                            name4Text.setText(StringDecryptor.decrypt("") + PermissionManager.getAppLabel() + StringDecryptor.decrypt(""));
                        }

                        lottieAnimationView.setAnimation(StringDecryptor.decrypt(""));
                        lottieAnimationView.playAnimation();
                    });
                }
            }
        }
        // The demo runs whatever the content was; guideGroup is shown only for a completed guide.
        playGuideAnimation();
        if (completedFlag) {
            guideGroup.setVisibility(View.VISIBLE);
        } else {
            guideGroup.setVisibility(View.GONE);
        }

        // Exactly one of switchButton and radioButton is visible, and the demo animates both, so
        // whichever is shown gets its checked state.
        if (switchHidden) {
            switchButton.setVisibility(View.GONE);
            radioButton.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
        }
    }

    /**
     * Styles 5 and 7 share the style5 layout; any other unlisted style, such as 0 or 6, falls back
     * to the default layout.
     */
    private int getLayoutId() {
        int layoutId;
        int style = PermissionManager.getInstance().getPermissionStyle();
        switch (style) {
            case 1:
                layoutId = R.layout.activity_permission_open_guide_style1;
                break;
            case 2:
                layoutId = R.layout.activity_permission_open_guide_style2;
                break;
            case 3:
                layoutId = R.layout.activity_permission_open_guide_style3;
                break;
            case 4:
                layoutId = R.layout.activity_permission_open_guide_style4;
                break;
            case 5:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
            case 7:
                layoutId = R.layout.activity_permission_open_guide_style5;
                break;
            default:
                layoutId = R.layout.activity_permission_open_guide;
                break;
        }
        return layoutId;
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // finish runs before the click is reported to SensorsDataAutoTrackHelper, so the toast
        // handling in finish happens first.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending runnable and message, including
        // MoveTaskToFrontRunnable and GuideCallbackRunnable, so neither runs once the activity is
        // destroyed.
        this.handler.removeCallbacksAndMessages(null);
        AccessibilityHelper.getInstance().release();

        if (this.guideAnimatorSet != null) {
            this.guideAnimatorSet.cancel();
            this.guideAnimatorSet.removeAllListeners();
        }
        ResultWrapper.of((LottieAnimationView)findViewById(R.id.lottie_anime)).ifPresent(LottieAnimationView::cancelAnimation);
        if (this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
            this.scrollAnimator.removeAllUpdateListeners();
        }

        // The finger animators are also stopped one by one, with listeners removed before cancel,
        // and the list is emptied.
        if (!fingerAnimators.isEmpty()) {
            for (ObjectAnimator anim : fingerAnimators) {
                anim.removeAllListeners();
                anim.cancel();
            }

            fingerAnimators.clear();
        }
        super.onDestroy();
    }

    /**
     * Resets the finger, scroll position, switch and radio icon, builds the animators only on the
     * first call, then starts both, so each call replays the same demo from the start. Does
     * nothing once the activity is finishing or destroyed.
     */
    final void playGuideAnimation() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        switchButton.setChecked(false);
        // The radio icon needs explicit bounds because setCompoundDrawables draws nothing for a
        // drawable whose bounds are not set.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, null, drawable, null);

        if (scrollAnimator == null) {
            // The content scrolls from 0 to 54 dp over 700 ms, and each update value is passed to
            // smoothScrollTo.
            scrollAnimator = ValueAnimator.ofInt(0, AdConfig.dp2px(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int scrollY = (Integer) valueAnimator.getAnimatedValue();
                    scrollView.smoothScrollTo(0, scrollY);
                }
            });
        }

        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            // Each finger animator drives the property named by its decrypted string; the up move
            // spans 0 to -54 dp over 500 ms.
            ObjectAnimator fingerupanim = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), 0.0f, -AdConfig.dp2px(54));
            fingerupanim.setDuration(500);

            ObjectAnimator fingermoveanim = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), 0.0f, AdConfig.dp2px(100));
            fingerAnimators.add(fingerupanim);
            fingerAnimators.add(fingermoveanim);
            fingermoveanim.setDuration(500);

            // Starts at -54 dp, where the up move ends, and goes to 27 dp over 800 ms.
            ObjectAnimator fingerdownanim = ObjectAnimator.ofFloat(guideFinger, StringDecryptor.decrypt(""), -AdConfig.dp2px(54), AdConfig.dp2px(27));
            fingerdownanim.setDuration(800);

            fingerAnimators.add(fingerdownanim);

            // Timeline: fingerupanim runs from 0 to 500 ms, then fingermoveanim (500 ms) and
            // fingerdownanim (800 ms) run together, so the set lasts 1300 ms, while the scroll
            // started at the same time ends at 700 ms.
            guideAnimatorSet.play(fingermoveanim).with(fingerdownanim).after(fingerupanim);

            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // playGuideAnimation sets both controls to off first, so every run shows the
                    // same change from off to on, and GuideCallbackRunnable follows 1000 ms later.
                    switchButton.setChecked(true);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    radioButton.setCompoundDrawables(null, null, drawable, null);

                    handler.postDelayed(new GuideCallbackRunnable(PermissionGuideActivity.this), 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        // Both animators start in the same call, so the scroll and the finger demo begin together.
        guideAnimatorSet.start();
        scrollAnimator.start();
    }

}
