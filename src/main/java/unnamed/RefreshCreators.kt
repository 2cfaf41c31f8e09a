/*
 * Two stateless singletons that SmartRefreshLayout can use as its default creators. Each call
 * builds a new CallShowRefreshHeader or CallShowRefreshFooter on the given context and ignores the
 * layout argument.
 */
package unnamed

import android.content.Context
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator

/** 刷新控件默认的下拉头：来电秀样式。 */
object HeaderCreator : DefaultRefreshHeaderCreator {
    /**
     * A new view is built on every call because an Android view can have only one parent, so one
     * instance could not serve two layouts.
     */
    override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader =
        CallShowRefreshHeader(context)
}

/** 刷新控件默认的上拉尾：来电秀样式。 */
object FooterCreator : DefaultRefreshFooterCreator {
    override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter =
        CallShowRefreshFooter(context)
}
