package com.xm.ark.base.common.events;

import com.xm.ark.base.common.MessageEvent;

/**
 * EventBus event of the reward wheel (coin requests).
 */
public class WheelEvent extends MessageEvent {
    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
