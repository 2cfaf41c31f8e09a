/*
 * Generic read-only debug row whose value and title are plain strings fixed at construction. Any
 * precomputed text can be shown without writing a new class.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$5 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final String val$defaultValue;
    final String val$showTitle;

    /**
     * The value comes first and the title second. Swapping the arguments would show the value as
     * the label.
     */
    InformationDisplay$5(String defaultValue, String showTitle) {
        val$defaultValue = defaultValue;
        val$showTitle = showTitle;
    }

    @Override
    public String defaultValue() {
        String s = val$defaultValue;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return s;
    }

    @Override
    public String showTitle() {
        String s = val$showTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return s;
    }
}
