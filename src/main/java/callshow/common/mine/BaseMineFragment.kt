package callshow.common.mine

import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment

/**
 * Base of the "mine" tab pages.
 */
abstract class BaseMineFragment : AbstractFragment<ViewBinding>()
