/*
 * Forwards a launch URL to one shared LaunchDispatcher handler and returns whether that handler
 * reports it as handled. That handler is not the LaunchDispatcher in this package, which looks up
 * this launch method by reflection; renaming it makes that lookup fail silently and that launch
 * step is skipped.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import com.telravik.tool.web.LaunchDispatcher;

import unnamed.ChainHandler;

class HandleDoLaunch2 {

    private static ChainHandler sLaunchHandle = new LaunchDispatcher();

    public static boolean launch(Context context, String url) {
        boolean launch = sLaunchHandle.handle(context, url);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return launch;
    }
}
