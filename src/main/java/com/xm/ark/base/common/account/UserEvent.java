package com.xm.ark.base.common.account;

import com.xm.ark.base.common.MessageEvent;

/**
 * EventBus event of the user account (login, info, binding...), with an optional payload.
 */
public class UserEvent extends MessageEvent {
    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
