package com.telravik.tool.core.bus

/** The same bus as [EventBus], under the name some callers use. */
typealias MessageBus = EventBus
