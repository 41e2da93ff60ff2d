/*
 * Reads a value by walking a dotted getter chain through reflection on fields, skipping the first
 * segment. Each later segment loses a "get" or "is" prefix and "()", and its first letter is
 * lowercased. For example, "user.getName()" reads the field "name". The typed wrappers turn a null
 * result into a default.
 */
package com.bralatec.lib_common.utils;

import java.lang.reflect.Field;

@Deprecated
public class SafeGet {

    public static Object getObject(Object data, String methods) {
        String[] objects = methods.split("\\."); //以点为分割点
        for (int i = 1; i < objects.length; i++) {
            String method = objects[i];
            if (method.startsWith("get")) {
                method = method.substring(3);
            } else if (method.startsWith("is")) {
                method = method.substring(2);
            }
            method = method.replace("()", "");
            method = method.substring(0, 1).toLowerCase() + method.substring(1);
            data = getPropertyValue(data, method);
            // A null anywhere along the chain ends the walk, so a missing field or null
            // intermediate value yields null.
            if (data == null) {
                return null;
            }
        }
        return data;
    }

    public static String getString(Object data, String methods) {
        Object object = getObject(data, methods);
        // A non-null result must already be a String, or the cast throws ClassCastException.
        return object == null ? "" : (String) object;
    }

    public static int getInt(Object data, String methods) {
        Object object = getObject(data, methods);
        return object == null ? 0 : (Integer) object;
    }

    public static long getLong(Object data, String methods) {
        Object object = getObject(data, methods);
        // The cast unboxes a Long, so a non-null value of another type throws ClassCastException.
        return object == null ? 0 : (long) object;
    }

    public static boolean getBoolean(Object data, String methods, boolean defaultValue) {
        Object object = getObject(data, methods);
        return object != null ? (Boolean) object : defaultValue;
    }

    private static Object getPropertyValue(Object object, String propertyName) {
        Field field = getField(object.getClass(), propertyName);
        if (field == null) {
            return null;
        }
        // setAccessible lets private fields be read.
        field.setAccessible(true);
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Field getField(Class<?> clazz, String propertyName) {
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredField(propertyName);
        } catch (NoSuchFieldException e) {
            // Searches up the superclass chain, and returns null once the search passes Object.
            return getField(clazz.getSuperclass(), propertyName);
        }
    }
}
