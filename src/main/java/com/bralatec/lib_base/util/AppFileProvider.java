package com.bralatec.lib_base.util;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleHelper;

import com.blankj.utilcode.util.Utils;
import com.bralatec.base.FileProviderConstants;

import java.io.File;

public class AppFileProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return FileProviderConstants.getAuthority(context);
    }

    /**
     * 判断是否是一个有效的FileProvider
     *
     * @param context 上下文
     * @param uri Uri
     * @return 判断结果
     */
    public static boolean isFileProvider(Context context, Uri uri) {
        return FileProviderConstants.isFileProvider(context, uri);
    }

    /**
     * 将File对象路径转成Uri
     *
     * @param context 上下文
     * @param file 待转的File对象
     * @return Uri
     */
    public static Uri getUri(Context context, File file) {
        return FileProviderConstants.getUri(context, file);
    }

    @Override
    public boolean onCreate() {
        Utils.init((Application) getContext().getApplicationContext());
        ProcessLifecycleHelper.init((Application) getContext().getApplicationContext());
        return true;
    }
}
