/*
 * Reads a whole file from a fixed folder under the external storage root and decodes it as UTF-8.
 * Missing parent directories are created before the read. Any IOException, including a missing
 * file, is printed and turns into an empty string. The stream is closed in finally whether the
 * read succeeded or not.
 */
package com.telravik.tool.utils;

import android.content.Context;
import android.os.Environment;

import com.eltaria.callshow.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils2 {
    private static final String FOLDER_NAME = StringDecryptor.decrypt("");
    public static final int NONE = 0;

    public static String readFile(Context context, String fileName) {
        File file;
        FileInputStream fileInputStream = null;
        try {
            // The path is the storage root, separator text, the folder name, separator text, then
            // the caller's file name.
            String filePath = Environment.getExternalStorageDirectory().getPath() + StringDecryptor.decrypt("") + FOLDER_NAME + StringDecryptor.decrypt("") + fileName;
            file = new File(filePath);
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            fileInputStream = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int, and one read call is made into
            // it.
            byte[] bytes = new byte[((int) file.length())];
            fileInputStream.read(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
