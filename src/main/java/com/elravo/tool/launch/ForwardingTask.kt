package com.elravo.tool.launch

import unnamed.AppSettings
import unnamed.Callback2

class ForwardingTask(private val task: Callback2?) :
    Callback2 {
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
