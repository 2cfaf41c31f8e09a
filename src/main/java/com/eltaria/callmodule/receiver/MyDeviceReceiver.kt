package com.eltaria.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * The device-admin component the repair tool asks the user to activate (keeps the app from being killed).
 */
class MyDeviceReceiver : DeviceAdminReceiver()
