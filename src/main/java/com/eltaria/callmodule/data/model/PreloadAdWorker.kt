/*
 * AdWorker subclass that, during construction, installs a PreloadAdListener wrapping the caller's
 * listener. Ad callbacks then pass through that wrapper, which also holds this worker. The view
 * holder and the original listener stay reachable as properties.
 */
package com.eltaria.callmodule.data.model

import android.app.Activity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

class PreloadAdWorker(
    val activity: Activity?,
    sceneAdRequest: SceneAdRequest,
    params: AdWorkerParams,
    val helper: BaseViewHolder,
    val listener: IAdListener
) : AdWorker(activity, sceneAdRequest, params) {
    init {
        // Runs after the AdWorker constructor, so the wrapper receives this worker only once its
        // superclass is set up.
        setAdListener(getIAdListener(listener))
    }

    private fun getIAdListener(listener: IAdListener): IAdListener {
        return PreloadAdListener(listener, this)
    }
}
