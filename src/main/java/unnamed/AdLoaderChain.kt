package unnamed

import com.xm.ark.adcore.ad.loader.AdLoader

/** The loader-chain member of the ad helpers (split from [AdConfig], whose other members need no ad loader). */
object AdLoaderChain {

    /** Cuts the loader chain after the loader that succeeded: {succeeded loader, last loader of the chain}. */
    @JvmStatic
    fun getLoaderPair(head: AdLoader): Array<AdLoader?>? {
        val succeeded = head.getSucceedLoaderInner()
        var last: AdLoader? = head
        while (last?.getNextLoader() != null) {
            last = last.getNextLoader()
        }
        if (succeeded == null && last === head) return null
        return arrayOf<AdLoader?>(succeeded, last)
    }

}
