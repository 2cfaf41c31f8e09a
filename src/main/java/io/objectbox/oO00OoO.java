/*
 * Executes a Callable inside a BoxStore transaction via callInTx and reports the outcome to an
 * optional TxCallback: the result with a null error on success, or a null result with the
 * Throwable on failure.
 */
package io.objectbox;

import java.util.Objects;
import java.util.concurrent.Callable;

/** Runs a Callable in a transaction on a BoxStore instance. */
public final class oO00OoO implements Runnable {
  public final BoxStore o0oo0ooo;
  public final Callable Oooo0;
  public final TxCallback o0oo0000;

  public oO00OoO(BoxStore boxStore, Callable callable, TxCallback txCallback) {
    this.o0oo0ooo = boxStore;
    this.Oooo0 = callable;
    this.o0oo0000 = txCallback;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void run() {
    BoxStore boxStore = this.o0oo0ooo;
    Callable callable = this.Oooo0;
    TxCallback txCallback = this.o0oo0000;
    // This check sits outside the try, so a null store throws out of run instead of reaching the
    // callback.
    Objects.requireNonNull(boxStore);
    try {
      Object result = boxStore.callInTx(callable);
      if (txCallback != null) {
        txCallback.txFinished(result, null);
      }
    } catch (Throwable e) {
      if (txCallback != null) {
        txCallback.txFinished(null, e);
      }
    }
  }
}
