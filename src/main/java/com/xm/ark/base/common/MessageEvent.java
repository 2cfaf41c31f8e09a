/*
 * Carries an int code and an untyped payload through EventBus; receivers must cast getData() to
 * the type the sender used.
 */
package com.xm.ark.base.common;

/**
 * A general EventBus message: a code ({@link #what}) and an optional payload.
 */
public class MessageEvent extends BaseEvent {
    private int what;
    private Object data;

    /**
     * With this constructor what is 0 and data is null until the setters run.
     */
    public MessageEvent() {
    }

    public MessageEvent(int what) {
        this.what = what;
    }

    public MessageEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
