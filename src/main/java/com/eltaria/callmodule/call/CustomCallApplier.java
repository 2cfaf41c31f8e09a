/*
 * Runnable that reads the saved custom call style and, when run, applies its accept/reject gesture
 * and button images to the given CallView.
 */
package com.eltaria.callmodule.call;

import com.eltaria.callmodule.data.model.CustomCallEntity;

class CustomCallApplier implements Runnable {

    final CallView callView;
    CustomCallApplier(CallView callView) {
        this.callView = callView;
    }

    @Override
    public void run() {
        CustomCallEntity entity = CallView.getSavedCustomCall();
        //设置接听拒听样式
        callView.setAcceptAndRejectWay(entity.getAcceptWay());
        callView.setButtonImages(entity.getAcceptRes(), entity.getRejectRes());
    }
}
