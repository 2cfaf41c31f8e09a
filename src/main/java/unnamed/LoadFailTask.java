/*
 * Runnable that reports a failed load on a BiddingAdLoader2 when run. In order, it calls loadNext,
 * records a failure stat built from sourceKey and errorDetail joined by a decoded constant, then
 * calls replacePlaceholdersAndRequest with an empty string, 0 and 4.
 */
package unnamed;

import android.os.Build;

public final class LoadFailTask implements Runnable {
    public final BiddingAdLoader2 failListener;
    public final String sourceKey;
    public final String errorDetail;

    @Override
    public final void run() {
        BiddingAdLoader2 listener = this.failListener;
        String key = sourceKey;
        String detail = this.errorDetail;
        // loadNext runs before the stat is recorded.
        listener.loadNext();
        listener.loadFailStat(TextHelper.appendDecodedThenString("AA==", TextHelper.newBuilderWith(key), detail));
        listener.replacePlaceholdersAndRequest("", 0, 4);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public LoadFailTask(BiddingAdLoader2 failListener, String sourceKey, String errorDetail) {
        this.failListener = failListener;
        this.sourceKey = sourceKey;
        this.errorDetail = errorDetail;
    }
}
