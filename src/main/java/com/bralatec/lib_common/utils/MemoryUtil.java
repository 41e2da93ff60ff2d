/*
 * Uses ActivityManager to kill the background processes of less important apps and to read the
 * system's available memory in whole megabytes.
 */
package com.bralatec.lib_common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class MemoryUtil {

    public static void fixInputMethodMemoryLeak(Activity context) {
    }

    public static void clearMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的进程列表
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager
                .getRunningAppProcesses();

        // 获取正在运行的服务列表
        List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager
                .getRunningServices(100);
        // 结束进程之前可以查看以下可用内存
        long beforeMem = MemoryUtil.getAvailMemory(context);
        // getRunningAppProcesses can return null. On recent Android versions it lists only the
        // caller's own processes.
        if (appProcessInfos != null) {
            for (int i = 0; i < appProcessInfos.size(); i++) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = appProcessInfos
                        .get(i);
                // 只结束重要性低于可见进程(IMPORTANCE_VISIBLE)的进程
                if (appProcessInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    // 进程中运行的包名列表
                    String[] pkgList = appProcessInfo.pkgList;
                    for (int j = 0; j < pkgList.length; j++) {
                        // killBackgroundProcesses takes a package name, so every package listed
                        // for the process is passed. The call needs the KILL_BACKGROUND_PROCESSES
                        // permission.
                        activityManager.killBackgroundProcesses(pkgList[j]);
                    }
                }
            }
        }
        // 结束进程之后看下内存释放了多少
        long afterMem = MemoryUtil.getAvailMemory(context);

    }

    /**
     * 获取可用内存
     *
     * @param context 上下文
     * @return 可用内存, 单位MB
     */
    public static long getAvailMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // 当前系统可用内存, 换算为MB
        return memoryInfo.availMem / (1024 * 1024);
    }

}
