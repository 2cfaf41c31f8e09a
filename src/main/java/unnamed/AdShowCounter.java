package unnamed;

import com.eltaria.callshow.StringDecryptor;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdDispatcher {
    private final MMKV storage;
    private static final String defaultKey = StringDecryptor.decrypt("");
    private static final String countKey;
    private final ReadWriteLock lock =new ReentrantReadWriteLock();
    private int count;

    static {
        StringDecryptor.decrypt("");
        countKey = StringDecryptor.decrypt("");
    }

    public AdShowCounter() {
        storage = MMKVUtils.mmkvWithID(StringDecryptor.decrypt(""));
        count = storage.getInt(StringDecryptor.decrypt(""),0);
    }

    @Override
    public void loadAd(AdLoader loader, AdDispatcher.ResultCallback callback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void addCallback(AdDispatcher.ResultCallback callback) {
        IUserService service = ModuleService.getService(IUserService.class);
        if (service != null) {
            long userAttributionTime = service.getUserAttributionTime();
            // Users attributed more than a day ago are not counted
            if (System.currentTimeMillis() - userAttributionTime > 24 * 60 * 60 * 1000) {
                StringDecryptor.decrypt("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            this.count += 1;
            StringDecryptor.decrypt("");
            callback.onResult(String.valueOf(count));
            storage.encode(countKey, this.count);
        } finally {
            lock.writeLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getAdType() {
        for (int i = 0; i < 10; i++) {}
        return 10030;
    }
}
