/*
 * Keeps one process-wide instance that caches the current wallpaper and a guide image, both scaled
 * to the screen size read at construction. startLiveWallpaperPicker prepares the guide image and
 * snapshots the wallpaper through saveWallpaper. It then sets a waiting flag and launches a picker
 * intent naming this package's LiveWallpaperService. returnToApp later clears that flag and brings
 * the app's task to the front. The cached bitmaps are exposed through getters.
 */
package callshow.common.function.wallpaper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import callshow.common.R;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.eltaria.callshow.StringDecryptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import unnamed.AdConfig;

public class WallpaperHelper {
    /**
     * Holder idiom: INSTANCE is created when this nested class is first used, and JVM class
     * initialisation makes that happen once.
     */
    static class InstanceHolder {
        static final WallpaperHelper INSTANCE = new WallpaperHelper();
    }

    private Bitmap guideBitmap;
    /**
     * Screen size is read only in the constructor, so later rotation or display changes do not
     * affect the size of the scaled bitmaps.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * Set by startLiveWallpaperPicker and cleared by returnToApp, so returnToApp acts at most once
     * per picker launch.
     */
    private boolean waitingForResult;
    private Bitmap wallpaperBitmap;

    private WallpaperHelper() {
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.screenHeight = ScreenUtils.getScreenHeight();
    }

    public Bitmap getGuideBitmap() {
        return this.guideBitmap;
    }

    public Bitmap getWallpaperBitmap() {
        return this.wallpaperBitmap;
    }

    /**
     * Does nothing unless a picker launch is pending. Otherwise it scans up to 200 running tasks,
     * takes the first whose base activity belongs to this package, and moves that task to the
     * front. On recent Android versions getRunningTasks only reports the caller's own tasks.
     */
    public void returnToApp(Context context) {
        if(this.waitingForResult) {
            this.waitingForResult = false;
            ActivityManager activityManager = (ActivityManager)context.getSystemService(StringDecryptor.decrypt(""));
            for(ActivityManager.RunningTaskInfo taskInfo: activityManager.getRunningTasks(200)) {
                if(taskInfo.baseActivity.getPackageName().equals(context.getPackageName())) {
                    int taskId = taskInfo.id;
                    activityManager.moveTaskToFront(taskId, 0);
                    // The same task is moved four times in a row, and the method then returns, so
                    // other tasks from the same package are never moved.
                    activityManager.moveTaskToFront(taskId, 0);
                    activityManager.moveTaskToFront(taskId, 0);
                    activityManager.moveTaskToFront(taskId, 0);
                    return;
                }
            }
        }
    }

    /**
     * Fills wallpaperBitmap from the system wallpaper scaled to the screen. If that fails it falls
     * back to the file cached by an earlier call, then to the bundled default. A bitmap kept from
     * a previous call also survives a failed read. The result is written back to the cache file as
     * JPEG at quality 70, so the next call has a fallback.
     */
    public void saveWallpaper(Context context) {
        File wallpaperFile = context.getFileStreamPath(StringDecryptor.decrypt(""));
        WallpaperManager wallpaperManager = (WallpaperManager)context.getSystemService(StringDecryptor.decrypt(""));
        if(wallpaperManager != null) {
            try {
                Drawable wallpaperDrawable = wallpaperManager.getDrawable();
                // Only bitmap-backed drawables are used; any other drawable type, or any exception
                // while reading, leaves wallpaperBitmap as it was.
                if(wallpaperDrawable instanceof BitmapDrawable) {
                    // extractThumbnail scales to fill and center-crops to exactly screenWidth x
                    // screenHeight. For example, a 2160x1920 wallpaper on a 1080x1920 screen keeps
                    // its middle 1080 columns.
                    this.wallpaperBitmap = ThumbnailUtils.extractThumbnail(((BitmapDrawable)wallpaperDrawable).getBitmap(), this.screenWidth, this.screenHeight);
                }
            }
            catch(Exception ignored) {
            }
        }

        // Fall back to the cached copy, then to the bundled default
        if(this.wallpaperBitmap == null && wallpaperFile.exists()) {
            this.wallpaperBitmap = BitmapFactory.decodeFile(wallpaperFile.getAbsolutePath());
        }

        if(this.wallpaperBitmap == null) {
            this.wallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_default_wallpaper);
        }

        // Only FileNotFoundException is caught around the write; close errors are printed in the
        // finally block.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(wallpaperFile);
            this.wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
        }
        catch(FileNotFoundException e) {
            e.printStackTrace();
        }
        finally {
            if(fos != null) {
                try {
                    fos.close();
                }
                catch(IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * The guide image is decoded and scaled only once, while guideBitmap is null. The flash or
     * plain variant is chosen by AdConfig.isFlashGuide at that moment, and later changes to the
     * flag do not affect the cached image.
     */
    public void startLiveWallpaperPicker(Activity activity, int requestCode) {
        if(this.guideBitmap == null) {
            if(AdConfig.isFlashGuide()) {
                this.guideBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.guide_wallpaper_flash);
            }
            else {
                this.guideBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.guide_wallpaper);
            }

            this.guideBitmap = ThumbnailUtils.extractThumbnail(this.guideBitmap, this.screenWidth, this.screenHeight);
        }

        // Set before launching so that a later returnToApp call knows a picker result is pending.
        this.waitingForResult = true;
        // Decoding and the JPEG write in saveWallpaper run on the caller's thread before the
        // picker starts.
        this.saveWallpaper(activity);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setAction(StringDecryptor.decrypt(""));
        // The extra names this package's LiveWallpaperService as the component the picker should
        // show.
        intent.putExtra(StringDecryptor.decrypt(""), new ComponentName(activity.getPackageName(), LiveWallpaperService.class.getName()));
        List activityList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // On OPPO ROMs with more than one handler, the intent is pinned to the second resolved
        // activity (index 1). With zero or one match it stays implicit.
        if(RomUtils.isOppo() && activityList.size() > 1) {
            ActivityInfo activityInfo = ((ResolveInfo)activityList.get(1)).activityInfo;
            intent.setClassName(activityInfo.packageName, activityInfo.name);
        }

        // The picker's result comes back to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
