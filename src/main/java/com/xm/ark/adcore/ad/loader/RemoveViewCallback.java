/*
 * Listener that, when the observed view reports its removal, unregisters the view from the
 * loader's native ad data.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveViewCallback implements ObservableRemoveView.OnRemovedListener {

  public final AdLoader loader;

  public RemoveViewCallback(AdLoader loader) {
    this.loader = loader;
  }

  @Override
  public final void onRemoved() {
    loader.nativeAdData.unRegisterView();
  }
}
