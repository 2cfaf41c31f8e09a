package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 以 Context 与 {@link RefreshLayout} 完成初始化的入口。
 */
public interface ContextInitializer {

    /**
     * 使用初始化参数初始化 Context 相关组件。
     *
     * @param context Context
     * @param params  初始化参数
     */
    void initWithContext(@NonNull Context context, @NonNull RefreshLayout params);
}
