package com.bralatec.lib_base.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor ROM the device runs, read from the ROM's own system properties (unlike
 * com.blankj.utilcode.util.RomUtils, which goes by brand and manufacturer).
 */
public class RomUtils {

    private static final String PROP_EMUI = "ro.build.version.emui";
    private static final String PROP_MIUI = "ro.miui.ui.version.name";
    private static final String PROP_COLOR_OS = "ro.build.version.opporom";
    private static final String PROP_FUNTOUCH_OS = "ro.vivo.os.version";

    /**
     * 是否鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 是否EMUI
     */
    public static boolean isHuaweiRom() {
        return hasProp(PROP_EMUI);
    }

    /**
     * 是否MIUI
     */
    public static boolean isMiuiRom() {
        return hasProp(PROP_MIUI);
    }

    /**
     * 是否ColorOS
     */
    public static boolean isOppoRom() {
        return hasProp(PROP_COLOR_OS);
    }

    /**
     * 是否Funtouch OS / OriginOS
     */
    public static boolean isVivoRom() {
        return hasProp(PROP_FUNTOUCH_OS);
    }

    private static boolean hasProp(String key) {
        return !TextUtils.isEmpty(getSystemProperty(key));
    }

    /**
     * The system property's value, "" when it is not set or cannot be read.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
