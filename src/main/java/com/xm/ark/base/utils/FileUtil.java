/*
 * Static file helpers. Named text files are read and written under the SDK folder, falling back to
 * the app's files directory when that folder can't be created. There are also helpers for creating
 * directories, writing a .nomedia marker, parsing extensions, and GZIP compressing and
 * decompressing byte arrays. Reads share readAll and writes share writeFile; failures become an
 * empty or unchanged result or a printed stack trace, except in getUnZipString, which throws.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.common.BaseConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * File helpers. Named files live in the SDK folder ({@link BaseConstants.Path#APP_PATH}).
 */
public class FileUtil {

    /**
     * Falls back to getFilesDir only when the SDK folder is missing and mkdirs fails. With a null
     * context, the SDK folder path is kept even if it could not be created.
     */
    private static File getFile(Context context, String fileName) {
        File dir = new File(BaseConstants.Path.APP_PATH);
        if (!dir.exists() && !dir.mkdirs() && context != null) {
            dir = context.getFilesDir();
        }
        return new File(dir, fileName);
    }

    /** The whole file as text; "" when it does not exist or cannot be read. */
    public static String read(Context context, String fileName) {
        File file = getFile(context, fileName);
        // A missing file and an I/O error both read as "", so callers cannot tell either from an
        // empty file.
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void write(Context context, String fileName, String content) {
        // append=false truncates any existing file before writing.
        writeFile(getFile(context, fileName), content, false);
    }

    /** Appends the content followed by the separator. */
    public static void writeAppend(Context context, String fileName, String content, String separator) {
        // The separator goes after the content; a null separator adds nothing. For example,
        // content "a" with "\n" appends "a\n".
        writeFile(getFile(context, fileName), content + (separator == null ? "" : separator), true);
    }

    private static void writeFile(File file, String content, boolean append) {
        // Null content writes nothing and creates no file.
        if (content == null) {
            return;
        }
        File parent = file.getParentFile();
        // The parent is created so writes into a new folder can succeed; a failed mkdirs is not
        // checked, so the open then throws and the error is only printed.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean createDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // Returns true if the folder already exists or was just created, and false for a null or
        // empty path.
        return dir.exists() || dir.mkdirs();
    }

    /** Puts a .nomedia file in the folder so the gallery skips it. */
    public static void hideMedia(String dirPath) {
        if (!createDirPath(dirPath)) {
            return;
        }
        File noMedia = new File(dirPath, ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException ignored) {
            }
        }
    }

    /** The extension after the last dot, or the name itself when it has none. */
    public static String getExtensionName(String fileName) {
        // For example, "a.tar.gz" gives "gz", while "name." and "name" are returned unchanged
        // because no text follows a final dot.
        if (fileName != null && fileName.length() > 0) {
            int dot = fileName.lastIndexOf('.');
            if (dot > -1 && dot < fileName.length() - 1) {
                return fileName.substring(dot + 1);
            }
        }
        return fileName;
    }

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the GZIP stream in try-with-resources writes the trailer before bos is read. On
        // failure the uncompressed input is returned, so the result alone does not show whether it
        // was compressed.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bos)) {
            gzip.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            return data;
        }
        return bos.toByteArray();
    }

    /**
     * Throws IOException for data that isn't valid GZIP, and a null array fails with
     * NullPointerException when the ByteArrayInputStream is built.
     */
    public static String getUnZipString(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Copies in 4 KB chunks until read returns -1, so the whole stream is held in memory.
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bos.write(buffer, 0, n);
        }
        return bos.toByteArray();
    }
}
