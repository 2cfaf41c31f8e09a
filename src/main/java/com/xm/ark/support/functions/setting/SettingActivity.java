/*
 * Shows a settings screen whose rows are shown or hidden by a SettingBean taken from the launching
 * intent, and sends taps on those rows to other pages or actions. onCreate must run before any
 * click: it loads the saved notification flag, reads the bean, looks up every view and makes this
 * activity the one click listener, so onClick can use every field. The notification switch state
 * lives in notificationOn. updateSwitchImage draws it, and onClick saves it back to shared
 * preferences on each toggle.
 */
package com.xm.ark.support.functions.setting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;

import unnamed.AndroidIdPolicy;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which callers put a serialized SettingBean; onCreate reads it back
     * with getSerializableExtra.
     */
    public static final String SETTING_CONFIG = StringDecryptor.decrypt("");

    /**
     * Never null once onCreate has run, because a missing extra is replaced by a default bean.
     */
    private SettingBean settingBean;

    /**
     * Row containers looked up in onCreate; each one's visibility follows a matching SettingBean
     * flag.
     */
    private RelativeLayout notificationPanel;
    private RelativeLayout privacyPanel;
    private RelativeLayout userTermPanel;
    private RelativeLayout sdkListPanel;
    private RelativeLayout permissionPanel;
    private RelativeLayout rollbackPanel;
    private RelativeLayout feedbackPanel;
    private TextView logoutAccountText;
    /**
     * Receives the notification clicks itself; notificationPanel has no listener, so taps
     * elsewhere on that row do nothing.
     */
    private ImageView notificationSwitch;
    private RelativeLayout userDataPanel;
    private ImageView backButton;

    /**
     * Opened in onCreate with the application context and used both to read and to save the
     * notification flag.
     */
    private SharePrefenceUtils sharePrefs;

    /**
     * Index 0 is the on image and index 1 the off image, as picked in updateSwitchImage.
     */
    private static int[] switchImages = {R.mipmap.scenesdk_setting_switch_on, R.mipmap.scenesdk_setting_switch_off};
    /**
     * Starts false when the preference has never been written.
     */
    private boolean notificationOn;


    /**
     * Called from onCreate only when the push row is visible, and after every toggle in onClick.
     */
    private void updateSwitchImage() {
        notificationSwitch.setImageResource(notificationOn ? switchImages[0] : switchImages[1]);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslate(this,false);
        setContentView(R.layout.sceneadsdk_support_activity_setting);
        // Uses the SDK's application context rather than this activity, so the store does not hold
        // on to the activity.
        sharePrefs = new SharePrefenceUtils(AdCoreSdk.getApplication(),StringDecryptor.decrypt(""));
        notificationOn = sharePrefs.getBoolean(StringDecryptor.decrypt(""),false);

        // A missing extra gives null; an extra of another Serializable type under this key makes
        // the cast throw ClassCastException.
        settingBean = (SettingBean) getIntent().getSerializableExtra(SETTING_CONFIG);
        // A new bean has every flag true, so a launch without the extra shows all rows.
        if (settingBean == null) {
            settingBean = new SettingBean();
        }
        String BRAND = Build.BRAND;
        if (BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        backButton = findViewById(R.id.setting_back);

        notificationPanel = findViewById(R.id.notification_panel);
        privacyPanel = findViewById(R.id.privacy_panel);
        userTermPanel = findViewById(R.id.user_term_panel);
        sdkListPanel = findViewById(R.id.sdk_list_panel);
        permissionPanel = findViewById(R.id.permission_panel);
        rollbackPanel = findViewById(R.id.rollback_panel);
        feedbackPanel = findViewById(R.id.feedback_panel);
        logoutAccountText = findViewById(R.id.setting_logout_account);
        // Only the info-clear logout style replaces the label; any other style keeps the text from
        // the layout.
        if (AdCoreSdk.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            logoutAccountText.setText(StringDecryptor.decrypt(""));
        }
        notificationSwitch = findViewById(R.id.setting_open_notification);

        userDataPanel = findViewById(R.id.user_data_panel);

        // Every source shares this listener, and onClick tells them apart by view id.
        backButton.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountText.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);
        userDataPanel.setOnClickListener(this);

        // GONE rather than INVISIBLE, so hidden rows take no space and the remaining rows close
        // up.
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE : View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE : View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE : View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE : View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE : View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE : View.GONE);
        logoutAccountText.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE : View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE : View.GONE);

        // When the push row is hidden the switch is never redrawn and keeps the layout's drawable.
        if (settingBean.isShowPushMessage()) {
            updateSwitchImage();
        }
        long l1 = System.currentTimeMillis();
        long mm = Build.VERSION.SDK_INT;
        if (l1 < mm) {
            System.out.println("i am a java");
        }
        if (BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ids are compared in turn; an id that matches none of them skips every branch and is only
        // tracked below.
        int viewId = v.getId();
        if (viewId == R.id.setting_back) {
            finish();
        } else if (viewId == R.id.privacy_panel) {
            FunctionEntrance.launchPolicyPage(this);
        } else if (viewId == R.id.user_term_panel) {
            FunctionEntrance.launchAgreementPage(this);
        } else if (viewId == R.id.sdk_list_panel) {
            FunctionEntrance.relyThirdSDKPage(this);
        } else if (viewId == R.id.permission_panel) {
            FunctionEntrance.appPermissionsPage(this);
        } else if (viewId == R.id.rollback_panel) {
            final int NONE = AdCoreSdk.NONE;
            // Hands the rollback to the AndroidIdPolicy singleton with this activity as context;
            // the screen stays open afterwards.
            AndroidIdPolicy.getInstance().rollback(this);
            for (int i = 0; i < 10; i++) {

            }
        } else if (viewId == R.id.feedback_panel) {
            FunctionEntrance.launchUserFeedBackActivity(this);
        } else if (viewId == R.id.setting_logout_account) {
            // The logout row opens the agreement page through AdCoreSdk rather than a
            // FunctionEntrance page.
            AdCoreSdk.openAgreementPage(this);
        } else if (viewId == R.id.setting_open_notification) {
            // Flip, redraw, then save, so the stored value always matches the image. For example,
            // false becomes true, the on image is shown and true is written.
            notificationOn = !notificationOn;
            updateSwitchImage();
            sharePrefs.putBoolean(StringDecryptor.decrypt(""), notificationOn);
        } else if (viewId == R.id.user_data_panel) {
            FunctionEntrance.launchUserDataList(this);
        }
        // Reports the click after whichever branch ran, including unknown ids and the back button
        // after finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long l = 1024 * 1024 * 64L;
        if (l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
