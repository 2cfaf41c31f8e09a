package com.xm.ark.adcore.web;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

/**
 * Puts the action-bar buttons a web page asked for into its container (on the main thread).
 */
class SetActionButtonsTask implements Runnable {
    final SceneSdkBaseWebInterface webInterface;
    final JSONObject args;

    SetActionButtonsTask(SceneSdkBaseWebInterface webInterface, JSONObject args) {
        this.webInterface = webInterface;
        this.args = args;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null && args != null) {
            container.setActionButtons(args.toString());
        }
    }
}
