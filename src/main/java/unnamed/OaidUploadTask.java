/*
 * Reports the twelve static IdCache counters, four each for OAID, VAID and AAID, as a single
 * ContentValues row through IdCache.idReporter with code 7 and the label "vivo", then sets all of
 * them to zero. Nothing is sent while every counter is zero.
 */
package unnamed;

import android.content.ContentValues;

class OaidUploadTask implements Runnable {


    final IdCache owner;
    OaidUploadTask(IdCache cache) {
        owner = cache;
    }

    @Override
    public void run() {
        // The sum is positive only when at least one lookup was counted, since an all-zero set
        // skips the report.
        if (IdCache.oaidFirstCount
                + IdCache.oaidSecondCount
                + IdCache.oaidThirdCount
                + IdCache.oaidFourthCount
                + IdCache.vaidFirstCount
                + IdCache.vaidSecondCount
                + IdCache.vaidThirdCount
                + IdCache.vaidFourthCount
                + IdCache.aaidFirstCount
                + IdCache.aaidSecondCount
                + IdCache.aaidThirdCount
                + IdCache.aaidFourthCount > 0) {
            // A one-element array because the reporter takes an array of rows.
            ContentValues[] contentValues = {new ContentValues()};
            // Each column holds the four counts of one identifier joined by IdCache.formatCounts.
            contentValues[0].put("oaid",
                    IdCache.formatCounts(owner, IdCache.oaidFirstCount, IdCache.oaidSecondCount, IdCache.oaidThirdCount, IdCache.oaidFourthCount));
            contentValues[0].put("vaid",
                    IdCache.formatCounts(owner, IdCache.vaidFirstCount, IdCache.vaidSecondCount,
                            IdCache.vaidThirdCount, IdCache.vaidFourthCount));
            contentValues[0].put("aaid",
                    IdCache.formatCounts(owner, IdCache.aaidFirstCount, IdCache.aaidSecondCount, IdCache.aaidThirdCount,
                            IdCache.aaidFourthCount));
            IdCache.idReporter.report(7, "vivo", contentValues);

            // Zeroing after the report makes the next run send only counts gathered since this
            // one.
            IdCache.aaidSecondCount = 0;
            IdCache.aaidFirstCount = 0;
            IdCache.vaidSecondCount = 0;
            IdCache.vaidFirstCount = 0;
            IdCache.oaidSecondCount = 0;
            IdCache.oaidFirstCount = 0;
            IdCache.aaidFourthCount = 0;
            IdCache.aaidThirdCount = 0;
            IdCache.vaidFourthCount = 0;
            IdCache.vaidThirdCount = 0;
            IdCache.oaidFourthCount = 0;
            IdCache.oaidThirdCount = 0;
        }
    }
}
