package com.eltaria.callshow.application

import android.app.Application

/**
 * 应用上下文持有者基类，持有 Application 引用
 */
abstract class AppContextHolder(protected val application: Application)
