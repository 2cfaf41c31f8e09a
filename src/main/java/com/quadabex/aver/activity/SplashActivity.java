/*
 * Startup screen that either shows the privacy dialog or goes straight to MainActivity, depending
 * on the "agree" flag in the "sp_data" preferences.
 */
package com.quadabex.aver.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.core.dialog.PrivacyDialog;

import e.q.b.g_2;

public final class SplashActivity extends c.b.c.e_2 {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = getSharedPreferences("sp_data", 0);
        g_2.c(sharedPreferences, "getSharedPreferences(\"sp_data\", MODE_PRIVATE)");
        // With no stored flag the default false applies, so a first launch shows the dialog; this
        // activity never writes the flag itself.
        if (!sharedPreferences.getBoolean("agree", false)) {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.listener = new PrivacyDialog.Listener() {
                @Override
                public void onAgree() {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }

                @Override
                public void onDisagree() {
                    SplashActivity.this.finish();
                }
            };
            privacyDialog.D0(o(), "PrivacyDialog");
            // Returning leaves the activity open behind the dialog until one of the listener
            // callbacks finishes it.
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
