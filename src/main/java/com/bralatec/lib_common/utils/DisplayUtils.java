package com.bralatec.lib_common.utils;

/**
 * Description: 屏幕相关操作工具类
 */
public class DisplayUtils extends ScreenUtils {
}
