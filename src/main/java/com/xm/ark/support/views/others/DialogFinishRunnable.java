/*
 * Runnable that finishes the AddCoinDialog it holds. AddCoinDialog posts it with a 3 s delay when
 * its ad fails to load.
 */
package com.xm.ark.support.views.others;

import android.os.Build;

public final class DialogFinishRunnable implements Runnable {
   public final AddCoinDialog dialog;

   @Override
   public final void run() {
      dialog.finish();
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }

   }

   public DialogFinishRunnable(AddCoinDialog dialog) {
      super();
      this.dialog = dialog;
   }
}
