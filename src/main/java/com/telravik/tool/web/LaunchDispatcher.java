/*
 * Finds LaunchHandler implementations through ServiceLoader, links them into a chain, and passes
 * each launch URL to the first handler. initHandlers must run before canHandle. Until then, or
 * when no handlers are found, canHandle returns false.
 */
package com.telravik.tool.web;

import android.content.Context;

import com.eltaria.callshow.StringDecryptor;

import java.util.Iterator;
import java.util.ServiceLoader;

import unnamed.ChainHandler;

/**
 * 将url地址分派给相应handler，业务模块可自行注册
 */

public class LaunchDispatcher extends ChainHandler {

    private static LaunchHandler firstHandler;

    public static void initHandlers(Context context) {
        try {
            LaunchHandler lastHandler = null;
            // Handlers come in ServiceLoader's discovery order, and each is linked to the next
            // through setNextLaunchHandle. Whether a URL moves down the chain depends on the
            // handlers.
            Iterator iterator = ServiceLoader.load(LaunchHandler.class, context.getClassLoader()).iterator();
            while (iterator.hasNext()) {
                LaunchHandler curHandler = (LaunchHandler) iterator.next();
                StringDecryptor.decrypt("");

                curHandler.getClass().getSimpleName();
                // firstHandler is static and is set only while it is null, so calling initHandlers
                // again keeps the existing first handler.
                if (firstHandler == null) {
                    firstHandler = curHandler;
                } else if (lastHandler != null) {
                    lastHandler.setNextLaunchHandle(curHandler);
                }
                lastHandler = curHandler;
            }
        }catch (Exception e){
            // An exception partway through keeps the handlers that were already linked.
            e.printStackTrace();
        }
    }

    @Override
    public boolean canHandle(Context context, String launchUrl) {
        return firstHandler != null && firstHandler.doLaunch(context, launchUrl);
    }
}
