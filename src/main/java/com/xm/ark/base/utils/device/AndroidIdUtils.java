/*
 * Resolves an Android ID for a channel from one of three places: a process-wide cached value
 * backed by an app-local file of key-and-ID lines, the text of the primary clipboard clip, or a
 * content provider row. getAndroidId reads the file once under a class lock and takes the ID that
 * follows the separator in the first regex match for the channel key. If it finds nothing, it asks
 * Machine for the device ID and appends a new line to the file. The clipboard and provider readers
 * split text into exactly two parts and return the second part only when the first equals the
 * channel ID; otherwise they return an empty string.
 */
package com.xm.ark.base.utils.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.eltaria.callshow.StringDecryptor;
import com.xm.ark.base.utils.FileUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 说明：缓存获取的device id
 */
public class AndroidIdUtils {
    /**
     * androidId文件本地存储缓存的分隔符
     */
    private static final String idSpliterator = StringDecryptor.decrypt("");
    private static final String androidIdFileName = StringDecryptor.decrypt("");
    /**
     * Volatile so the double-checked locking below sees a fully published value; once non-null,
     * later calls return it whatever channelId they pass.
     */
    private static volatile String sId;

    /**
     * 获取AndroidId
     *
     * @param context
     * @param channelId 根据channelId在本地存储一份android id
     * @return
     */
    public static String getAndroidId(Context context, String channelId) {
        //线程安全
        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    // Stored lines have the form channelId + separator + ID, as written by the
                    // append below, so this prefix identifies a channel's entry.
                    String key = channelId + idSpliterator;
                    //读取本地的保存的android Id
                    String fileContent = FileUtil.read(context, androidIdFileName);
                    // channelId and the separator go into the pattern unescaped, so any regex
                    // metacharacters in them are read as regex syntax rather than literal text.
                    Pattern pattern = Pattern.compile(StringDecryptor.decrypt("") + key + StringDecryptor.decrypt(""));
                    Matcher matcher = pattern.matcher(fileContent);
                    boolean isSuccess = matcher.find();
                    if (isSuccess) {
                        String reulst = matcher.group();
                        if (!TextUtils.isEmpty(reulst)) {
                            // The newline is removed before splitting so the ID does not carry the
                            // line terminator; with a separator S, the match "ch1Sabc" splits to
                            // ch1 and abc, and abc becomes the cached ID.
                            String[] strings = reulst.replace("\n", "").split(idSpliterator);
                            if (strings.length >= 2) {
                                sId = strings[1];
                            }
                        }
                    }

                    // Reached when there is no match, the match is empty, it has fewer than two
                    // parts, or the stored ID is empty; only then is the device queried.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);
                        // A null device ID leaves sId null, so the next call retries; an empty one
                        // leaves sId empty but non-null, so it is returned as is from then on and
                        // never saved.
                        if (!TextUtils.isEmpty(sId)) {
                            //sId不为空时追加保存到本地文件
                            String append = key + sId;
                            // Appending keeps the entries of other channels; the newline passed
                            // here is the terminator that the reader strips before splitting.
                            FileUtil.writeAppend(context, androidIdFileName, append, "\n");
                        }
                    }
                }
            }
        }
        return sId;
    }

    /**
     * 从系统剪切板中获取android id
     * @param context
     * @return
     */
    public static String getAndroidIdFromClip(Context context, String channelId) {
        // Every miss returns this empty string, never null.
        String result = "";
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecryptor.decrypt(""));
        if (cmb != null && cmb.hasPrimaryClip()) {
            ClipData clipData = cmb.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence clipText = item.getText();
                if (clipText != null) {
                    // Exactly two parts are required, so text containing the separator twice, such
                    // as chSidSx, is rejected.
                    String[] strings = clipText.toString().split(StringDecryptor.decrypt(""));
                    if (strings != null && strings.length == 2) {
                        String key = strings[0];
                        // A null channelId makes equals return false, so the result stays empty.
                        if (!TextUtils.isEmpty(key) && key.equals(channelId)) {
                            result = strings[1];
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 查询ContentProvider中的android id
     * @param context
     * @param channelId
     * @return
     */
    public static String getAndroidIdFromProvider(Context context, String channelId) {
        String result = "";
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse(StringDecryptor.decrypt(""));
        Uri idUri = Uri.withAppendedPath(uri, "");
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(idUri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column makes getColumnIndexOrThrow throw, and a null cell makes split
                // throw; both are caught below and leave the result empty.
                String androidId = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("")));
                String[] strings = androidId.split(StringDecryptor.decrypt(""));
                if (strings != null && strings.length == 2) {
                    String key = strings[0];
                    if (!TextUtils.isEmpty(key) && key.equals(channelId)) {
                        result = strings[1];
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }
}
