package com.xm.ark.deviceActivate.controller;

/**
 * Result of a device id request (the id, or empty when none was found).
 */
public interface DeviceActivateCallback {
    void onResult(String deviceId);
}
