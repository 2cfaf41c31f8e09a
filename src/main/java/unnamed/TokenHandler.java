/*
 * Handles ID queries on the given looper: for message 11 it looks up an ID by type and app id,
 * stores it in IdCache, posts it back, and then wakes a thread waiting on IdCache.lock.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TokenHandler extends Handler {
    TokenHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 11) {
            int type = msg.getData().getInt("type");
            String appId = msg.getData().getString("appid");
            try {
                String ret = IdCache.idProvider.queryId(type, appId);
                // Type 0 stores the result even when it is null, while types 1 and 2 keep the
                // earlier value on null. Results go out with codes 8, 9 and 10, and any other type
                // sends nothing.
                switch (type) {
                    case 0:
                        IdCache.type0Id = ret;
                        IdCache.sendResult(8, IdCache.type0Id);
                        break;
                    case 1:
                        if (ret != null) {
                            IdCache.type1Id = ret;
                        }
                        IdCache.sendResult(9, IdCache.type1Id);
                        break;
                    case 2:
                        if (ret != null) {
                            IdCache.type2Id = ret;
                        }
                        IdCache.sendResult(10, IdCache.type2Id);
                        break;
                }
            } catch (Exception e) {
                e.toString();
            }
            // Reached even after an exception, so a thread waiting on the lock is woken either
            // way; notify wakes only one waiter.
            synchronized (IdCache.lock) {
                IdCache.lock.notify();
            }
        }
    }
}
