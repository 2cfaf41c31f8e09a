package com.eltaria.base.ext

import android.app.Application

/**
 * Base of the app's Application.
 */
abstract class AppEx : Application()
