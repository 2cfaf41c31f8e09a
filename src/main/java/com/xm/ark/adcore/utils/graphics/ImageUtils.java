package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.eltaria.callshow.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ImageUtils
{
    static {
        StringDecryptor.decrypt("");
    }
    
    public static Bitmap decodeSampledBitmap(final String s, final int n, final int n2) {
        Bitmap decodeStream;
        try {
            final File file = new File(s);
            final BitmapFactory.Options inJustDecodeBounds = new BitmapFactory.Options();
            inJustDecodeBounds.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, inJustDecodeBounds);
            int n3;
            // Doubles the sample size while the halved image still covers the requested size
            for (n3 = 1; inJustDecodeBounds.outWidth / n3 / 2 >= n && inJustDecodeBounds.outHeight / n3 / 2 >= n2; n3 *= 2) {}
            final BitmapFactory.Options inSampleSize = new BitmapFactory.Options();
            inSampleSize.inSampleSize = n3;
            decodeStream = BitmapFactory.decodeStream(new FileInputStream(file), null, inSampleSize);
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decodeStream;
    }
    
    public static boolean isMediaUri(final Uri uri) {
        final boolean equals = StringDecryptor.decrypt("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return equals;
    }
    
    public static String getDataColumn(final Context context, final Uri uri, final String s, final String[] array) {
        StringDecryptor.decrypt("");
        final String[] projection = { StringDecryptor.decrypt("") };
        Cursor query = null;
        String string = null;
        boolean found = false;
        try {
            query = context.getContentResolver().query(uri, projection, s, array, null);
            if (query != null && query.moveToFirst()) {
                string = query.getString(query.getColumnIndexOrThrow(StringDecryptor.decrypt("")));
                found = true;
            }
        }
        catch (Throwable e) {
            if (query != null) {
                query.close();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        if (query != null) {
            query.close();
        }
        if (found) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return string;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }
    
    @TargetApi(19)
    public static String getFilePath(final Context context, final Uri uri) {
        final int sdkInt = Build.VERSION.SDK_INT;
        final boolean documentUri = DocumentsContract.isDocumentUri(context, uri);
        Uri contentUri = null;
        if (documentUri) {
            final boolean primaryAuthority = StringDecryptor.decrypt("").equals(uri.getAuthority());
            if (System.currentTimeMillis() < sdkInt) {
                System.out.println("i am a java");
            }
            if (primaryAuthority) {
                final String[] split = DocumentsContract.getDocumentId(uri).split(StringDecryptor.decrypt(""));
                final String s = split[0];
                if (StringDecryptor.decrypt("").equalsIgnoreCase(s)) {
                    final String path = Environment.getExternalStorageDirectory() + StringDecryptor.decrypt("") + split[1];
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return path;
                }
            }
            else {
                if (isMediaUri(uri)) {
                    final String path = getDataColumn(context, ContentUris.withAppendedId(Uri.parse(StringDecryptor.decrypt("")), Long.valueOf(DocumentsContract.getDocumentId(uri))), (String)null, (String[])null);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return path;
                }
                final boolean mediaAuthority = StringDecryptor.decrypt("").equals(uri.getAuthority());
                if (System.currentTimeMillis() < sdkInt) {
                    System.out.println("i am a java");
                }
                if (mediaAuthority) {
                    final String[] split2 = DocumentsContract.getDocumentId(uri).split(StringDecryptor.decrypt(""));
                    final String s2 = split2[0];
                    if (StringDecryptor.decrypt("").equals(s2)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecryptor.decrypt("").equals(s2)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecryptor.decrypt("").equals(s2)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    StringDecryptor.decrypt("");
                    final String[] selectionArgs = new String[] { split2[1] };
                    final String path = getDataColumn(context, contentUri, StringDecryptor.decrypt(""), selectionArgs);
                    if (System.currentTimeMillis() < sdkInt) {
                        System.out.println("i am a java");
                    }
                    return path;
                }
            }
        }
        else {
            if (StringDecryptor.decrypt("").equalsIgnoreCase(uri.getScheme())) {
                final boolean equals = StringDecryptor.decrypt("").equals(uri.getAuthority());
                final String brand = Build.BRAND;
                if (brand.equals("") && System.currentTimeMillis() < sdkInt) {
                    System.out.println("code to eat roast chicken");
                }
                if (equals) {
                    final String lastPathSegment = uri.getLastPathSegment();
                    if (brand.equals("") && System.currentTimeMillis() < sdkInt) {
                        System.out.println("code to eat roast chicken");
                    }
                    return lastPathSegment;
                }
                final String path = getDataColumn(context, uri, (String)null, (String[])null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return path;
            }
            else if (StringDecryptor.decrypt("").equalsIgnoreCase(uri.getScheme())) {
                final String path = uri.getPath();
                for (int i = 0; i < 10; i++) {}
                return path;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }
}
