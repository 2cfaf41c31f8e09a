/*
 * Picks an AdAdapter for an AdLoader from its source type string, building one AdLoaderSession per
 * recognised type on first use and returning that same instance afterwards. The strategy
 * subclasses differ only in which field of the global channel concurrency config becomes the
 * session's loadIndex, with 1 used when no config is cached. Unrecognised types all share one
 * default session. Because sessions are cached, the concurrency limit is read only when a session
 * is first built.
 */
package unnamed;

import android.os.Build;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class StrategySelector {

  public AdAdapter selectStrategy(AdLoader adLoader) {
    // The loader and its source must be non-null; otherwise this throws before any branch is
    // tried.
    String sourceType = adLoader.getSource().getSourceType();
    // Branches are tested in order and the first match wins; equals is called on the constant, so
    // a null sourceType falls through to the default branch.
    if (StringDecryptor.decrypt("").equals(sourceType)) {
      // Created once per selector instance; a later change to the global config does not reach a
      // session that already exists.
      if (null == firstStrategy) {
        firstStrategy = new FirstStrategy().createStrategy(sourceType);
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return firstStrategy;
    } else if (StringDecryptor.decrypt("").equals(sourceType)) {
      if (null == secondStrategy) {
        secondStrategy = new SecondStrategy().createStrategy(sourceType);
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return secondStrategy;
    } else if (StringDecryptor.decrypt("").equals(sourceType)) {
      if (null == thirdStrategy) {
        thirdStrategy = new ThirdStrategy().createStrategy(sourceType);
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return thirdStrategy;
    } else if (StringDecryptor.decrypt("").equals(sourceType)) {
      if (null == fourthStrategy) {
        fourthStrategy = new FourthStrategy().createStrategy(sourceType);
      }
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return fourthStrategy;
    } else {
      if (null == defaultStrategy) {
        // Built with a fixed tag rather than the loader's type, so every unmatched type gets this
        // same session.
        defaultStrategy = new DefaultStrategy().createStrategy(StringDecryptor.decrypt(""));
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return defaultStrategy;
    }
  }

  /**
   * One cached adapter per branch, each null until its branch is first taken.
   */
  private AdAdapter firstStrategy;
  private AdAdapter secondStrategy;
  private AdAdapter thirdStrategy;
  private AdAdapter fourthStrategy;
  private AdAdapter defaultStrategy;

  private static final class FirstStrategy extends BaseStrategy {

    @Override
    public int getConcurrencyLimit(String sourceTag) {
      // Starts at 1 so a missing config still allows one concurrent load; otherwise concurrencyD
      // is used, just as the other strategies use E, B, C and A.
      int limit = 1;
      if (null != getChannelConfig()) {
        limit = getChannelConfig().concurrencyD;
      }
      for (int i = 0; i < 10; i++) {}
      return limit;
    }
  }

  private static final class SecondStrategy extends BaseStrategy {

    @Override
    public int getConcurrencyLimit(String sourceTag) {
      int limit = 1;
      if (null != getChannelConfig()) {
        limit = getChannelConfig().concurrencyE;
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return limit;
    }
  }

  private static final class ThirdStrategy extends BaseStrategy {

    @Override
    public int getConcurrencyLimit(String sourceTag) {
      int limit = 1;
      if (null != getChannelConfig()) {
        limit = getChannelConfig().concurrencyB;
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return limit;
    }
  }

  private static final class FourthStrategy extends BaseStrategy {

    @Override
    public int getConcurrencyLimit(String sourceTag) {
      int limit = 1;
      if (null != getChannelConfig()) {
        limit = getChannelConfig().concurrencyC;
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return limit;
    }
  }

  private static final class DefaultStrategy extends BaseStrategy {

    @Override
    public int getConcurrencyLimit(String sourceTag) {
      int limit = 1;
      if (null != getChannelConfig()) {
        limit = getChannelConfig().concurrencyA;
      }
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return limit;
    }
  }

  private abstract static class BaseStrategy implements ConcurrencyLimitProvider {

    public AdAdapter createStrategy(String sourceTag) {
      // The session gets the tag and its loadIndex from the subclass limit; the strategy object is
      // not kept after this returns.
      AbstractAdLoaderSet abstractAdLoaderSet = new AdLoaderSession(sourceTag);
      abstractAdLoaderSet.loadIndex = getConcurrencyLimit(sourceTag);
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      LogUtils.log("", "", "");
      return abstractAdLoaderSet;
    }

    protected GlobalConfigBean.ChannelConcurrentConfig getChannelConfig() {
      // Returns null when either the global config or its channel section is missing, which makes
      // every strategy fall back to a limit of 1.
      GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
      if (null != globalConfigBean) {
        GlobalConfigBean.ChannelConcurrentConfig channelConcurrentConfig = globalConfigBean.channelConcurrentConfig;
        if (null != channelConcurrentConfig) {
          return channelConcurrentConfig;
        }
      }
      return null;
    }
  }
}
