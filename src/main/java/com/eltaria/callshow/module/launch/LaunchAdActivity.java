/*
 * Full-screen launch activity that hosts a StartupView, asks it to load and show the splash ad,
 * and closes when the view reports that the ad flow is over. If skipAd was set through the launch
 * extras, it then posts an event on the bus.
 */
package com.eltaria.callshow.module.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quadabex.aver.R;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telravik.tool.core.bus.EventBusHelper;
import com.telravik.tool.utils.AppSystemHelper;
import com.eltaria.callshow.StringDecryptor;
import com.eltaria.callshow.view.StartupView;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements StartupView.FinishCallback {

    @Autowired
    public boolean skipAd = false;

    StartupView startupView;

    @Override
    public void show() {

    }

    @Override
    public void onFinish() {
        // finish() comes before the post, so the event goes out while the activity is already
        // finishing.
        finish();
        if (skipAd) {
            EventBusHelper.post(StringDecryptor.decrypt(""), "");
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored, so the screen closes only when StartupView calls onFinish.
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills skipAd from the Intent extras; it runs before requestShowAd, which starts the flow
        // that ends in onFinish, where skipAd is read.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.xlqa);

        AppSystemHelper.setImmersiveStatusBar(this, false);

        startupView = findViewById(R.id.startupview);
        startupView.setFinishCallback(this);
        startupView.requestShowAd();
    }

}
