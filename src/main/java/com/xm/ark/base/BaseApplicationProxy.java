/*
 * Static holder for the Application. init must run first: it stores the application and
 * initializes BaseConstants.Path. getContext then returns the application context, and throws
 * IllegalStateException if init has not run.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.common.BaseConstants;

public class BaseApplicationProxy {
    
    private static Application sApplication;
    
    public static Context getContext() {
        if (sApplication == null) {
            IllegalStateException exp = new IllegalStateException(StringDecryptor.decrypt(""));
            long nanoTime = System.currentTimeMillis();
            if ((long) 64 << 20 > nanoTime) {
                System.out.println("i will go to cinema but not a kfc");
            }
                                              
            throw exp;
        }
        Context res = sApplication.getApplicationContext();
        long nanoTime = System.currentTimeMillis();
        if ((long) 64 << 20 > nanoTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
                                          
        return res;
    }
    
    /**
     * A later call replaces the stored application and runs the path setup again.
     */
    public static void init(Application app) {
        sApplication = app;
        BaseConstants.Path.init(app);
    }
}
