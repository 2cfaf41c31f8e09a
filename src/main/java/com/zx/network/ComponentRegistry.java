/*
 * Keeps one DbManager per manager class in a static map and attaches table objects to it, so later
 * lookups return the same instances. register must run before getComponent for a given manager and
 * table: it creates the manager and any missing tables through their no-argument constructors,
 * points each table back at its manager, and builds the DbHelper only on the first call for that
 * manager. getComponent only reads the map and throws a RuntimeException when either the manager
 * or the table was never registered.
 */
package com.zx.network;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry {
    /**
     * Keyed by manager class; register adds entries and getComponent reads them.
     */
    public static Map<Class<? extends DbManager>, DbManager> registry = new HashMap<>();

    public static void register(Context context, Class<? extends DbManager> clazz,
                                Class<? extends BaseDatabase>... tables) throws IllegalAccessException, InstantiationException {

        // The application context is passed to DbHelper instead of the caller's context, so the
        // helper is not tied to a short-lived component such as an Activity.
        Context app = context.getApplicationContext();
        DbManager dmgr = registry.get(clazz);
        if (dmgr == null) {
            dmgr = clazz.newInstance();
            registry.put(clazz, dmgr);
        }
        // Registering the same table again reuses the existing instance but still sets its
        // dbHelper to this manager.
        for (Class<? extends BaseDatabase> table : tables) {
            BaseDatabase t = dmgr.tables.get(table);
            if (t == null) {
                t = table.newInstance();
                dmgr.tables.put(table, t);
            }
            t.dbHelper = dmgr;
        }
        // getAndSet lets only the first register call for a manager see false and build the
        // helper; later calls, even ones that add new tables, keep the existing helper.
        boolean oldFlag = dmgr.initialized.getAndSet(true);
        if (!oldFlag) {
            dmgr.helper = new DbHelper(dmgr, app, dmgr.getName(), null, dmgr.getVersion());
        }


    }

    public static <T extends BaseDatabase> T getComponent(Class<? extends DbManager> clazz,
                                                          Class<T> table) {
        DbManager dmgr = registry.get(clazz);
        if (dmgr == null)
            throw new RuntimeException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(clazz.getSimpleName()).append(StringDecryptor.decrypt("")).toString());
        BaseDatabase database = dmgr.tables.get(table);
        if (database == null)
            throw new RuntimeException(StringBuilders.newStringBuilder(StringDecryptor.decrypt("")).append(table.getSimpleName()).append(StringDecryptor.decrypt("")).append(dmgr.getName()).toString());
        return (T) database;
    }
}
