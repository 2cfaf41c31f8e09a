package com.telravik.tool.web;

import android.content.Context;

/**
 * Forms one link in a chain of launch handlers. LaunchDispatcher sets each handler's successor
 * through setNextLaunchHandle and treats the result of doLaunch as whether the path was handled.
 */
interface LaunchHandler {
    void setNextLaunchHandle(LaunchHandler nextLaunchHandle);

    boolean doLaunch(Context context, String moduleProtocolPath);
}
