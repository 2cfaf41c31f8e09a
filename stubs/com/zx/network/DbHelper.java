// Stand-in for the ZX device-id SDK's DbHelper: the SQLiteOpenHelper of a DbManager. The tables keep their schema
// in onUpgrade, so a new database is built by upgrading each table from version 0.
package com.zx.network;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    public final DbManager manager;

    public DbHelper(DbManager manager, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, manager.getVersion());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (BaseDatabase table : manager.tables.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
