/*
 * Broadcast receiver tied to a DownloadManagerHelper. When an intent with the expected action
 * arrives, it reads the package name from the intent's data URI. If that package is in the
 * helper's silentKeys set, it launches the app, removes the package from the set and calls the
 * helper's tryRelease.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;

class PackageInstallReceiver extends BroadcastReceiver {
    final  DownloadManagerHelper owner;

    PackageInstallReceiver(DownloadManagerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast is first passed to the Sensors Data push auto-track helper, before the
        // action is checked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent.getAction().equals(StringDecryptor.decrypt(""))) {
            // getSchemeSpecificPart strips the scheme from a package URI, so
            // package:com.example.app yields com.example.app.
            String pkgName = intent.getData().getSchemeSpecificPart();
            if (owner.silentKeys.contains(pkgName)) {
                AppUtils.launchApp(context, pkgName);
                // The key is removed after the launch, so a later broadcast for the same package
                // does not launch it again.
                owner.silentKeys.remove(pkgName);
                DownloadManagerHelper.tryRelease(owner);
            }
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
