package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 初始化模块的 ARouter 服务：{@link #prepare} 在隐私同意前调用，{@link #init} 在之后调用。
 */
public interface InitProvider extends IProvider {

    void prepare(Context context);
}
