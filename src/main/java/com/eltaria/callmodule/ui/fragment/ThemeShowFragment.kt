package com.eltaria.callmodule.ui.fragment

import com.eltaria.callshow.StringDecryptor

@JvmField
val ARGS_VIDEO_CLASS = StringDecryptor.decrypt("")
@JvmField
val ARGS_VIDEO_POSITION = StringDecryptor.decrypt("")
@JvmField
val NEW_PROCESS_TYPE = StringDecryptor.decrypt("")
@JvmField
val ARGS_VIDEO_PAGE_NUMBER = StringDecryptor.decrypt("")
@JvmField
val ARGS_VIDEO_PAGE_TYPE = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_CATEGORY_NAME = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_CATEGORY = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_WECHAT = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_DYNAMIC = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_RINGTONE = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_THEME = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_THEME_ID = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_FROM_WALLPAPER = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_WALLPAPER_STATIC = StringDecryptor.decrypt("")
@JvmField
val DATA_SOURCE_FROM_TAB = StringDecryptor.decrypt("")
