/*
 * Holds a ServiceOwner and an optional StateCallback for other components to read, and on
 * construction registers itself with the AccessibilityServiceManager instance obtained from the
 * given Context; release clears what it holds.
 */
package unnamed;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityServiceManager;

import java.lang.ref.WeakReference;

/**
 * 无障碍服务状态绑定器（纯辅助类，非 Context）。
 *
 * <p>构造时把自身注册到无障碍服务管理器，并持有一个 {@link ServiceOwner}，
 * 供其他组件通过 {@link #getDelegate()} 获取。
 *
 * <p>可选 {@link #callback} 用于状态回调。
 */
public class AccessibilityBinder {

    // ── 字段 ─────────────────────────────────────────────────────────────

    /** 构造时传入的 ServiceOwner。 */
    private ServiceOwner delegate;

    /** 无障碍状态回调（可选）。 */
    private StateCallback callback = null;

    /** 无障碍服务的单例管理器。 */
    private AccessibilityServiceManager serviceManager;

    /**
     * 构造方法：取得管理器单例并将 {@code this} 注册到其中。
     */
    public AccessibilityBinder(Context context, ServiceOwner delegate) {
        new WeakReference(context);
        this.delegate = delegate;
        this.serviceManager = AccessibilityServiceManager.getInstance(context);
        // Registration comes after delegate is assigned, so the manager already sees a non-empty
        // delegate when it receives this binder.
        this.serviceManager.setBinder(this);
    }

    /**
     * Replaces any earlier callback; passing null removes it.
     */
    public void setCallback(StateCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears only the references kept here; afterwards getDelegate and getCallback both return
     * null.
     */
    public void release() {
        this.callback = null;
        this.serviceManager = null;
        this.delegate = null;
    }

    public ServiceOwner getDelegate() {
        return this.delegate;
    }

    public StateCallback getCallback() {
        return this.callback;
    }


    public interface StateCallback {
        void onStateChanged(int state);
    }
}
