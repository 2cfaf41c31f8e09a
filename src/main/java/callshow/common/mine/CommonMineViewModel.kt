/*
 * An AndroidViewModel with no members beyond the Application it holds.
 */
package callshow.common.mine

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class CommonMineViewModel(application: Application) : AndroidViewModel(application)
