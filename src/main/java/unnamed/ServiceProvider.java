/*
 * ARouter service interface that exposes the app's basics as string getters plus an int network
 * mode. IProvider adds init(Context), which every implementation must provide.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用基础信息（产品号、渠道、服务器地址、用户标识）的 ARouter 服务。
 */
public interface ServiceProvider extends IProvider {

    String getPrdId();

    /**
     * @return 0 测试环境，其他为正式环境
     */
    int getNetMode();

    String getProdHost();

    String getTestHost();

    String getPrimaryHost();

    String getSecondaryHost();

    String getChannel();

    String getSubChannel();

    String getOaid();

    String getUserId();

    String getAppSource();

    String getAppVariant();
}
