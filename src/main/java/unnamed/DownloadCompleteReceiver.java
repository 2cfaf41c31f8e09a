package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final DownloadManagerHelper owner;

    DownloadCompleteReceiver(DownloadManagerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (action.equals(StringDecryptor.decrypt(""))) {
            long downloadId = intent.getLongExtra(StringDecryptor.decrypt(""), -1);

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = null;
            String path = null;
            try {
                c = owner.downloadManager.query(query);
                if (c.moveToFirst()) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        String uriString = c.getString(c.getColumnIndex(StringDecryptor.decrypt("")));
                        if (uriString != null) {
                            Uri uri = Uri.parse(uriString);
                            path = uri.getPath();
                        }
                    } else {
                        path = c.getString(c.getColumnIndex(StringDecryptor.decrypt("")));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }

            if (path != null) {
                AppUtils.gotoInstall(owner.appContext, new File(path));
            }
            String key = owner.downloadIdToKey.get(downloadId);
            owner.downloadKeys.remove(key);
            DownloadManagerHelper.tryRelease(owner);
        }
    }
}
