package com.telravik.tool.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the view models.
 */
abstract class AbstractViewModel : ViewModel()
