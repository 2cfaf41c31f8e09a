package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

public class a {
    // Caches whether a class declares a given method, keyed by "class#method_paramTypes"
    private static final Map<String, Boolean> oOO0O000 = new HashMap<>();

    private static boolean oOO0O000(Class input, String methodName, Class... classes) {
        String key = "";
        if (input != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(input.getName())
                    .append("#").append(methodName);
            for (Class c : classes) {
                builder.append("_").append(c.getName());
            }
            key = builder.toString();
        }
        Boolean value = oOO0O000.get(key);
        if (value == null) {
            try {
                input.getDeclaredMethod(methodName, classes);
                oOO0O000.put(key, true);
                return true;
            } catch (NoSuchMethodException e) {
                oOO0O000.put(key, false);
                return false;
            }
        }
        return Boolean.TRUE.equals(value);
    }

    public static boolean a(Object callback) {
        if (callback == null) {
            return false;
        }
        return oOO0O000(callback.getClass(), "onRenderFail");
    }

    public static boolean b(Object callback) {
        if (callback == null) {
            return false;
        }
        return oOO0O000(callback.getClass(), "onRenderSuccess");
    }

}
