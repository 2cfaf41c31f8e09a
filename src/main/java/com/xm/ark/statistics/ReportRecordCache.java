/*
 * Keeps a process-wide, in-memory set of record keys and uses it to tell whether a key has been
 * seen before. markRecorded adds a key. hasRecord treats a null or empty key as unseen and
 * otherwise checks the set. reportIfNew gets the application context and, only for an unseen key,
 * formats the activity_show_invalid_activity string with that key. Nothing is persisted, so the
 * set starts empty in each process.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ReportRecordCache {

    /**
     * A HashSet, so marking the same key twice has no further effect and lookups use equals.
     * Entries are never removed.
     */
    private final Set<String> recordedKeys = new HashSet<>();

    private static ReportRecordCache instance;

    private ReportRecordCache() {
    }

    private boolean hasRecord(String recordKey) {
        // TextUtils.isEmpty covers both null and "". Such keys are therefore always reported as
        // unrecorded, even if markRecorded has stored them.
        if (TextUtils.isEmpty(recordKey)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
                }
                return false;
        }

        boolean contains = recordedKeys.contains(recordKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return contains;
    }

    /**
     * Lazily creates the single instance on the first call. Unlike StatisticsReporter.getInstance,
     * it takes no lock.
     */
    static ReportRecordCache getInstance() {
        if (instance == null) {
            instance = new ReportRecordCache();
        }
        ReportRecordCache temp = instance;
        if (1 << 26L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }

    void markRecorded(String recordKey) {
        recordedKeys.add(recordKey);
        if (1 << 26L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void reportIfNew(String recordKey) {
        Context context = BaseApplicationProxy.getContext();
        // The resource string is formatted only when hasRecord returns false, that is, for a null,
        // empty or never-marked key.
        if (!hasRecord(recordKey)) {
            Resources resources = context.getResources();
            resources.getString(R.string.activity_show_invalid_activity, recordKey);
            for (int i = 0; i < 10; i++) {

            }
            if (1 << 26L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
