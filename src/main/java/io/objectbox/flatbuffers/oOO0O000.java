/*
 * Shared singleton Supplier whose get builds a fresh Utf8Old.Cache on every call, so callers never
 * share a cache through it.
 */
package io.objectbox.flatbuffers;

import java.util.function.Supplier;

/** Supplies a new Utf8Old.Cache instance. */
public final class oOO0O000 implements Supplier {
  public static final oOO0O000 o0oo0ooo = new oOO0O000();

  private oOO0O000() {}

  @Override
  public final Object get() {
    int cacheCount = Utf8Old.oOO0O000_3;
    return new Utf8Old.Cache();
  }
}
