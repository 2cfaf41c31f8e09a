/*
 * Lazily builds one StatDatabase per process and exposes it and its DAO through static accessors.
 * The database file name ends with the current process name, or the package name when that is
 * unknown, after two regex replacements. So the file used depends on which process opens it.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

public class StatDatabaseHolder {
    private final StatDatabase database;
    /**
     * volatile so the double-checked locking in getDatabase publishes a fully constructed holder
     * to other threads.
     */
    private static volatile StatDatabaseHolder instance;

    private StatDatabaseHolder() {
        Context context = ModuleService.getService(IModuleSceneAdService.class).getApplicationContext();

        String currentProcessName = AppUtils.getCurProcessName(context);

        // Falls back to the package name when the process name cannot be resolved, so the
        // replaceAll calls below never receive null.
        if (currentProcessName == null) {
            currentProcessName = context.getPackageName();
        }
        // Two regex replacements are applied in order before the name becomes part of the database
        // file name; their patterns and replacements come from StringDecryptor.
        currentProcessName = currentProcessName.replaceAll(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")).replaceAll(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        database = Room.databaseBuilder(context, StatDatabase.class, StringDecryptor.decrypt("") + currentProcessName).build();
    }

    public static StatDao getStatDao() {
        return getDatabase().getStatDao();
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking: the outer check skips the lock once the holder exists, and the
        // inner check stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (StatDatabaseHolder.class) {
                if (instance == null) {
                    instance = new StatDatabaseHolder();
                }
            }
        }
        return instance.database;
    }
}
