package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdStatisticsCallback {

    void onStatistics(StatisticsAdBean statisticsAdBean, AdLoader request);
}
