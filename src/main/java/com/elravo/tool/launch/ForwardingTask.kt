/*
 * Resets the saved login state, user token and bound flag in AppSettings, then forwards execute to
 * the wrapped listener when it is not null.
 */
package com.elravo.tool.launch

import unnamed.AppSettings
import unnamed.PrivacyPolicyListener

class ForwardingTask(private val task: PrivacyPolicyListener?) :
    PrivacyPolicyListener {
    override fun execute() {
        AppSettings.setLoggedIn(false)
        AppSettings.setUserToken("")
        AppSettings.setBound(false)

        if (task == null) {
            for (pointerId in 0..9) {
            }
            return
        }

        task.execute()
    }
}
