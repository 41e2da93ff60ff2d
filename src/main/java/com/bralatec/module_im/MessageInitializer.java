package com.bralatec.module_im;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.startup.Initializer;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.easeim.common.repositories.EMClientRepository;
import com.bralatec.lib_base.initializer.AbsInitializer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * IM模块初始化器
 */
public class MessageInitializer extends AbsInitializer<String> implements Thread.UncaughtExceptionHandler {

    private String TAG = "HxInitializer";
    private EMClientRepository mRepository;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    static {
        // 5.0以下的版本使能vector图片加载
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
    }

    private Context mAppContext;
    private MessageInitializerHelper mMessageInitializerHelper;

    private Context getAppContext() {
        return mAppContext;
    }

    public static Context getGlobalAppContext() {
        return Utils.getApp().getApplicationContext();
    }

    /**
     * The repository built here is not used by the methods shown in this class.
     */
    public MessageInitializer() {
        mRepository = new EMClientRepository();
    }

    @Override
    public String create(Context context) {
        // Runs the base initializer before anything else, then keeps the context for the IM setup
        // below.
        super.create(context);

        this.mAppContext = context;

        // Installed before the IM setup, so exceptions thrown on any thread during or after it
        // reach this handler. It passes them on to whatever default handler the process had.
        initThrowableHandler();

        // Must run before the IM SDK starts.
        closeAndroidPDialog();

        //环信初始化工作
        mMessageInitializerHelper = new MessageInitializerHelper(mAppContext);
        // false selects the full first-time setup. onReinitialize passes true, which only
        // re-registers the login and logout listeners.
        mMessageInitializerHelper.init(false);

        // The initializer's result is an empty string, so callers get no object from it.
        return "";
    }

    @Override
    protected void onReinitialize() {
        // A reinitialize that arrives before create() has built the helper does nothing.
        if (mMessageInitializerHelper != null) {
            mMessageInitializerHelper.init(true);
        }
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Declares no dependencies, so no other initializer is guaranteed to run first.
        return Collections.emptyList();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Logs, then passes the crash on to the handler that was the default before.
        Log.e(TAG, "报错啦===>", e);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }

    /**
     * 关闭Android P上的隐藏API警告弹窗
     */
    private void closeAndroidPDialog() {
        // Applies only on API 28. Other versions skip both reflective steps.
        if (Build.VERSION.SDK_INT == 28) {
            try {
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each step has its own try, so a failed lookup in the first block does not skip this
            // one.
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                // The receiver is null because currentActivityThread is static.
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Marks the hidden-API warning as already shown on the current ActivityThread.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initThrowableHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // When an earlier instance of this class is installed (the app started again in the same
        // process), its saved handler is taken over, so instances never chain to each other.
        mDefaultHandler = current instanceof MessageInitializer
                ? ((MessageInitializer) current).mDefaultHandler : current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }



}
