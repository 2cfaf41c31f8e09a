/*
 * Static helpers over PackageManager, ActivityManager and Intents for inspecting installed apps
 * and opening system or app screens. Many lookups catch exceptions and fall back to null, 0, false
 * or an empty string rather than throwing. Two values are remembered across calls: the first
 * launch time in shared preferences and the install time in a static field. getCurProcessName
 * tries several sources in a fixed order. gotoInstall builds its intent with createInstallIntent
 * and starts it through startActivitySafely, which reports failure as false.
 */
package com.xm.ark.base.utils.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {


 /**
  * Cached install time; 0 means not loaded yet, so a failed lookup is tried again on the next
  * call.
  */
 private static long sInstallTime;

 /**
  * When context is null, or the file is missing or not a regular file, the intent is returned with
  * no data or type set; a non-null context requires a non-null file.
  */
 public static Intent createInstallIntent(Context context, File file) {
  Intent intent = new Intent(StringDecryptor.decrypt(""));
  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
  if (context != null && file.exists() && file.isFile()) {
   Uri uri;
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
    uri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecryptor.decrypt(""), file);
   } else {
    uri = Uri.fromFile(file);
   }
   intent.setDataAndType(uri, StringDecryptor.decrypt(""));
  }
  return intent;
 }

 /**
  * get all not system apk package name
  */
 public static List<String> getAllInstallPackage(Context context) {
  if (context == null) {
   return null;
  }
  PackageManager packageManager = context.getPackageManager();
  List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
  List<String> tmp = new ArrayList<>();
  for (PackageInfo info : packageInfos) {
   // Apps carrying the FLAG_SYSTEM bit are skipped, and that includes updated system apps, which
   // keep the flag.
   if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
    tmp.add(info.packageName);
   }
  }
  return tmp;
 }

 /**
  * 获取app第一次启动的时间
  *
  * @param context
  * @return
  */
 public static long getAppFirstLaunchTime(Context context) {
  long value;
  SharePrefenceUtils sp = new SharePrefenceUtils(context, StringDecryptor.decrypt(""));
  value = sp.getLong(StringDecryptor.decrypt(""));
  // 0 is treated as not recorded, so the first call stores the current time and later calls return
  // that same stored time.
  if (value == 0) {
   value = System.currentTimeMillis();
   sp.putLong(StringDecryptor.decrypt(""), value);
  }
  return value;
 }

 /**
  * An OutOfMemoryError while loading a large icon is swallowed, and the method returns null.
  */
 public static Drawable getAppIcon(Context context, String pkgName) {
  if (context == null || pkgName == null) {
   return null;
  }
  Drawable icon = null;
  try {
   PackageManager pm = context.getPackageManager();
   ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
   icon = info.loadIcon(pm);
  } catch (Exception e) {
   e.printStackTrace();
  } catch (OutOfMemoryError outOfMemoryError) {
  }
  return icon;
 }

 public static int getAppIconRes(Context context, String pkgName) {
  if (context == null || pkgName == null) {
   return 0;
  }
  int icon = 0;
  try {
   PackageManager pm = context.getPackageManager();
   ApplicationInfo info = pm.getApplicationInfo(pkgName, 0);
   // This is a resource ID inside the other package, so it has to be resolved against that
   // package's Resources; it is 0 when the app has no icon or the lookup fails.
   icon = info.icon;
  } catch (Exception e) {
   e.printStackTrace();
  } catch (OutOfMemoryError outOfMemoryError) {
  }
  return icon;
 }

 /**
  * 获取应用程序名称
  */
 public static String getAppName(Context context, String pkgName) {
  // Any failure, including an unknown package or a null context, returns an empty string.
  try {
   PackageManager packageManager = context.getPackageManager();
   ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pkgName, 0);
   String labelRes = packageManager.getApplicationLabel(applicationInfo).toString();
   return labelRes;
  } catch (Exception e) {
   e.printStackTrace();
  }
  return "";
 }

 public static int getAppVersionCode(Context context, String pkgName) {
  int versionCode = 0;
  try {
   // Reads the int versionCode field and yields 0 on any failure.
   versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
  } catch (Exception e) {
   e.printStackTrace();
  }
  return versionCode;
 }

 public static String getAppVersionName(Context context, String pkgName) {
  String versionName = "";
  try {
   versionName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
  } catch (Exception e) {
   e.printStackTrace();
  }
  return versionName;
 }

 public static Drawable getComponentIcon(Context context, ComponentName componentName) {
  if (context == null || componentName == null) {
   return null;
  }
  Drawable drawable = null;
  try {
   PackageManager pm = context.getPackageManager();
   drawable = pm.getActivityIcon(componentName);
  } catch (Exception e) {
   e.printStackTrace();
  } catch (OutOfMemoryError outOfMemoryError) {
  }
  return drawable;
 }

 /**
  * Sources are tried in order: the Application API on P and later, then a file read by pid, then
  * the running-process list, then reflection; the first non-empty answer wins.
  */
 public static String getCurProcessName(Context context) {
  // 1)通过Application的API获取当前进程名
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
   String processName = Application.getProcessName();
   if (!TextUtils.isEmpty(processName)) {
    return processName;
   }
  }

  try {
   String ret = null;
   int pid = android.os.Process.myPid();
   // Reads the first line of a file whose path is built around the current pid; a null line makes
   // trim throw, which is caught, and the next source is tried.
   BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecryptor.decrypt("") + pid + StringDecryptor.decrypt(""))));
   ret = reader.readLine();
   ret = ret.trim();
   reader.close();
   if (!TextUtils.isEmpty(ret)) {
    return ret;
   }
  } catch (Exception e) {
   e.printStackTrace();
  }

  // 2)通过ActivityManager获取当前进程名
  // 名称不一定对

  int pid = android.os.Process.myPid();
  ActivityManager mActivityManager = (ActivityManager) context.getSystemService(StringDecryptor.decrypt(""));
  List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
  // When the list is non-null but no entry matches the pid, the method returns null; the
  // reflection fallback runs only when the list itself is null.
  if (runningAppProcesses != null) {
   for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
    if (appProcessInfo.pid == pid) {
     return appProcessInfo.processName;
    }
   }
   return null;
  }

  // 3)最后通过反射获取

  return getCurrentProcessNameByActivityThread();
 }

 public static String getCurrentProcessNameByActivityThread() {
  String processName = null;
  try {
   // The class is loaded without initializing it, and a static no-argument method is then called
   // reflectively; any Throwable yields null.
   Class<?> clazz = Class.forName(StringDecryptor.decrypt(""), false, Application.class.getClassLoader());
   Method declaredMethod = clazz.getDeclaredMethod(StringDecryptor.decrypt(""), (Class<?>[]) new Class[0]);
   declaredMethod.setAccessible(true);
   Object invoke = declaredMethod.invoke(null, new Object[0]);
   if (invoke instanceof String) {
    processName = (String) invoke;
   }
  } catch (Throwable e) {
  }

  return processName;
 }

 public static Intent getIntentForPkgname(String pkgName, Context context) {
  if (pkgName == null || context == null) {
   return null;
  }
  // There is no try here, and the launch intent is null when the package has no launcher activity.
  return context.getPackageManager().getLaunchIntentForPackage(pkgName);
 }

 /**
  * 应用安装时间
  *
  * @param context
  */
 public static long getUserInstallTime(Context context) {
  if (sInstallTime != 0) {
   return sInstallTime;
  }
  PackageManager pm = context.getPackageManager();
  try {
   PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
   StringDecryptor.decrypt("");
   StringDecryptor.decrypt("");
   StringDecryptor.decrypt("");
   // Only a successful lookup makes the cache non-zero.
   sInstallTime = pi.firstInstallTime;
  } catch (Exception e) {
   e.printStackTrace();
  }
  return sInstallTime;
 }

 /**
  * 打开浏览器
  */
 public static boolean gotoBrowser(Context context, String url) {
  if (url == null) {
   return false;
  }
  boolean result = false;
  Uri uri = Uri.parse(url);
  if (uri != null) {
   Intent intent = new Intent(StringDecryptor.decrypt(""), uri);
   // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the browser; a failed start returns
   // false.
   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   try {
    context.startActivity(intent);
    result = true;
   } catch (Exception e) {
    e.printStackTrace();
   }
  }
  return result;
 }

 public static void gotoCamera(Context context) {
  int havePermission = ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt(""));
  if (havePermission == PackageManager.PERMISSION_GRANTED) {
   Intent intent = new Intent(StringDecryptor.decrypt(""));
   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   context.startActivity(intent);
  } else {
   // Without the permission, only an Activity context triggers a request, with code 1001 for that
   // activity's permission callback; other contexts do nothing.
   if (context instanceof Activity) {
    ActivityCompat.requestPermissions(((Activity) context), new String[]{StringDecryptor.decrypt("")}, 1001);
   }
  }
 }

 /**
  * Gotoinstall
  *
  * @param context context
  * @param file    file
  */
 public static boolean gotoInstall(Context context, File file) {
  Intent intent = createInstallIntent(context, file);
  // The application context can start this intent because createInstallIntent sets
  // FLAG_ACTIVITY_NEW_TASK.
  return startActivitySafely(context.getApplicationContext(), intent);
 }

 public static void gotoPhoneCall(Context context) {
  Intent callIntent = new Intent(StringDecryptor.decrypt(""));
  callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  // There is no try, so a missing handler makes startActivity throw to the caller.
  context.startActivity(callIntent);
 }

 public static void gotoUsageSetting(Context context) {
  Intent intent = new Intent(StringDecryptor.decrypt(""));
  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  startActivitySafely(context, intent);
 }

 /**
  * 判断组件是否是一个Activity
  *
  * @param context
  * @param componentName
  * @return
  */
 public static boolean isActivity(Context context, ComponentName componentName) {
  if (context == null || componentName == null) {
   return false;
  }
  boolean result = false;
  try {
   PackageManager pm = context.getPackageManager();
   Intent intent = new Intent();
   intent.setComponent(componentName);
   // With an explicit component, the query returns a match only if an activity by that name
   // exists, so services and receivers give false.
   List<ResolveInfo> acts = pm.queryIntentActivities(intent, 0);
   if (acts != null && !acts.isEmpty()) {
    result = true;
   }
  } catch (Exception e) {
   e.printStackTrace();
  }
  return result;
 }

 /**
  * 判断app是否安装
  *
  * @param pkg
  */
 public static boolean isAppInstall(Context context, String pkg) {
  if (context == null || pkg == null) {
   return false;
  }
  PackageInfo packageInfo = null;
  try {
   PackageManager packageManager = context.getPackageManager();
   packageInfo = packageManager.getPackageInfo(pkg, 0);
  } catch (Exception e) {
   // An unknown package throws NameNotFoundException, which is read as not installed.
   packageInfo = null;
  }
  return packageInfo != null;

 }

 /**
  * 判断是否安装支付宝
  *
  * @param context
  * @return
  */
 public static boolean isInstallAlipay(Context context) {
  String url = StringDecryptor.decrypt("");
  Intent intent = new Intent(StringDecryptor.decrypt(""), Uri.parse(url));
  // The result is true when some activity resolves a view intent for a fixed URL.
  if (intent.resolveActivity(context.getPackageManager()) != null) {
   return true;
  } else {
   return false;
  }
 }

 public static boolean launchApp(Context context, String pkgName) {
  boolean launchSuc = true;
  try {
   // A missing launch intent or a failed start ends in the catch, so the method returns false.
   Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
   context.startActivity(intent);
  } catch (Exception e) {
   e.printStackTrace();
   launchSuc = false;
  }
  return launchSuc;
 }

 public static boolean startActivitySafely(Context context, Intent intent) {
  try {
      // Exceptions such as ActivityNotFoundException are turned into a false result instead of
      // propagating.
      context.startActivity(intent);
  } catch (Exception e) {
   e.printStackTrace();
   return false;
  }

  return true;
 }

 /**
  * get app icon
  *
  * @param context
  * @param appInfo applicationInfo
  * @return
  */
 public static Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
  if (context == null || appInfo == null) {
   return null;
  }
  PackageManager packageManager = context.getPackageManager();
  // Unlike the package-name overload, this one has no try, so loadIcon errors reach the caller.
  return appInfo.loadIcon(packageManager);
 }

 /**
  * get app name
  *
  * @param context
  * @param appInfo
  * @return
  */
 public static String getAppName(Context context, ApplicationInfo appInfo) {
  if (context != null && appInfo != null) {
   PackageManager packageManager = context.getPackageManager();
   CharSequence app_name = appInfo.loadLabel(packageManager);
   // A null label becomes an empty string.
   return app_name == null ? "" : app_name.toString();
  }
  return "";
 }
}
