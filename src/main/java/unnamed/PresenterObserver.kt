/*
 * Each emitted string advances the owner's chain to its next node, if there is one.
 */
package unnamed

import androidx.lifecycle.Observer

class PresenterObserver(@JvmField val owner: StartupGuard) : Observer<String> {
    override fun onChanged(s: String) {
        owner.nextNode()?.handle()
    }
}
