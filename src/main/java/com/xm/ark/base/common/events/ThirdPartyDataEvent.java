package com.xm.ark.base.common.events;

import com.xm.ark.base.common.MessageEvent;

/**
 * EventBus event of a third-party double-reward request.
 */
public class ThirdPartyDataEvent extends MessageEvent {
    public ThirdPartyDataEvent(int what) {
        super(what);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
