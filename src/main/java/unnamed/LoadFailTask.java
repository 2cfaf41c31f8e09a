package unnamed;

import android.os.Build;

public final class LoadFailTask implements Runnable {
    public final ServerAdLoader.RetryLoader failListener;
    public final String sourceKey;
    public final String errorDetail;

    @Override
    public final void run() {
        ServerAdLoader.RetryLoader listener = this.failListener;
        String key = sourceKey;
        String detail = this.errorDetail;
        listener.outer.loadNext();
        listener.outer.loadFailStat(TextHelper.appendDecodedThenString("AA==", TextHelper.newBuilderWith(key), detail));
        listener.outer.reportLoadStatus("", 0, 4);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    public LoadFailTask(ServerAdLoader.RetryLoader failListener, String sourceKey, String errorDetail) {
        this.failListener = failListener;
        this.sourceKey = sourceKey;
        this.errorDetail = errorDetail;
    }
}
