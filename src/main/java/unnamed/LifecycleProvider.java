/*
 * ARouter service for the launch and lifecycle module. Implementations must supply release and
 * schedule, while launchMain and finishLaunch default to doing nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 启动/生命周期模块的 ARouter 服务。
 */
public interface LifecycleProvider extends IProvider {

    void release();

    void schedule(Context context, Schedule schedule);

    /**
     * 打开主页面；未提供该模块时不做任何事。
     */
    default void launchMain(Context context, Object config) {
    }

    /**
     * 启动流程结束；未提供该模块时不做任何事。
     */
    default void finishLaunch() {
    }
}
