/*
 * Resolves the ad table data for each auto strategy. resolveStrategies looks up each requested
 * strategy id in the locally cached AutoStrategyConfig, V2 list before the older list, and
 * attaches the tables it finds. It passes the full list to the listener straight away. Strategies
 * without tables then go to preloadTables, which downloads their files through the controller.
 * Downloaded files live in a per-id file under the app's external files directory. applyStrategy
 * parses that protobuf file and copies its tables into every cached config entry with the same id,
 * then saves each entry. The controller must be set through setController before any download or
 * apply path runs.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AutoStrategyConfig;
import com.xm.ark.adcore.ad.data.AutoStrategyConverter;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AutoStrategyCache;
import com.xm.ark.adcore.ad.loader.ValueCallback2;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.TextHelper;

public class AutoStrategyStore{

    private final Context context;

    private AutoStrategyController controller;

    /**
     * Name of the subdirectory that holds strategy files, computed once when the class loads.
     */
    private static final String cacheDirName = StringDecoder.decode("");

    private static AutoStrategyStore instance;

    private AutoStrategyStore(Context context) {
        this.context = context;
    }

    /**
     * Created on the first call, using the application context from AdCoreSdk.
     */
    public static AutoStrategyStore getInstance() {
        if (instance == null) {
            instance = new AutoStrategyStore(AdCoreSdk.getApplication());
        }
        return instance;
    }

    /**
     * Downloads tables for strategies that resolveStrategies could not fill, which have already
     * been delivered to the listener. The latch counts once per missed strategy. It is counted
     * down at once for a strategy that already carries tables, otherwise from the download's
     * onFail or onSuccess. For example, with misses B (has tables) and C (none), the latch starts
     * at 2, B drops it to 1 and C's callback drops it to 0.
     */
    private void preloadTables(List<AutoStrategyConfig.AutoStrategyConfigTables> finalResult,
                               List<AutoStrategyConfig.AutoStrategyConfigTables> finalMissed) {

        if (finalMissed.size() == 0) {
            return;
        }

        final CountDownLatch latch = new CountDownLatch(finalMissed.size());
        long start = System.currentTimeMillis();

        for (AutoStrategyConfig.AutoStrategyConfigTables strategy :
                finalMissed) {
            final String url = strategy.getUrl();
            final String autoId = strategy.getAutoStrategyId();
            // Each missed strategy is appended here again; resolveStrategies had already added it
            // to this same list.
            finalResult.add(strategy);

            if (strategy.getAdAutoStrategyTables() != null && strategy.getAdAutoStrategyTables()
                    .size() > 0) {
                latch.countDown();
                continue;
            }

            controller.requestAutoStrategy(strategy.getAutoStrategyId(), strategy.getUrl(),
                    new ICommonRequestListener<String>() {
                        @Override
                        public void onFail(String msg) {
                            latch.countDown();
                        }

                        @Override
                        public void onSuccess(String unused) {
                            // The count drops before applyStrategy runs, so a waiter can be
                            // released while the file is still being merged.
                            latch.countDown();
                            applyStrategy(autoId, url);
                        }
                    });
        }

        // The await ties up a global worker thread until every missed strategy has reported;
        // nothing follows it, so the caller of preloadTables does not block.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Any exception while reading or parsing the file is printed and treated the same as a missing
     * file. A missing, unreadable or table-less file falls through to the controller, which
     * preloads it through AdResourceLoader. Otherwise the parsed tables are merged into the config
     * returned by AutoStrategyCache.loadConfig.
     */
    public void applyStrategy(String autoStrategyId, String url) {
        AdAutoStrategyProto.AdAutoStrategy strategy = null;
        try {
            strategy = loadStrategyFile(autoStrategyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strategy != null && strategy.getAdAutoStrategyTablesList() != null && strategy
                .getAdAutoStrategyTablesList().size() > 0) {
            AutoStrategyConfig.AutoStrategyConfigTables strategyTables =
                    AutoStrategyConverter.toConfigTables(strategy);
            // The URL is not part of the parsed file, so it is copied over from the caller.
            strategyTables.setUrl(url);
            AutoStrategyConfig oldConfig =
                    AutoStrategyCache.loadConfig();
            // V1 and V2 entries are pooled in a HashSet, so entries equal under
            // AutoStrategyConfigTables.equals are visited once. If id "a" appears in both lists as
            // unequal entries, both get the new tables and both are saved.
            HashSet<AutoStrategyConfig.AutoStrategyConfigTables> items = new HashSet<>();
            if (oldConfig != null) {
                if (oldConfig.getAutoStrategies() != null) {
                    items.addAll(oldConfig.getAutoStrategies());
                }
                if (oldConfig.getAutoV2Strategies() != null) {
                    items.addAll(oldConfig.getAutoV2Strategies());
                }
            }
            if (items.size() > 0) {
                for (AutoStrategyConfig.AutoStrategyConfigTables item : items) {
                    // The converted tables must carry a non-null id, since equals is called on it.
                    if (strategyTables.getAutoStrategyId().equals(item.getAutoStrategyId())) {
                        item.setAdAutoStrategyTables(strategyTables.getAdAutoStrategyTables());

                        // Each matching entry is saved separately on the worker thread, after its
                        // tables have been replaced.
                        ThreadUtils.runInGlobalWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                AutoStrategyCache.saveConfig(item);
                            }
                        });
                        // 以下调用只求值，结果不使用
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        item.getAutoStrategyId();
                        StringDecoder.decode("");
                        strategyTables.getAdAutoStrategyTables().size();
                    }
                }
            }
            TextHelper.log("", "",
                    "");

        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            controller.applyStrategy(autoStrategyId, url);
        }
    }

    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategyFile(File strategyFile) throws Exception {
        // try-with-resources closes the stream whether parseFrom returns or throws; parse errors
        // go to the caller.
        try (FileInputStream file = new FileInputStream(strategyFile)) {
            AdAutoStrategyProto.AdAutoStrategy strategy;
            strategy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(file);
            return strategy;
        }

    }


    /**
     * The callback must be an AutoStrategyListener, because both result paths cast it; any other
     * ValueCallback2 throws ClassCastException. A null or empty input reports an empty list at
     * once and loads nothing. Lookups use AdConfigCache's config, not the one applyStrategy reads
     * from AutoStrategyCache.
     */
    @WorkerThread
    public void resolveStrategies(ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> oldConfigs,
                                  final ValueCallback2<List<AutoStrategyConfig.AutoStrategyConfigTables>> callback) {
        if (oldConfigs == null || oldConfigs.size() == 0) {
            AutoStrategyListener listener = (AutoStrategyListener) callback;
            listener.onResult(new ArrayList<AutoStrategyConfig.AutoStrategyConfigTables>());
            return;
        }
        final ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> finalMissed = new ArrayList<>();
        final ArrayList<AutoStrategyConfig.AutoStrategyConfigTables> finalResult = new ArrayList<>();

        AutoStrategyConfig localConfig = AdConfigCache.getAutoStrategyConfig();
        for (int i = 0; i < oldConfigs.size(); i++) {
            AutoStrategyConfig.AutoStrategyConfigTables oldConfig = oldConfigs.get(i);
            String autoId = oldConfig.getAutoStrategyId();
            ArrayList<AutoStrategyConfig.AutoStrategyConfigItem> adsTables = null;

            // 先查 V2 策略，命中后不再查旧策略
            search:
            do {
                // With no local config, adsTables stays null and the strategy is counted as
                // missed.
                if (localConfig == null) {
                    break;
                }

                if (localConfig.getAutoV2Strategies() != null && localConfig.getAutoV2Strategies
                        ().size() > 0) {
                    for (AutoStrategyConfig.AutoStrategyConfigTables local : localConfig
                            .getAutoV2Strategies()) {
                        if (autoId.equals(local.getAutoStrategyId())) {
                            adsTables = local.getAdAutoStrategyTables();
                            break search;
                        }
                    }
                }

                if (localConfig.getAutoStrategies() != null && localConfig
                        .getAutoStrategies().size() > 0) {
                    for (AutoStrategyConfig.AutoStrategyConfigTables local : localConfig
                            .getAutoStrategies()) {
                        if (autoId.equals(local.getAutoStrategyId())) {
                            adsTables = local.getAdAutoStrategyTables();
                            // This plain break leaves only the inner loop, but the V1 search is
                            // the last step of the block, so the effect is the same as break
                            // search.
                            break;
                        }
                    }
                }

            } while (false);

            //本地有缓存
            if (adsTables != null && adsTables.size() > 0) {
                // A hit needs a non-empty table list; an empty list found locally counts as a
                // miss, like no entry at all.
                oldConfig.setAdAutoStrategyTables(adsTables);
                finalResult.add(oldConfig);
                StringDecoder.decode("");
                StringDecoder.decode("");
                oldConfig.getAutoStrategyId();
                StringDecoder.decode("");
            } else {
                //本地没有缓存
                if (adsTables == null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    oldConfig.getAutoStrategyId();
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    oldConfig.getAutoStrategyId();
                    StringDecoder.decode("");
                }
                // Misses go into both lists, so the listener sees every input strategy in input
                // order. For inputs [A hit, B miss], finalResult is [A, B] and finalMissed is [B].
                finalMissed.add(oldConfig);
                finalResult.add(oldConfig);
            }
        }
        AutoStrategyListener listener = (AutoStrategyListener) callback;
        // The listener is called before any download starts, so missed entries reach it without
        // fetched tables.
        listener.onResult(finalResult);
        if (finalMissed.size() > 0) {
            preloadTables(finalResult, finalMissed);
        }
    }

    /**
     * Returns null when the file is absent or unreadable; resolveFile creates the strategy
     * directory as a side effect.
     */
    public File findStrategyFile(String autoId) {
        File file = resolveFile(autoId);
        if (file.exists() && file.canRead()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * Returns false for null, a missing file, or an exception during delete; otherwise returns
     * File.delete's result.
     */
    public boolean deleteFile(File file) {
        boolean result = false;
        if (file != null && file.exists()) {
            try {
                result = file.delete();
            } catch (Exception e) {
                String message = StringDecoder.decode("") + file.getAbsoluteFile();
            }
        }

        return result;
    }

    /**
     * Same existence and readability check as findStrategyFile. Returns null when it fails; parse
     * exceptions propagate to the caller.
     */
    public @Nullable AdAutoStrategyProto.AdAutoStrategy loadStrategyFile(String id) throws Exception {
        File file = resolveFile(id);
        if (file.exists() && file.canRead()) {
            AdAutoStrategyProto.AdAutoStrategy result = readStrategyFile(file);
            return result;
        } else {
            return null;
        }
    }

    public void setController(AutoStrategyController controller) {
        this.controller = controller;
    }

    public File resolveFile(String autoId) {
        // getExternalFilesDir can return null when shared storage is unavailable; File(null, name)
        // then resolves the directory relative to the working directory.
        File base = context.getExternalFilesDir(null);
        File strategyDir = new File(
                base,
                cacheDirName
        );
        if (!strategyDir.exists()) {
            // The mkdirs result is not checked; a later read simply finds no file.
            strategyDir.mkdirs();
        }
        // The strategy id is used unchanged as the file name inside the strategy directory.
        return new File(
                strategyDir,
                autoId
        );
    }

}
