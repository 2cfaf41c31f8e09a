package com.xm.ark.base.common.events;

import com.xm.ark.base.common.MessageEvent;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

/**
 * EventBus event of a withdrawal request, with its result.
 */
public class WithdrawEvent extends MessageEvent {
    public WithdrawEvent(int what) {
        super(what);
    }

    public WithdrawEvent(int what, WithdrawBean data) {
        super(what, data);
    }
}
