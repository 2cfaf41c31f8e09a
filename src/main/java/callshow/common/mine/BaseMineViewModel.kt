package callshow.common.mine

import com.telravik.tool.base.viewmodel.AbstractViewModel

/**
 * Base of the view models of the "mine" tab pages.
 */
open class BaseMineViewModel : AbstractViewModel()
