package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreSdk;

public final class BiddingSuccessCallback implements BlackPkgManager.ResultCallback {
  public final AttributionManager listener;
  public final AdFullConfig bidState;

  public BiddingSuccessCallback(AttributionManager listener,
      AdFullConfig bidState) {
    this.listener = listener;
    this.bidState = bidState;
  }

  @Override
  public final void onResult(String result) {
    if (!TextUtils.isEmpty(result)) {
      bidState.hasResult = true;
    }
    // 有自定义归因控制器时交给它处理，否则直接回传给归因管理器
    if (AdCoreSdk.getConfig().getCustomAttributionController() != null) {
      AdCoreSdk.getConfig().getCustomAttributionController()
          .requestAttribution(bidState, new AttributionResultHandler(listener, bidState));
    } else {
      listener.handleLoginResult(bidState, null);
    }
  }
}
