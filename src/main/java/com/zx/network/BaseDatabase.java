/*
 * Base for table-backed storage. Subclasses name their database and table, and dbHelper must be
 * set before either accessor is called. Both accessors fetch the database through the helper on
 * every call and throw a RuntimeException while dbHelper is null.
 */
package com.zx.network;

import android.database.sqlite.SQLiteDatabase;

import com.eltaria.callshow.StringDecryptor;

public abstract class BaseDatabase {
    public DbManager dbHelper;

    public abstract String getDbName();

    public abstract String getTableName();

    /**
     * Does nothing by default; subclasses override it to migrate between schema versions.
     */
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    public final SQLiteDatabase getReadableDb() {
        if (this.dbHelper != null) {
            return this.dbHelper.getHelper().getReadableDatabase();
        }
        throw new RuntimeException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(getTableName()).append(StringDecryptor.decrypt("")).toString());
    }

    public final SQLiteDatabase getWritableDb() {
        if (this.dbHelper != null) {
            return this.dbHelper.getHelper().getWritableDatabase();
        }
        throw new RuntimeException(StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt(""));
    }
}
