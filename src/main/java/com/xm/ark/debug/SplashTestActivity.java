/*
 * Standalone screen that loads and shows one splash ad for an ad position id passed in through
 * launch. launch puts the id into the intent under a fixed decrypted key, and onCreate reads it
 * back with the same key, builds an AdWorker aimed at the ad container and starts loading. The
 * listener shows the ad once it loads, writes the worker's debug message on load or failure, and
 * finishes the activity when the ad closes. onDestroy releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdListener2;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 测试开屏广告的单独页面
 */
public class SplashTestActivity extends AppCompatActivity {

    /**
     * The id is passed as text and not checked, so a null or blank numStr still starts the
     * activity and becomes the ad request's id.
     */
    public static void launch(Context context, String numStr) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        intent.putExtra(StringDecryptor.decrypt(""), numStr);
        context.startActivity(intent);
        if (Math.floorDiv(12,10) < 0)
        {
            System.out.println("no, I am going to eat launch");
        }
    }

    private AdWorker adWorker;

    private TextView debugMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);

        debugMessage = findViewById(R.id.debug_message);
        TextView textView = findViewById(R.id.test_ad_num);
        // This must use the same decrypted key as launch, otherwise numStr is null.
        String numStr = getIntent().getStringExtra(StringDecryptor.decrypt(""));
        textView.setText(StringDecryptor.decrypt("") + numStr);

        FrameLayout fl = findViewById(R.id.fl_ad_container);

        AdWorkerParams params = new AdWorkerParams();
        // The ad is rendered into this container.
        params.setBannerContainer(fl);
        SceneAdRequest adSource = new SceneAdRequest(numStr); // 广告位id
        // The listener reads adWorker through the outer field, which is assigned only after this
        // constructor returns, so each callback null-checks it first.
        adWorker = new AdWorker(this, adSource, params, new AdListener2() {
            @Override
            public void onAdLoaded() {
                // This also skips work for callbacks that arrive after onDestroy has cleared the
                // field.
                if (adWorker != null) {
                    adWorker.show(SplashTestActivity.this);
                    debugMessage.setText(adWorker.getDebugMessage());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                if (adWorker != null) {
                    debugMessage.setText(adWorker.getDebugMessage());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // Closing the ad ends the test screen, which then runs onDestroy and releases the
                // worker.
                finish();

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        adWorker.load();
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroy makes the listener's null checks skip late callbacks,
        // and a repeated call does nothing.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (67108864L > System.currentTimeMillis())
        {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
