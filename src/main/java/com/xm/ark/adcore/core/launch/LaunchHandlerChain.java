/*
 * Builds a fixed handler chain once, at class load: withdraw, then scene dialog, then web
 * activity, then a common call launcher. Each launch URL is handed to the head only. Moving it
 * along the chain depends on each handler's setNext link.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import unnamed.CallCommonLauncher;
import unnamed.ChainHandler;
import unnamed.SceneDialogHandler;
import unnamed.WebActivityLauncher;
import unnamed.WithdrawLaunchHandler;

class LaunchHandlerChain {

    /**
     * The head is assigned before the static block links the rest, because Java runs static
     * initialisers in textual order.
     */
    private static ChainHandler handlerChain = new WithdrawLaunchHandler();

    static {
        ChainHandler sceneAdDialog = new SceneDialogHandler();
        handlerChain.setNext(sceneAdDialog);
        ChainHandler webActivityLauncher = new WebActivityLauncher();
        sceneAdDialog.setNext(webActivityLauncher);
        ChainHandler callCommonLauncher = new CallCommonLauncher();
        webActivityLauncher.setNext(callCommonLauncher);
    }

    public static boolean launch(Context context, String url) {
        boolean launch = handlerChain.handle(context, url);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return launch;
    }

}
