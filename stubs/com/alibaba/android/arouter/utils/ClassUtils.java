// Stand-in for ARouter's ClassUtils (com.alibaba:arouter-api), for the JVM that hosts the app here (Robolectric):
// ARouter finds its route tables by listing the classes of the APK's dex files, which the JVM does not have, so
// this lists them from the class path instead. build/prepare.sh leaves the library's own copy out.
package com.alibaba.android.arouter.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtils {

    /** The names of the classes of the class path that lie in the given package or below it. */
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String dir = packageName.replace('.', '/');
        ClassLoader loader = ClassUtils.class.getClassLoader();
        Enumeration<URL> urls = loader.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                addClasses(new File(URLDecoder.decode(url.getPath(), "UTF-8")), packageName, classNames);
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(dir + "/") && name.endsWith(".class")) {
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }

    private static void addClasses(File dir, String packageName, Set<String> classNames) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                addClasses(file, packageName + "." + name, classNames);
            } else if (name.endsWith(".class")) {
                classNames.add(packageName + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
