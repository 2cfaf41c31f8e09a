/*
 * Wraps an AdLoader so sorted collections order loaders by eCPM, highest first. Only the same
 * loader instance compares as equal, so different loaders with equal eCPM are kept side by side.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 具备优先级属性的广告加载组件
 *
 */
public class PrioritizedLoader implements Comparable {
    public final AdLoader loader;

    public PrioritizedLoader(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        PrioritizedLoader o2 = (PrioritizedLoader) o;
        // Starts at 1, so every case not matched below sorts this loader after the other.
        int compare = 1;
        if (loader == o2.loader) {
            compare = 0;
        } else {
            double ecpm = loader.getEcpmByProperty();
            double ecpm2 = o2.loader.getEcpmByProperty();
            // Example: eCPM 5.0 against 3.0 gives -1, placing this loader first; 3.0 against 3.0
            // on different loaders gives 1.
            if (ecpm > ecpm2) {
                compare = -1;
            } else if (ecpm < ecpm2) {
                // lower ecpm sorts after
            } else {
                // equal ecpm also sorts after, so distinct loaders are never merged
            }
        }
        return compare;
    }

    @Override
    public String toString() {
        // Lists priority, weight, position id, source type and eCPM, each after a StringDecryptor
        // label, closed by a brace.
        return StringDecryptor.decrypt("") + loader.getPriorityS() +
                StringDecryptor.decrypt("") + loader.getWeightL() +
                StringDecryptor.decrypt("") + loader.getPositionId() +
                StringDecryptor.decrypt("") + loader.getSource().getSourceType() +
                StringDecryptor.decrypt("") + loader.getEcpm() +
                '}';
    }
}
