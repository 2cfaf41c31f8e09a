/*
 * ARouter service through which a business module is initialized, with a flag for
 * pre-initialization.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 业务模块初始化的 ARouter 服务。
 */
public interface ModuleService extends IProvider {

    void initModule(Context context, boolean isPreInit);
}
