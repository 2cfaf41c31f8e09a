package com.telravik.toolmodularui.bean

/** An item of a modular page. */
class ModularInner
