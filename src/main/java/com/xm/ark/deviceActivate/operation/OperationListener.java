package com.xm.ark.deviceActivate.operation;

/**
 * 是否运行操作
 *
 */
public interface OperationListener {

    /**
     * 操作结果
     * @param isSuccess true: 已触发激活或注销操作
     */
    void notifyResult(boolean isSuccess);

    /**
     * 需要进行后续操作
     */
    void onOperationNeeded();
}
