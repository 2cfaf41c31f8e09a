/*
 * Reads device and app state, mostly through reflection on classes and members named by decrypted
 * strings, and returns a fallback (an empty string, null or zero) when a lookup fails instead of
 * throwing. getSystemVersionName builds on the private getSystemProperty. getProcessName falls
 * back from readProcessName to a reflective call. resolveGenericInterface checks an index list
 * before passing it to the recursive resolveGenericClass. setImmersiveStatusBar consults
 * DeviceInfo.getRomType, and getStatusBarHeight keeps its first positive result in a static field
 * shared by all callers.
 */
package com.telravik.tool.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.eltaria.callshow.StringDecryptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class AppSystemHelper {

    /**
     * Returns the slice of one system property that starts where a second property's value first
     * occurs and ends just before the first '('. For example, a full value "ab X1.2(c)" with
     * prefix "X" gives start 3 and end 7, so the result is "X1.2". An empty full value, a prefix
     * that is not found, no '(' or a prefix found after the '(' all give an empty string.
     */
    public static String getSystemVersionName(){
        String fullValueKey= StringDecryptor.decrypt("");
        String fullValue=getSystemProperty(fullValueKey,"");
        if (TextUtils.isEmpty(fullValue))
        {
            return "";
        }
        String prefixKey= StringDecryptor.decrypt("");
        String prefix=getSystemProperty(prefixKey,"");
        // An empty prefix matches at index 0, so the result then runs from the start of the full
        // value up to the '('.
        int start=fullValue.indexOf(prefix);
        int end=fullValue.indexOf('(');
        if (start==-1||end==-1||start>end){
            return "";
        }
        else {
            String result=fullValue.substring(start,end);
            return result;
        }
    }
    /**
     * Finds a one-argument method declared on a class loaded by name and calls it with the
     * property name. getDeclaredMethod sees only methods declared on that class itself, not
     * inherited ones. A null or empty result, or any Throwable from loading, lookup or invocation,
     * returns def.
     */
    private static String getSystemProperty(String propName, String def) {
        try {
            Class<?> classType = Class.forName(StringDecryptor.decrypt(""));
            Method getProperty = classType.getDeclaredMethod(StringDecryptor.decrypt(""), String.class);
            String value = (String) getProperty.invoke(classType, propName);
            return TextUtils.isEmpty(value) ? def : value;
        } catch (Throwable e) {
            e.printStackTrace();
            return def;
        }
    }

    /**
     * Both orientations clear translucent status and paint a transparent status bar. Portrait only
     * lays content out under the bar. Otherwise the method also asks for dark status-bar icons and
     * calls WindowUiHelper.applyUiMode when DeviceInfo.getRomType returns 5. A null activity or
     * window makes the call do nothing.
     */
    public static void setImmersiveStatusBar(Activity activity, boolean isPortrit){
        if (activity==null)
        {
            return;
        }
        Window curWindow = activity.getWindow();

        if (curWindow==null)return;
        curWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (isPortrit) {
            curWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            curWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            int romType =DeviceInfo.getRomType();
            if (romType == 5) {
                WindowUiHelper.applyUiMode(activity, true);
            }
        }
        // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared, which is why the flag was cleared above.
        curWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        curWindow.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Queries the package manager for this app's activities that match an intent built from a
     * decrypted action and category. A failed lookup of the app's own package returns null;
     * otherwise the result is the class name taken from a ResolveInfo.
     */
    public static String getLauncherActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }
        Intent intent = new Intent(StringDecryptor.decrypt(""), null);
        intent.addCategory(StringDecryptor.decrypt(""));
        intent.setPackage(packageInfo.packageName);
        List<ResolveInfo> launcherActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        // Only the first matching activity is used; no match yields null
        for (ResolveInfo mLauncherActivity : launcherActivities) {
            ActivityInfo activityInfo = mLauncherActivity.activityInfo;
            String packageName = activityInfo.packageName;
            String launcherActivityName = activityInfo.name;
            return launcherActivityName;
        }
        return null;
    }

    /**
     * Walks down nested type arguments. At each depth it takes the argument at the y of that
     * depth's Point2 and recurses with depth plus one until depth reaches
     * genericParameterTypeLengths. The final type is returned as a Class, or as the raw class of a
     * ParameterizedType; a type variable, wildcard or generic array, or a y outside the argument
     * range, gives null. Example: Map<String, List<Integer>> with y values [1, 0] picks
     * List<Integer>, then Integer, and returns Integer.class at depth 2.
     */
    private static Class resolveGenericClass(Type type, int genericTypeIndex, int genericParameterTypeLengths, boolean isOnlyExcuteOnce, List<Point2> actualArgumentsIndex) {
        // When isOnlyExcuteOnce is true, the first Point2 is reused at every depth and the depth
        // limit is ignored, so descent continues for as long as the type stays parameterized.
        if (isOnlyExcuteOnce || genericTypeIndex < genericParameterTypeLengths) {
            Point2 info=isOnlyExcuteOnce?actualArgumentsIndex.get(0):actualArgumentsIndex.get(genericTypeIndex);

            if (type instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                int length = actualTypeArguments.length;
                int y= info.y;
                if (y >= 0 && y < length) {
                    type = actualTypeArguments[y];
                    return resolveGenericClass(type, ++genericTypeIndex, genericParameterTypeLengths, isOnlyExcuteOnce, actualArgumentsIndex);
                } else {
                    return null;
                }
            }
        }
        if (type instanceof Class) {
            return (Class) type;
        } else if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        } else {
            return null;
        }
    }
    /**
     * Reads up to 256 bytes from a file whose path is decrypted and decodes them with a decrypted
     * charset name. An empty read or any failure returns null; the stream is closed in every case.
     */
    private static String readProcessName() {
        FileInputStream fis = null;
        byte[] buffer = new byte[256];
        int len = 0;
        int b;
        try {
            fis = new FileInputStream(StringDecryptor.decrypt(""));
            // b > 0 ends the loop both at end of stream (-1) and at a NUL terminator byte (0).
            while ((b = fis.read()) > 0 && len < 256) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                String result = new String(buffer, 0, len, StringDecryptor.decrypt(""));
                return result;
            }
        } catch (Throwable e) {
            // any read failure yields null
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Stays 0 until a lookup succeeds; a failed lookup leaves 0, so the next call tries again,
     * while a positive value is reused for the life of the process.
     */
    private static int cachedStatusBarHeight;
    /**
     * Instantiates a class by reflection and reads a public field as an integer resource id. It
     * then resolves that id to pixels with the given Resources. A null Resources with nothing
     * cached returns 0.
     */
    public static int getStatusBarHeight(Resources resources)
    {
        if(cachedStatusBarHeight <= 0 && resources != null)
        {
            try
            {
                Class<?> c=Class.forName(StringDecryptor.decrypt(""));
                Object o=c.newInstance();
                Field field=c.getField(StringDecryptor.decrypt(""));
                int resourceId=Integer.parseInt(field.get(o).toString());
                cachedStatusBarHeight=resources.getDimensionPixelSize(resourceId);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return cachedStatusBarHeight;
    }

    /**
     * Resolves a class nested inside one of the generic interfaces that app's class implements
     * directly; getGenericInterfaces does not include superclass interfaces. Each Point2 must have
     * x equal to its list position (0, 1, 2, ...), otherwise IllegalArgumentException is thrown.
     * The y values then choose the type argument at each depth. An empty list, no interfaces or an
     * out-of-range genericInterfaceIndex returns null.
     */
    public static Class resolveGenericInterface(Object app, int genericInterfaceIndex, List<Point2> actualArgumentsIndex)
    {
        Class<?> localClass = app.getClass();
        if(localClass != null)
        {
            Type[] arrayOfType = localClass.getGenericInterfaces();
            if((arrayOfType != null) && (arrayOfType.length > 0) && (!actualArgumentsIndex.isEmpty()))
            {
                Type[] types = localClass.getGenericInterfaces();
                int length=types.length;
                if(genericInterfaceIndex >= 0 && genericInterfaceIndex < length)
                {
                    if(actualArgumentsIndex.isEmpty())
                    {
                        throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                    }
                    Point2 point2 = actualArgumentsIndex.get(0);
                    int len = actualArgumentsIndex.size();
                    for(int i = 0; i < len; i++) {
                        Point2 rightSide = actualArgumentsIndex.get(i);
                        if (i != rightSide.x) {
                            throw new IllegalArgumentException(StringDecryptor.decrypt(""));
                        }
                    }
                    Point2 point1=actualArgumentsIndex.get(0);
                    int paramTypeLen=actualArgumentsIndex.size();
                    // The size of the list sets how many levels resolveGenericClass descends
                    // before it returns.
                    return resolveGenericClass(types[genericInterfaceIndex], 0, paramTypeLen, false, actualArgumentsIndex);
                }
            }
        }
        return null;
    }

    /**
     * Any exception, including a package that is not installed, yields null instead of a label.
     */
    public static String getAppName(Context context, String packageName)
    {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Maps the ordinal of NetworkUtils.getNetworkType() to a decrypted name. Ordinal 2 and any
     * ordinal above 7 fall through to the default string, and reordering that enum would change
     * the mapping.
     */
    public static String getNetworkTypeName(){
        int network= NetworkUtils.getNetworkType().ordinal();
        switch (network){
            case 0:
                return StringDecryptor.decrypt("");
            case 1:
                return StringDecryptor.decrypt("");
            case 3:
                return StringDecryptor.decrypt("");
            case 4:
                return StringDecryptor.decrypt("");
            case 5:
                return StringDecryptor.decrypt("");
            case 6:
                return StringDecryptor.decrypt("");
            case 7:
                return StringDecryptor.decrypt("");
        }
        return StringDecryptor.decrypt("");
    }

    /**
     * From API 28 the name comes from Application.getProcessName(). Earlier releases first try
     * readProcessName. If that gives null or empty, they invoke a no-argument static method by
     * reflection and keep its result only if it is a String. Any failure leaves null.
     */
    public static String getProcessName() {
        String processName = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else{
                try {
                    processName = readProcessName();
                } catch (Throwable e) {
                }
                if (TextUtils.isEmpty(processName)) {
                    try {
                        // Passing false to Class.forName loads the class without running its
                        // static initializers.
                        Class<?> activityThread = Class.forName(StringDecryptor.decrypt(""), false, Application.class.getClassLoader());
                        Method declaredMethod = activityThread.getDeclaredMethod(StringDecryptor.decrypt(""));
                        declaredMethod.setAccessible(true);
                        Object invokeRet = declaredMethod.invoke(null);
                        if (invokeRet instanceof String) {
                            processName = (String) invokeRet;
                        }
                    } catch (Throwable e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return processName;
    }
}
