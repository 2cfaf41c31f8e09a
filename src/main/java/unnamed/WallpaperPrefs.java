/*
 * Write-only here: both setters store into one private SharedPreferences file, whose name and keys
 * are decrypted once when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltaria.callshow.StringDecryptor;

/**
 * 动态壁纸的设置：视频路径与是否播放声音，供壁纸服务读取。
 */
public final class WallpaperPrefs {

    private static final String PREFS_NAME = StringDecryptor.decrypt("");
    private static final String VIDEO_PATH_KEY = StringDecryptor.decrypt("");
    private static final String VOICE_KEY = StringDecryptor.decrypt("");

    private WallpaperPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means any Context passed in reaches the same file.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveVideoPath(String path, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putString(VIDEO_PATH_KEY, path).apply();
    }

    public static void saveVoiceEnabled(boolean enabled, Context context) {
        prefs(context).edit().putBoolean(VOICE_KEY, enabled).apply();
    }
}
