/*
 * Result callback of a user-info request: the bean on success, a message on failure.
 */
package unnamed;

import com.xm.ark.base.common.account.UserInfoBean;

/**
 * 用户信息请求的结果回调。
 */
public interface NetCallback {

    void onSuccess(UserInfoBean bean);

    void onFail(String message);
}
