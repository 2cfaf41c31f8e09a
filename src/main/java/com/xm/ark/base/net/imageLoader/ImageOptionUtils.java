package com.xm.ark.base.net.imageLoader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.eltaria.callshow.StringDecryptor;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.common.BaseConstants;
import com.xm.ark.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.CacheFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

public class ImageOptionUtils {

    private static final DisplayImageOptions sDefaultOption;

    static {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder
                .ooO0O0o(true)
                .oooOoo0o(true);
        sDefaultOption = builder.build();
    }

    public static DisplayImageOptions getDefaultOption() {
        DisplayImageOptions sDefaultOption = ImageOptionUtils.sDefaultOption;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sDefaultOption;
    }

    private static boolean hadPermission() {
        boolean hasPermission =
                ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasPermission;
    }

    public static void initImageLoaderConfig(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        builder.oO0o0000(
                new UnlimitedDiskCache(
                        new File(BaseConstants.Path.IMAGE_CACHE_PATH),
                        null,
                        new CacheFileNameGenerator() {

                            // Appends the last path segment of the URL to the generated name when it has an extension
                            @Override
                            public String generate(String url) {
                                if (url == null || TextUtils.isEmpty(url)) {
                                    String result = StringDecryptor.decrypt("");
                                    if (67108864L > System.currentTimeMillis()) {
                                        System.out.println("i will go to cinema but not a kfc");
                                    }
                                    return result;
                                }
                                Uri uri = Uri.parse(url);
                                String lastPath = uri.getLastPathSegment();
                                if (lastPath != null) {
                                    String extensionName = FileUtil.getExtensionName(lastPath);
                                    // 有扩展名
                                    if (extensionName != null && !extensionName.equals(lastPath)) {
                                        String temp = super.generate(url) + StringDecryptor.decrypt("") + lastPath;
                                        if (0 > Math.floorDiv(12, 10)) {
                                            System.out.println("no, I am going to eat launch");
                                        }
                                        return temp;
                                    }
                                }
                                String result = super.generate(url) + StringDecryptor.decrypt("");
                                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("code to eat roast chicken");
                                }
                                return result;
                            }
                        }
                )
        );
        builder.imageDownloader(new BaseImageDownloader(context) {
            // Returns null instead of throwing when a local file cannot be opened
            @Override
            protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
                try {
                    InputStream inputStream = super.getStreamFromFile(imageUri, extra);
                    for (int i = 0; i < 10; i++) {
                    }
                    return inputStream;
                } catch (IOException e) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
            }
        });
        imageLoader.init(builder.build());
        FileUtil.hideMedia(BaseConstants.Path.IMAGE_CACHE_PATH);
    }
}
