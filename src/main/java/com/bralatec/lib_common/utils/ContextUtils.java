/*
 * Returns the current top activity, cast to AppCompatActivity.
 */
package com.bralatec.lib_common.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 别用，直接获取上下文环境
 */
@Deprecated
public class ContextUtils {
    @Deprecated
    public static AppCompatActivity getTopActivity(){
        // Throws ClassCastException if the top activity is not an AppCompatActivity; a null result
        // passes through.
        return (AppCompatActivity) ActivityUtils.getTopActivity();
    }
}
