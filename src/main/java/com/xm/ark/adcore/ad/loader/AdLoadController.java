/*
 * Runs a one-time request for an ad group's position config before its sub-group loads. startLoad
 * collects the best ECPM for each ad source from the group's loader chain, posts a 5000 ms timeout
 * and asks PositionConfigManager for the config, with this object as the listener. The result
 * arrives through onConfigLoaded or onConfigFailed. Both cancel the timeout, and both continue
 * through notifyAllFailed. notifyAllFailed starts the sub-group only when a valid config has
 * reached it; otherwise it marks the group and falls back to the group's fill or load flow. The
 * timeout task and the callbacks share the timedOut and resultReady flags.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.controller.AdRequestConfig;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;

/**
 * 串行竞价加载策略：统计各广告源的ECPM，请求广告位配置，并根据配置结果继续加载。
 */

class AdLoadController implements LoadStrategy, AdListener {
  private final BiddingAdLoaderStratifyGroup group;//广告组的封装对象，包含当前组的状态和加载器
  private final String adPosId;//广告位ID（标识具体广告位置）
  private final AdWorker adWorker;//广告加载执行者
  private String sessionId;//会话ID
  private long requestStartTime;//请求开始时间的时间戳
  private final AtomicBoolean requestStarted;//请求开始标志，使用AtomicBoolean保证线程安全
  /**
   * Set by the timeout task only after it has called onConfigFailed, so a later onConfigLoaded or
   * onConfigFailed returns without acting a second time.
   */
  private volatile boolean timedOut;//请求超时标志，指示请求是否已超时
  /**
   * Set only when a non-empty config reaches a PositionLoader sub-group; notifyAllFailed reads it
   * to choose between starting the sub-group and the fallback flows.
   */
  private volatile boolean resultReady;//结果准备状态，指示配置结果是否已准备好
  private final Runnable timeoutTask;//超时任务，用于处理请求超时情况

  public AdLoadController(BiddingAdLoaderStratifyGroup group) {
    //保存广告组对象
    this.group = group;
    //从组中获取广告ID
    this.adPosId = group.tag;
    //从组中获取广告加载者
    this.adWorker = group.worker;
    //初始化请求开始标志为false
    this.requestStarted = new AtomicBoolean(false);
    //初始化超时标志为false
    this.timedOut = false;

    //初始化超时任务，用于处理请求超时情况
    this.timeoutTask = () -> {
      //广告超时失败
      onConfigFailed(500, StringDecryptor.decrypt(""));
      //标记为超时
      timedOut = true;
    };
  }

  /**
   * Returns whether loading may go on and stores the group's adPosition as sessionId. For a
   * finished group it marks the group abandoned and runs notifyAllFailed, which falls back because
   * no result is ready yet, and then returns false.
   */
  @Override
  public boolean isTimerReady() {
    //获取广告组的会话标识
    sessionId = group.adPosition;
    //如果子组不存在
    if (group.subGroup == null) {
      // A missing sub-group marks the group abandoned, but on its own it does not stop loading.
      markAbandoned();
    }
    StringDecryptor.decrypt("");
    //判断广告组是否无需继续加载
    if (group.isFinished()) {
      StringDecryptor.decrypt("");
      //标记当前广告位已废弃
      markAbandoned();
      //继续处理下一步逻辑
      notifyAllFailed();
      return false;
    }
    //前置判断条件都满足，可以进行广告加载
    return true;
  }

  /**
   * Guarded by requestStarted, so calls from cancelTimer or handleTimeout after the first one do
   * nothing.
   */
  public void startLoad() {
    //将初始状态标记为拉取广告配置中
    if (!requestStarted.compareAndSet(false, true)) {
      return;
    }
    //统计各广告源的最高ECPM
    Map weights = collectEcpmBySource();
    //非填充池时在工作线程中应用自动策略
    if (!group.getStrategyHolder().isFillPool(group.worker)) {
      // The auto strategy runs off the calling thread and uses the per-source ECPM map built just
      // above.
      ThreadUtils.runInGlobalWorkThread(() -> reportResults(weights));
    }

    new AdWorker.ShowControl(group.worker).beginShow();
    //发送超时任务
    group.s2sHandler.postDelayed(timeoutTask, 5000L);
    //调试日志
    if (AdCoreSdk.isDebugMode()) {
      //记录正在请求广告配置
      StringDecryptor.decrypt("");
      //记录服务端竞价权重
      serializeMap(weights);
    }
    // groupId fills both the scene and the channel fields. The worker's lowest ECPM is sent as the
    // price, together with the per-source weights.
    AdRequestConfig.Builder builder = AdRequestConfig.builder();
    builder.setSceneId(group.groupId);
    builder.setChannel(group.groupId);
    builder.setAppId(group.adPosition);
    builder.setPrice(group.worker.getLowestEcmp());
    builder.setPageIndex(group.worker.getRequestStgType());
    builder.setMode(1);
    builder.setWeights(weights);
    builder.setAdListener(this);
    AdRequestConfig adRequestConfig = builder.build();
    // Taken just before the request so that onConfigLoaded and onConfigFailed can measure the
    // elapsed time.
    requestStartTime = SystemClock.uptimeMillis();
    PositionConfigManager.getInstance(group.context).requestAdConfig(adRequestConfig);
  }

  @Override
  public void notifyAllFailed() {
    //配置接口请求成功则使用配置好的子组重新加载
    if (this.group.subGroup != null && isResultReady()) {
      //记录接口获取成功，使用配置进行加载
      StringDecryptor.decrypt("");
      //调用子组开始加载
      this.group.subGroup.startLoad();
    } else {
      // Both branches only log; the fallback below runs both for a missing sub-group and for a
      // result that is not ready.
      if (!isResultReady()) {
        //配置尚未就绪
        StringDecryptor.decrypt("");
      } else {
        //配置已就绪但子组为空
        StringDecryptor.decrypt("");
      }
      //将缓存标识位重置为false
      this.group.isFromCache = false;
      //标记当前广告位已废弃
      markAbandoned();
      //根据标志位选择填充流程或加载流程
      if (group.isLogEnabled) {
        group.startFillFlow();
      } else {
        group.startLoadFlow();
      }
    }
  }

  @Override
  public Runnable createTimeoutTask() {
    // The returned task calls handleTimeout, which switches the group to priority mode and calls
    // startLoad.
    return () -> handleTimeout();
  }


  @Override
  public void onTimeout() {
    // If findHighestLoadedLoader returns a loader, the group is flagged as served from cache and
    // keeps its loaders; otherwise all loaders are cleared before the fill flow starts.
    AdLoader loader = group.findHighestLoadedLoader();
    group.isFromCache = loader != null;
    if (!group.isFromCache) {
      group.clearLoaders(true);
    }
    group.startFillFlow();
  }

  @Override
  public void onConfigLoaded(PositionConfigBean configBean) {
    // 接口回调成功取消超时事件
    StringDecryptor.decrypt("");
    group.s2sHandler.removeCallbacks(timeoutTask);

    // 如果已超时，直接返回
    if (timedOut) {
      //接口调用成功，但是已超时失败
      StringDecryptor.decrypt("");
      return;
    }

    // 处理配置结果
    if (configBean == null || configBean.getAdConfig() == null || configBean.getAdConfig().size() == 0) {
      //配置结果有问题
      StringDecryptor.decrypt("");
      // A null bean or an empty ad config list is reported as code -500, which also continues
      // through notifyAllFailed inside onConfigFailed.
      onConfigFailed(-500, StringDecryptor.decrypt(""));
    } else if (group.subGroup instanceof PositionLoader) {
      //初始化配置完毕
      StringDecryptor.decrypt("");
      // This must be set before notifyAllFailed below, which otherwise would take the fallback
      // path instead of starting the sub-group.
      resultReady = true;
      //记录请求耗时
      long elapsed = SystemClock.uptimeMillis() - requestStartTime;
      ((PositionLoader) group.subGroup).configElapsed = elapsed;
      //配置赋值
      ((PositionLoader) group.subGroup).positionConfig = configBean;
      ((AdLoaderListBuilder) ((PositionLoader) group.subGroup).marker).positionConfig = configBean;
      notifyAllFailed();
    } else {
      //判定内部使用的子组异常
      StringDecryptor.decrypt("");
      onConfigFailed(-500, StringDecryptor.decrypt(""));
    }
  }

  /**
   * Reports a config-result statistic and then continues through notifyAllFailed. It returns early
   * when timedOut is set or the worker is null or destroyed. The timeout task calls it with code
   * 500, and onConfigLoaded calls it with -500.
   */
  @Override
  public void onConfigFailed(int code, String msg) {
    //加载配置接口失败
    StringDecryptor.decrypt("");
    //失败原因
    StringDecryptor.decrypt("");
    //取消超时事件
    group.s2sHandler.removeCallbacks(timeoutTask);
    //已超时或广告执行者已销毁则不处理
    if (timedOut || adWorker == null || adWorker.isDestroy()) {
      return;
    }
    //记录请求结束时间
    long finishRequestTime = SystemClock.uptimeMillis();
    //统计数据上报
    StatisticsAdBean bid = new StatisticsAdBean();
    bid.setTargetAdWorkerHashCode(adWorker.hashCode());
    bid.setSessionId(group.adPosition);
    bid.setAdPosId(adWorker.getPosition());
    bid.setStartRequestTime(requestStartTime);
    bid.setFinishRequestTime(finishRequestTime);
    //策略类型
    bid.setStgType(StringDecryptor.decrypt(""));
    //错误码和错误描述
    bid.setConfigResultCode(code);
    bid.setConfigResultMessage(msg);
    //设置错误详情
    bid.setAdError(StringDecryptor.decrypt(""));
    //加载模式
    bid.setLoadMode(adWorker.getLoadMode());
    //自动策略类型
    bid.setAutoStrategyType(4);
    // The bean carries the request start and finish times, so the report shows how long the
    // request took.
    StatisticsReporter.reportConfigResult(bid);
    //继续后续加载逻辑
    notifyAllFailed();
  }

  /**
   * cacheReady lets this trigger startLoad at most once; a later call with cacheReady already true
   * does nothing.
   */
  @Override
  public void cancelTimer() {
    // 触发当前等待的请求
    if (!group.cacheReady) {
      group.cacheReady = true;
      StringDecryptor.decrypt("");
      startLoad();
    }
  }

  /**
   * Runs on a global work thread from startLoad. It applies the auto strategy with the weights and
   * the value 5, then re-initialises the strategy holder's sources from the sub-group's
   * strategyMap, limited by getMaxLoadCount.
   */
  private void reportResults(Map weights) {
    //应用自动策略
    group.applyAutoStrategy(weights, 5, group.subGroup);
    //按自动策略重新初始化广告源
    this.group.getStrategyHolder().initSources(group.subGroup.strategyMap, group.getMaxLoadCount());
  }

  /**
   * 标记当前广告位已废弃
   */
  private void markAbandoned() {
    //标记当前广告加载已被废弃
    group.isNoSource = true;
    // Both isNoSource and isBiddingEnabled are set to true; isTimerReady and the fallback branch
    // of notifyAllFailed call this.
    group.isBiddingEnabled = true;
  }

  /**
   * 处理请求超时
   */
  private void handleTimeout() {
    group.isPriorityMode = true;
    StringDecryptor.decrypt("");
    startLoad();
  }

  /**
   * 将传入的映射对象序列化为JSON字符串，主要用于调试目的。
   * 如果映射对象为空或日志未开启，则返回空字符串。
   *
   * @param map 待序列化的映射对象
   * @return 序列化后的JSON字符串或空字符串（如果映射对象为空或日志未开启）
   */
  private String serializeMap(Map<?, ?> map) {
    String mapString = "";
    //检测日志是否开启，是否需要格式化数据为字符串
    if (map != null && LogUtils.isLogEnable()) {
      // The map is serialised only when logging is on, so the JSON work is skipped otherwise.
      mapString = JSON.toJSONString(map);
    }
    return mapString;
  }

  /**
   * 遍历加载器列表，整理各广告源的最高ECPM，并将全局最高价格设置给广告执行者
   */
  private Map<String, Double> collectEcpmBySource() {
    //初始化用于存储源类型和ECPM的映射
    HashMap<String, Double> mapEcpm = new HashMap<>();
    //获取遍历所需的入口
    AdLoader head = group.headLoader;
    //辅助变量，用于标识单价最高的广告来源
    String sourceType = StringDecryptor.decrypt("");
    //辅助变量，记录当前获取的广告最高单价
    double winEcpm = 0;
    //遍历加载器列表
    AdLoader loader = head;
    // Walks the linked loader chain from headLoader through getNextLoader until it reaches null.
    while (loader != null) {
      //跳过非竞价且非多层级模式的加载器
      if (!loader.isBiddingMode() && !loader.isMultilevelMode()) {
        loader = loader.getNextLoader();
        continue;
      }
      //获取第三方广告来源
      String curType = loader.getSource().getSourceType();
      //获取当前广告的CPM值
      double curEcpm = (loader.isBiddingStatusS2sGetPriceSuccess()
              || loader.loadSucceed) ? loader.getEcpmByProperty() : -1d;
      //检测是否已经存在，没有则更新否则对比当前值和已存在的值
      if (!mapEcpm.containsKey(curType)) {
        // A loader with neither a successful S2S price nor a successful load counts as -1, so a
        // source key still appears, with -1, when none of its loaders has a price. For example,
        // two loaders of one source at -1 and 3.2 leave that source mapped to 3.2.
        mapEcpm.put(curType, curEcpm);
      } else {
        //已存在key则取值对比，找出较高的值
        Double eCPM = mapEcpm.get(curType);
        // A stored null value is treated as -1.
        double maxEcpm = eCPM == null ? -1 : eCPM;
        if (curEcpm > maxEcpm) {
          mapEcpm.put(curType, curEcpm);
        }
      }
      //全局最高ecpm的对比
      if (curEcpm > winEcpm) {
        // Reached only when curEcpm beats the running best, which starts at 0. Prices of 0 or -1
        // never win, so if none is positive, updateBidPrice receives 0 with the initial
        // sourceType.
        sourceType = curType;
        winEcpm = curEcpm;
      }
      //遍历下一个
      loader = loader.getNextLoader();
    }
    //调用接口设置广告最高价格
    new AdWorker.ShowControl(adWorker).updateBidPrice(winEcpm, sourceType, group.adPosition);
    return mapEcpm;
  }

  /**
   * 用于判断结果是否已准备好
   *
   * @return 如果结果已准备好则返回true，否则返回false
   */
  private boolean isResultReady() {
    return resultReady;
  }

}
