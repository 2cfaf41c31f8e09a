package com.xm.ark.base.common;

/**
 * Base type of the SDK's EventBus events.
 */
public class BaseEvent {
}
