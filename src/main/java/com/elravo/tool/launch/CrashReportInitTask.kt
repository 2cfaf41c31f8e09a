/*
 * A startup Runnable that hands the application to CrashReportConfigurator.initialize when it
 * runs.
 */
package com.elravo.tool.launch

import android.app.Application
import com.telravik.tool.statistics.CrashReportConfigurator

/**
 * 启动时在后台开启崩溃收集（CrashReportConfigurator 按设置启用 CrashHandler）
 */
class CrashReportInitTask(private val application: Application) : Runnable {
    override fun run() {
        CrashReportConfigurator.initialize(application)
    }
}
