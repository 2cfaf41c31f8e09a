/*
 * Each change, whatever its value, runs the checker's next chain node, if any.
 */
package unnamed

import androidx.lifecycle.Observer

class ResultObserver(private val owner: DailyGuideChecker) : Observer<String> {
    override fun onChanged(result: String) {
        owner.nextNode()?.handle()
    }
}
