/*
 * Base for an object that owns a SQLite helper and a set of table objects keyed by their class.
 * Subclasses supply the database name and version. getHelper hands out the helper only once it has
 * been assigned, and otherwise fails with a message that includes getName(). The initialized flag
 * starts false and is atomic, so threads can share a check-and-set on it.
 */
package com.zx.network;

import android.database.sqlite.SQLiteOpenHelper;

import com.eltaria.callshow.StringDecryptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DbManager {
  /**
   * Keyed by table class, so each table type maps to at most one instance. A plain HashMap is not
   * synchronized.
   */
  public Map<Class<? extends BaseDatabase>, BaseDatabase> tables = new HashMap<>();
  public SQLiteOpenHelper helper;
  public AtomicBoolean initialized = new AtomicBoolean(false);

  public abstract String getName();

  public abstract int getVersion();

  /**
   * Throws a RuntimeException rather than returning null, so callers never see a missing helper.
   */
  public final SQLiteOpenHelper getHelper() {
    SQLiteOpenHelper result = this.helper;
    if (result == null) {
      throw new RuntimeException(
          StringBuilders.newStringBuilder(StringDecryptor.decrypt(""))
                  .append(this.getName())
                  .append(StringDecryptor.decrypt(""))
                  .toString());
    } else {
      return result;
    }
  }
}
