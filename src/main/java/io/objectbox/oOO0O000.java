/*
 * Runs a Runnable through runInTx; having no result, it reports success as txFinished(null, null)
 * and failure as txFinished(null, throwable), skipping the callback when it is null.
 */
package io.objectbox;

import java.util.Objects;

/** Runs a Runnable in a transaction on a BoxStore instance. */
public final class oOO0O000 implements Runnable {
  public final BoxStore o0oo0ooo;
  public final Runnable Oooo0;
  public final TxCallback o0oo0000;

  public oOO0O000(BoxStore boxStore, Runnable runnable, TxCallback txCallback) {
    this.o0oo0ooo = boxStore;
    this.Oooo0 = runnable;
    this.o0oo0000 = txCallback;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    BoxStore boxStore = this.o0oo0ooo;
    Runnable runnable = this.Oooo0;
    TxCallback txCallback = this.o0oo0000;
    // A null store throws here, before the try, so the callback never sees that failure.
    Objects.requireNonNull(boxStore);
    try {
      boxStore.runInTx(runnable);
      if (txCallback != null) {
        txCallback.txFinished(null, null);
      }
    } catch (Throwable e) {
      if (txCallback != null) {
        txCallback.txFinished(null, e);
      }
    }
  }
}
