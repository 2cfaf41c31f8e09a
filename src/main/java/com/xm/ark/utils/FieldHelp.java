package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * Reads a (possibly private) field by reflection.
 */
public class FieldHelp {
    /**
     * @param target the object to read from
     * @param clazz  the class that declares the field (the target's class or a superclass)
     */
    public static Object getField(Object target, Class<?> clazz, String fieldName) throws Throwable {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }
}
