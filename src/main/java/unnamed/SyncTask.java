/*
 * Runnable that takes every account whose type equals the app's package name and works through
 * them one by one. For each account it marks the account syncable for the authority of the same
 * name, enables automatic sync and requests a sync.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

/**
 * 账号同步拉活：对本应用类型的账号打开自动同步并请求一次同步。
 */
public class SyncTask implements Runnable {

    private final Context context;
    private final boolean isDev;
    private final String appId;
    private final boolean isOnline;

    public SyncTask(Context context, boolean isDev, String appId, boolean isOnline) {
        this.context = context;
        this.isDev = isDev;
        this.appId = appId;
        this.isOnline = isOnline;
    }

    @Override
    public void run() {
        if (context == null) {
            return;
        }
        try {
            String accountType = context.getPackageName();
            // getAccountsByType returns an empty array when no such account exists, and the loop
            // then does nothing.
            Account[] accounts = AccountManager.get(context).getAccountsByType(accountType);
            for (Account account : accounts) {
                // The package name serves as both the account type and the content authority, so
                // the sync only runs if a sync adapter is declared under that authority.
                ContentResolver.setIsSyncable(account, accountType, 1);
                ContentResolver.setSyncAutomatically(account, accountType, true);
                Bundle extras = new Bundle();
                // isDev is passed as SYNC_EXTRAS_MANUAL; the platform treats a manual request as
                // one that ignores the auto-sync setting and backoff.
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, isDev);
                ContentResolver.requestSync(account, accountType, extras);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
