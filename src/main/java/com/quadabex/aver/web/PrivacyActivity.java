/*
 * Shows the privacy policy page in the WebView of the shared activity_web layout, with the same
 * steps as the other web activities.
 */
package com.quadabex.aver.web;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quadabex.aver.R;

public final class PrivacyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);

        WebView wv_user = findViewById(R.id.web);
        c.p.a.i(this, wv_user, false);
        // A null WebView still reaches c.p.a.i, and only the page load is skipped.
        if (wv_user != null) {
            wv_user.loadUrl("https://docs.example/doc/privacy-policy");
        }
    }
}
