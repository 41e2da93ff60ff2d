package com.bralatec.lib_base.util;

import android.app.Application;
import android.content.Context;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleHelper;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class AppFileProvider extends FileProvider {

    /**
     * The provider's authority: the app's package name plus ".provider".
     */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".provider";
    }

    /**
     * 判断是否是一个有效的FileProvider
     *
     * @param context 上下文
     * @param uri Uri
     * @return 判断结果
     */
    public static boolean isFileProvider(Context context, Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && getAuthority(context).equals(uri.getAuthority());
    }

    /**
     * 将File对象路径转成Uri
     *
     * @param context 上下文
     * @param file 待转的File对象
     * @return Uri
     */
    public static Uri getUri(Context context, File file) {
        // Before Android 7 a file: Uri may still be shared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getUriForFile(context, getAuthority(context), file);
        }
        return Uri.fromFile(file);
    }

    @Override
    public boolean onCreate() {
        Utils.init((Application) getContext().getApplicationContext());
        ProcessLifecycleHelper.init((Application) getContext().getApplicationContext());
        return true;
    }
}
