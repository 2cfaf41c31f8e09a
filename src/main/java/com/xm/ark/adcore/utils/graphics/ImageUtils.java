/*
 * Helpers that turn image sources into usable data. decodeSampledBitmap loads a downscaled bitmap
 * from a file path, and getFilePath maps a document, content or other Uri to a filesystem path.
 * For document Uris, getFilePath chooses by authority: it either builds a path under external
 * storage or queries a media content Uri through getDataColumn, which reads one column from the
 * first row of a ContentResolver query. Other Uris are handled by scheme and may also fall back to
 * getDataColumn. Authorities, separators and column names come from StringDecryptor.decrypt.
 */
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
    
    public static Bitmap decodeSampledBitmap(final String filePath, final int reqWidth, final int reqHeight) {
        Bitmap decodeStream;
        try {
            final File file = new File(filePath);
            final BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            // The first pass reads only the image dimensions into outWidth and outHeight; it
            // allocates no pixels.
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(new FileInputStream(file), null, boundsOptions);
            // Example: for a 4000x3000 image and a 500x500 request, the sample size goes 1 to 2 to
            // 4, then stops because 3000/4/2 = 375 is below 500. The image is therefore decoded at
            // about 1000x750.
            int sampleSize;
            // Doubles the sample size while the halved image still covers the requested size
            for (sampleSize = 1; boundsOptions.outWidth / sampleSize / 2 >= reqWidth && boundsOptions.outHeight / sampleSize / 2 >= reqHeight; sampleSize *= 2) {}
            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = sampleSize;
            // A second, separate stream decodes the pixels at the chosen power-of-two sample size.
            // A file that exists but cannot be decoded makes decodeStream return null rather than
            // throw.
            decodeStream = BitmapFactory.decodeStream(new FileInputStream(file), null, decodeOptions);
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
    
    /**
     * Compares the Uri's authority with a decrypted constant, so a null authority gives false.
     */
    public static boolean isMediaUri(final Uri uri) {
        final boolean equals = StringDecryptor.decrypt("").equals(uri.getAuthority());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return equals;
    }
    
    /**
     * Runs a query that projects one decrypted column and returns that column's value from the
     * first row. It returns null when the cursor is null or has no rows. No sort order is passed,
     * so the first row is whichever one the provider returns first.
     */
    public static String getDataColumn(final Context context, final Uri uri, final String selection, final String[] selectionArgs) {
        StringDecryptor.decrypt("");
        final String[] projection = { StringDecryptor.decrypt("") };
        Cursor cursor = null;
        String string = null;
        boolean found = false;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                string = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt("")));
                found = true;
            }
        }
        catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        // On the normal path the cursor is closed before returning, whether or not a row was
        // found.
        if (cursor != null) {
            cursor.close();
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
    
    /**
     * Returns null whenever no branch matches, for example a document Uri whose authority matches
     * none of the constants, or a Uri whose scheme is neither of the two checked.
     */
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
                // The document id is split on a decrypted separator. split[0] is compared as the
                // type and split[1] is appended as the path, so an id without the separator throws
                // ArrayIndexOutOfBoundsException when split[1] is read.
                final String[] split = DocumentsContract.getDocumentId(uri).split(StringDecryptor.decrypt(""));
                final String type = split[0];
                // The type is compared case-insensitively. Any other type falls through to the
                // final null return.
                if (StringDecryptor.decrypt("").equalsIgnoreCase(type)) {
                    final String path = Environment.getExternalStorageDirectory() + StringDecryptor.decrypt("") + split[1];
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return path;
                }
            }
            else {
                if (isMediaUri(uri)) {
                    // The document id must parse as a long, or Long.valueOf throws
                    // NumberFormatException. The id is appended to a decrypted base content Uri,
                    // and that Uri is then resolved through getDataColumn.
                    final String path = getDataColumn(context, ContentUris.withAppendedId(Uri.parse(StringDecryptor.decrypt("")), Long.valueOf(DocumentsContract.getDocumentId(uri))), null, null);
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
                    final String[] split = DocumentsContract.getDocumentId(uri).split(StringDecryptor.decrypt(""));
                    final String type = split[0];
                    // The MediaStore images, video or audio table is chosen by type. When no type
                    // matches, contentUri stays null for the query below.
                    if (StringDecryptor.decrypt("").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecryptor.decrypt("").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else if (StringDecryptor.decrypt("").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    StringDecryptor.decrypt("");
                    // split[1] is the only selection argument bound to the decrypted selection
                    // clause.
                    final String[] selectionArgs = new String[] { split[1] };
                    final String path = getDataColumn(context, contentUri, StringDecryptor.decrypt(""), selectionArgs);
                    if (System.currentTimeMillis() < sdkInt) {
                        System.out.println("i am a java");
                    }
                    return path;
                }
            }
        }
        else {
            // Schemes are compared case-insensitively. When the authority matches a decrypted
            // constant, the last path segment is returned directly, with no query.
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
                // Other Uris with this scheme are queried as they are, with no selection.
                final String path = getDataColumn(context, uri, null, null);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return path;
            }
            else if (StringDecryptor.decrypt("").equalsIgnoreCase(uri.getScheme())) {
                // For the second scheme the Uri's path is returned without any lookup.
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
