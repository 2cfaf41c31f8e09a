/*
 * Shows a short toast of the given message plus a suffix from the decrypt call, using the
 * application context held by the DownloadManagerHelper passed in.
 */
package unnamed;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.toast.ToastUtils;

class ToastRunnable implements Runnable {
  final DownloadManagerHelper helper;
  final String message;

  ToastRunnable(DownloadManagerHelper helper, String message) {
    this.helper = helper;
    this.message = message;
  }

  @Override
  public void run() {
    Context context = this.helper.appContext;
    ToastUtils.makeText(context, this.message + StringDecryptor.decrypt(""), 0).show();
    for (int i = 0; i < 10; i++) {}
  }
}
