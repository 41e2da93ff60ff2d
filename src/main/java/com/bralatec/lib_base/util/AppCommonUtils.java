/*
 * Small static helpers for the clipboard, free disk space, the app's external files folder and
 * heap usage. The memory methods share a unit code: 1 divides bytes to KB, 2 to MB, and any other
 * value keeps bytes. getRuntimeRemainSize relies on getHeapAllocatedSizeInKb, which subtracts free
 * from total memory, both read in KB.
 */
package com.bralatec.lib_base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.bralatec.lib_base.R;

import java.io.File;

public class AppCommonUtils{

    /**
     * Returns null when there is no clip, no items, or the first item has empty or non-text
     * content; only the first item is read.
     */
    public static String parseClipboard(Context context)
    {
        String param = null;
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(context.CLIPBOARD_SERVICE);
        if( clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0 ){
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            CharSequence charSequence = item.getText();
            if (!TextUtils.isEmpty(charSequence)) {
                param = charSequence.toString();
            }
        }
        return param;
    }

    /**
     * 复制数据到粘贴板
     * @param data
     */
    public static void copyData(Context context, String data){
        copyData(context, data, true);
    }

    public static void copyData(Context context, String data, boolean showHint) {
        // Appending a null String to a StringBuffer yields the text "null", so null data copies
        // those four characters.
        StringBuffer stringBuffer = new StringBuffer().append(data);

        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", stringBuffer.toString());
        clipboardManager.setPrimaryClip(clipData);
        if (showHint) {
            ToastUtil.showCenter(context.getString(R.string.finish_copy_text));
        }
    }

    /**
     * getAvailableBytes exists from API 18; older releases multiply block count by block size, and
     * the cast to long before multiplying keeps large disks from overflowing int.
     */
    public static long getAvailableSize(StatFs diskStats) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return diskStats.getAvailableBytes();
        }
        return (long) diskStats.getAvailableBlocks() * diskStats.getBlockSize();
    }

    /**
     * Returns null if external storage is unavailable. A plain file at the target path is deleted
     * so that a directory of that name can be created in its place.
     */
    public static File getExternalFilesDir(Context context, String path) {

        File sdcardDir = context.getExternalFilesDir(null);

        if (sdcardDir == null) {
            Log.e("AppCommonUtils", "sdcardDir is null");
            return null;
        }

        String s = sdcardDir.getPath();
        File file = new File(s + File.separator + path);
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                }
            }
            if(!file.exists()){
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

    //获得当前堆内存的剩余量
    public static long getRuntimeRemainSize(int memoryUnit) {
        long maxHeapSize = Runtime.getRuntime().maxMemory();
        // Allocated size arrives in KB, so it is scaled back to bytes; the truncation of each KB
        // value can make the result off by up to about 1 KB.
        long remainHeapSize = maxHeapSize - getHeapAllocatedSizeInKb() * 1024;

        switch (memoryUnit) {
            case 1:
                remainHeapSize = remainHeapSize / 1024;
                break;
            case 2:
                remainHeapSize = remainHeapSize / 1024 / 1024;
                break;
            case 3:
            case 4:
            default:
                break;
        }

        return remainHeapSize;
    }

    public static long getHeapAllocatedSizeInKb() {
        // Total and free are each truncated to whole KB before subtracting.
        return getRuntimeTotalMemory(1) - getRuntimeFreeMemory(1);
    }

    //获得当前堆内存的总大小
    private static long getRuntimeTotalMemory(int memoryUnit) {
        long totalHeapSize = Runtime.getRuntime().totalMemory();
        switch (memoryUnit) {
            case 1:
                return totalHeapSize / 1024;
            case 2:
                return totalHeapSize / 1024 / 1024;
            case 3:
            case 4:
            default:
                return totalHeapSize;
        }
    }

    // 获得当前堆内存中的空闲量
    private static long getRuntimeFreeMemory(int memoryUnit) {
        long freeHeapSize = Runtime.getRuntime().freeMemory();
        switch (memoryUnit) {
            case 1:
                return freeHeapSize / 1024;
            case 2:
                return freeHeapSize / 1024 / 1024;
            case 3:
            case 4:
            default:
                return freeHeapSize;
        }
    }
}
