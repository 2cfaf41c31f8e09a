/*
 * Orders files newest first by last-modified time, so a sorted directory listing puts the most
 * recently written file at index 0.
 */
package com.xm.ark.adcore.installReminder;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareLastModified((File) arg0, (File) arg1);
    }


    // 最近修改的排在前面
    public int compareLastModified(final File o1, final File o2) {
        final long modified1 = o1.lastModified();
        final long modified2 = o2.lastModified();
        if (modified1 > modified2) {
            return -1;
        } else if (o1.lastModified() == o2.lastModified()) {
            return 0;
        } else {
            return 1;
        }
    }
}
