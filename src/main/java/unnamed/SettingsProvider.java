package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通话结束通知（热词通知）的 ARouter 服务：开关与通话上报。
 */
public interface SettingsProvider extends IProvider {

    boolean isActive();

    void setActive(boolean active);

    /**
     * 通话结束时上报。
     *
     * @param phoneNum  号码
     * @param isMiss    是否未接
     * @param startTime 响铃开始时间
     */
    void report(String phoneNum, boolean isMiss, long startTime);
}
