/*
 * Holds the details of one app install reminder as strings: install state, ad type, placement,
 * resource id, ad source, APK path and package name. Lombok @Data generates the accessors, equals
 * and hashCode, and toString is written by hand.
 */
package com.xm.ark.adcore.installReminder.data;

import com.eltaria.callshow.StringDecryptor;

import lombok.Data;

/**
 * 应用安装提醒相关信息实体
 */
@Data
public class InstallAppData {
    /**
     * 安装状态
     */
    private String installState;
    /**
     * 广告类型
     */
    private String adType;
    /**
     * 广告位
     */
    private String adPlacement;
    /**
     * 广告id
     */
    private String adResourceId;
    /**
     * 广告源
     */
    private String adSource;
    /**
     * apk存放路径
     */
    private String filePath;
    /**
     * app包名
     */
    private String packageName;

    @Override
    public String toString() {
        // Builds the text by placing a decrypted label before each getter's value, in field order.
        // A null field shows as "null" through string concatenation.
        return StringDecryptor.decrypt("") + getInstallState()
                + StringDecryptor.decrypt("") + getAdType() + StringDecryptor.decrypt("")
                + getAdPlacement() + StringDecryptor.decrypt("") + getAdResourceId()
                + StringDecryptor.decrypt("") + getAdSource() + StringDecryptor.decrypt("")
                + getFilePath() + StringDecryptor.decrypt("") + getPackageName()
                + StringDecryptor.decrypt("");
    }
}
