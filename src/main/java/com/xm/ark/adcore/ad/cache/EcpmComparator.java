/*
 * Orders AdLoader objects by descending eCPM, so sorting puts the highest first.
 */
package com.xm.ark.adcore.ad.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Comparator;

public class EcpmComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        return compareEcpm((AdLoader) o1, (AdLoader) o2);
    }

    public int compareEcpm(AdLoader loader1, AdLoader loader2) {
        // A null loader counts as -1, so it sorts after any loader whose eCPM is above -1.
        double ecpm1 = -1;
        double ecpm2 = -1;
        if (loader1 != null) {
            ecpm1 = loader1.getEcpmByProperty();
        }
        if (loader2 != null) {
            ecpm2 = loader2.getEcpmByProperty();
        }
        if (loader1 == loader2) {
            return 0;
        }
        if (ecpm1 == ecpm2) {
            return 0;
        } else if (ecpm1 > ecpm2) {
            return -1;
        }
        return 1;
    }
}
