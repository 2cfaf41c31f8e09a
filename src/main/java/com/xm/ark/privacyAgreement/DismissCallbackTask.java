/*
 * Wraps a dialog's agree callback as a Runnable so it can be posted or scheduled; running it calls
 * the callback only when one has been set.
 */
package com.xm.ark.privacyAgreement;

class DismissCallbackTask implements Runnable {

    DismissCallbackTask(PrivacyAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.agreeCallback != null) {
            dialog.agreeCallback.run();
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    final PrivacyAgreementDialog dialog;
}
