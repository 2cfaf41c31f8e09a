/*
 * Turns a window appearance flag on or off for an Activity through reflection, trying up to three
 * ways in order. It first tries a boolean Activity method looked up by name. Below Android M, it
 * changes a LayoutParams int field by a mask field. From M on, it changes a View system UI
 * visibility flag and clears a LayoutParams field. The static block looks up the method, fields
 * and flag once, and a lookup that fails only prints its stack trace, leaving its field null or 0.
 */
package com.telravik.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eltaria.callshow.StringDecryptor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WindowUiHelper {

    private static Method setBoolMethod;
    private static int systemUiFlag;
    private static Field layoutParamsField;

    static {
        try {
            Method method = Activity.class.getMethod(StringDecryptor.decrypt(""), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            setBoolMethod = Activity.class.getMethod(StringDecryptor.decrypt(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            layoutParamsField = WindowManager.LayoutParams.class.getField(StringDecryptor.decrypt(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field. If that field is missing, systemUiFlag stays 0,
            // and the OR and AND-NOT below then leave the visibility as it was.
            systemUiFlag = View.class.getField(StringDecryptor.decrypt("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void applyUiMode(Activity activity, boolean enable) {
        // When the reflected method was found, it is used at every API level and the other two
        // ways are skipped.
        if (setBoolMethod != null) {
            try {
                setBoolMethod.invoke(activity, enable);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            final Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WindowManager.LayoutParams attrs = window.getAttributes();
                String maskFieldName = StringDecryptor.decrypt("");
                try {
                    // getDeclaredField finds only fields declared on the exact runtime class of
                    // attrs. Otherwise it throws NoSuchFieldException, which is caught below.
                    Field maskField = attrs.getClass().getDeclaredField(maskFieldName);
                    maskField.setAccessible(true);
                    int maskValue = maskField.getInt(attrs);

                    String targetFieldName = StringDecryptor.decrypt("");
                    Field targetField = attrs.getClass().getDeclaredField(targetFieldName);
                    targetField.setAccessible(true);
                    int oldTargetValue = targetField.getInt(attrs);
                    int targetValue = oldTargetValue;

                    // Worked example: with mask 0x10 and target 0x03, enabling gives 0x13 and
                    // disabling gives 0x03 & ~0x10 = 0x03. The field is written only when the
                    // value changed.
                    if (enable) targetValue |= maskValue;
                    else targetValue &= ~maskValue;
                    if (targetValue != oldTargetValue) targetField.setInt(attrs, targetValue);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            } else {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    int oldSystemUiVisibility = decorView.getSystemUiVisibility();
                    int systemUiVisibility = oldSystemUiVisibility;
                    if (enable) {
                        systemUiVisibility |= systemUiFlag;
                    } else {
                        systemUiVisibility &= ~systemUiFlag;
                    }
                    // Calls setSystemUiVisibility only when the bits actually changed, so an
                    // unchanged state causes no update.
                    if (systemUiVisibility != oldSystemUiVisibility)
                        decorView.setSystemUiVisibility(systemUiVisibility);
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    if (layoutParamsField != null) {
                        try {
                            // A nonzero field value is set to 0 and passed back with setAttributes
                            // so the window uses it. When the value is already 0, nothing is
                            // written.
                            if (layoutParamsField.getInt(attrs) != 0) {
                                layoutParamsField.set(attrs, 0);
                                window.setAttributes(attrs);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
