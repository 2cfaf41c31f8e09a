package unnamed;

import com.telravik.tool.utils.ThreadUtils2;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad-show handlers (eCPM, show count, ARPU, bidding price, revenue and frequency reports):
 * each shown ad is handed to every handler on a worker thread.
 */
public final class AdSource2 {

    private static final AdSource2 INSTANCE = new AdSource2();

    private final List<AdDispatcher> handlers = new CopyOnWriteArrayList<>();

    private AdSource2() {
        handlers.addAll(createHandlers());
    }

    public static AdSource2 getInstance() {
        return INSTANCE;
    }

    private static List<AdDispatcher> createHandlers() {
        List<AdDispatcher> list = new ArrayList<>();
        list.add(new AdEcpmReporter());
        list.add(new AdShowCounter());
        list.add(ArpuTracker.getInstance());
        list.add(new BiddingHandler());
        list.add(new CumulativeRevenueReporter());
        list.add(new PersistentFrequencyCapper());
        return list;
    }

    /** An ad of the loader has been shown. */
    public void recordShow(AdLoader loader) {
        if (loader == null) {
            return;
        }
        for (AdDispatcher handler : handlers) {
            ThreadUtils2.execute(new AdLoadTask(this, handler, loader));
        }
    }

    /** Starts a new reporting period: the handlers are set up afresh. */
    public void refresh() {
        List<AdDispatcher> fresh = createHandlers();
        handlers.clear();
        handlers.addAll(fresh);
    }
}
