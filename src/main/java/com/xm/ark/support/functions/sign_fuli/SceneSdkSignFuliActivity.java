/*
 * Hosts the sign screen. It sets up the status bar and layout, then takes an ad path from the
 * launching intent. It titles the action bar and attaches one sign fragment, which receives that
 * ad path and the start source.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.eltaria.callmodule.ui.view.CommonActionBar;

public class SceneSdkSignFuliActivity extends BaseActivity {

    private static final String title = StringDecryptor.decrypt("");

    private SceneAdPath adPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(StringDecryptor.decrypt("")));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An extra of any other type is ignored, and with no usable extra a new SceneAdPath is
            // created below, so adPath is never null when it is passed on.
            Parcelable p = extras.getParcelable(StringDecryptor.decrypt(""));
            if (p instanceof SceneAdPath) {
                adPath = (SceneAdPath) p;
            }
        }
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        // The activity source is set after the null check, so it applies to both the received path
        // and the new one.
        adPath.setActivitySource(StringDecryptor.decrypt(""));

        View fadeView = findViewById(R.id.sign_fuli_fade_status);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), fadeView);

        CommonActionBar commonActionBar = findViewById(R.id.sign_fuli_actionbar);
        commonActionBar.setTitle(title);
        commonActionBar.setBackButtonOnClickListener(new BackClickListener(this));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        SceneSdkSignFragment signFuliFragment = SceneSdkSignFragment.newInstance();
        signFuliFragment.setIsHideStatusBar(false);
        // When getIntent() is null the start source is the empty string, and a missing extra makes
        // getStringExtra return null.
        signFuliFragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecryptor.decrypt("")) : "");
        signFuliFragment.setAdPath(adPath);
        ft.add(R.id.sign_fuli_container, signFuliFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // added fragment can then be missing after a restore.
        ft.commitAllowingStateLoss();
    }
}
