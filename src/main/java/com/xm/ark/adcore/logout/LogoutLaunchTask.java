/*
 * Runnable that starts the logout flow. It sets the logout-requested flag, then creates and runs
 * the host's IBeforeLogoutHint class taken from the SDK params. Finally it opens
 * LogoutHintActivity.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;

import com.xm.ark.adcore.core.AdCoreSdk;

public final class LogoutLaunchTask implements Runnable {

    public final Context context;

    @Override
    public final void run() {

        Context context = this.context;
        LogoutHintActivity.markLogoutRequested();
        // Any failure is printed and swallowed so the activity still launches, such as no class
        // being configured (NullPointerException), no public no-arg constructor, or a class that
        // does not implement IBeforeLogoutHint.
        try {
            Class klass = AdCoreSdk.getSceneAdParams().getBeforeLogoutHint();
            IBeforeLogoutHint hint = (IBeforeLogoutHint) klass.newInstance();
            hint.run();
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // NEW_TASK is required when startActivity is called from a Context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }

    public LogoutLaunchTask(Context context) {
        super();
        this.context = context;
    }
}
