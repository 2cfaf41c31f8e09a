package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * Shows the exit reward view a web page asked for in its container (on the main thread).
 */
class ShowExitRewardViewTask implements Runnable {
    final SceneSdkBaseWebInterface webInterface;
    final AdModuleExcitationBean bean;

    ShowExitRewardViewTask(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean bean) {
        this.webInterface = webInterface;
        this.bean = bean;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            container.showExitRewardView(bean);
        }
    }
}
