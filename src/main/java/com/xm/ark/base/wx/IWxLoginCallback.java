package com.xm.ark.base.wx;

/**
 * The app's WeChat login handler, when the app logs in itself.
 */
public interface IWxLoginCallback {
}
