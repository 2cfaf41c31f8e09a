/*
 * Implements a chain of responsibility. Each handler tries canHandle and, if it declines, passes
 * the same context and class name to the next link. The call returns false only after the last
 * link declines.
 */
package unnamed;

import android.content.Context;

public abstract class ChainHandler {
    protected ChainHandler next;

    // 设置下一个处理器
    public void setNext(ChainHandler next) {
        this.next = next;
    }

    // 处理请求
    public boolean handle(Context context, String className) {
        if (canHandle(context, className)) {
            return true;
        } else if (next != null) {
            return next.handle(context, className);
        }
        return false;
    }

    // 由子类实现是否能处理该请求
    public abstract boolean canHandle(Context context, String className);
}
