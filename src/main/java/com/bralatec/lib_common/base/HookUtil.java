/*
 * Uses reflection to swap two pieces of the running process's framework state so that activity
 * launches can be observed and redirected. hook1 replaces the instance held by
 * ActivityTaskManager's IActivityTaskManagerSingleton with a dynamic proxy. That proxy's
 * AmsInvocationHandler logs every call and forwards it to the original object. hook2 replaces
 * ActivityThread's mInstrumentation with an ApplicationInstrumentation that wraps the original and
 * substitutes one activity class name for another at creation time. The two hooks are independent,
 * and each affects only calls made after it runs.
 */
package com.bralatec.lib_common.base;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

public class HookUtil {
    private static final String TAG = "HookUtil";
    private Context context;
    private Class<?> proxyActivity;

    public HookUtil(Context context) {
        this.context = context;
    }

    public void hook1() {
        try {
            Class<?> clsE = Class.forName("android.app.ActivityTaskManager");
            Field iActivityManagerSingleton = clsE.getDeclaredField("IActivityTaskManagerSingleton");
            iActivityManagerSingleton.setAccessible(true);
            // 全局的单例对象（即：Singleton<IActivityTaskManager>）
            Object IActivityManagerSingletonObj = iActivityManagerSingleton.get(null);
            Log.e(TAG,"IActivityTaskManagerSingleton="+IActivityManagerSingletonObj);

            Class<?> singletonClass = Class.forName("android.util.Singleton");
            Field mInstanceField = singletonClass.getDeclaredField("mInstance");
            mInstanceField.setAccessible(true);
            Object IActivityManager = mInstanceField.get(IActivityManagerSingletonObj);

            Log.e(TAG,"ActivityTaskManager="+IActivityManager);

            // Both the singleton and its current instance must exist; otherwise nothing is
            // replaced and the method returns quietly.
            if (IActivityManager == null || IActivityManagerSingletonObj == null) {
                return;
            }

            // 动态代理
            Class<?> IActivityManagerClass = Class.forName("android.app.IActivityTaskManager");
            AmsInvocationHandler amsInvocationHandler = new AmsInvocationHandler(IActivityManager);

            // The proxy implements only IActivityTaskManager, which lets it stand in for the
            // original object in the mInstance field.
            Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    new Class[]{IActivityManagerClass}, amsInvocationHandler);
            // 用代理对象替换 Singleton 里的 mInstance
            mInstanceField.set(IActivityManagerSingletonObj, proxy);
        } catch (Exception e) {
            // Any reflection failure, such as a missing class or field on the running platform, is
            // logged and swallowed. Because the field write is the last step, a failure leaves the
            // original instance in place.
            e.printStackTrace();
            Log.e(TAG, "Hook Error2", e);
        }
    }

    /**
     * Unlike hook1, this method lets failures propagate to the caller. It must run before the
     * redirected activity is created, since only later newActivity calls reach the wrapper.
     */
    public void hook2() throws Exception {
    	//获取 ActivityThread 的class对象
        Class<?> forName = Class.forName("android.app.ActivityThread");
        //获取 无参 currentActivityThread 方法  --- 静态方法
        Method method = forName.getDeclaredMethod("currentActivityThread");
        method.setAccessible(true);
        //反射执行，得到当前的 ActivityThread
        Object activityThread = method.invoke(null);
        // Instrumentation  mInstrumentation;
        Field mInstrumentationField = forName.getDeclaredField("mInstrumentation");
        mInstrumentationField.setAccessible(true);
        // 去执行 获取值
        Instrumentation mInstrumentationValue = (Instrumentation) mInstrumentationField.get(activityThread);
        // 真正的 换人
        ApplicationInstrumentation applicationInstrumentation = new ApplicationInstrumentation(mInstrumentationValue);
        // Activities created after this line are instantiated through the wrapper, which delegates
        // to the original Instrumentation.
        mInstrumentationField.set(activityThread, applicationInstrumentation);
    }

    /**
     * Only newActivity is forwarded to mBase; every other Instrumentation method runs the
     * implementation this instance inherits.
     */
    public static class ApplicationInstrumentation extends Instrumentation {

        private static final String TAG = "ApplicationInstrumentation";
        Instrumentation mBase;

        public ApplicationInstrumentation(Instrumentation instrumentation) {
            mBase = instrumentation;
        }

        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent)
                throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            //className  --- 当前真实要启动的Activity 的名字

            Log.d(HookUtil.TAG, "newActivity " + className + " intent " + intent);

            // The intent is passed on unchanged, so the substitute activity receives the extras
            // meant for the original one.
            if (className.equals("com.mobile.auth.gatewayauth.LoginAuthActivity")) {
                className = "com.bralatec.module_login.ui.activity.MyLoginAuthActivity";
                Log.d(HookUtil.TAG, "replace with=>" + className);
            }

            // 启动新的Activity
            return mBase.newActivity(cl, className, intent);
        }
    }

    /**
     * InvocationHandler 是 由代理实例的调用处理程序 实现的接口。
     */
    private static class AmsInvocationHandler implements InvocationHandler {

        //需要被代理的对象 （IActivityManager）
        private Object iActivityManagerObject;

        private AmsInvocationHandler(Object iActivityManagerObject) {
            this.iActivityManagerObject = iActivityManagerObject;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // A dynamic proxy receives null args for methods with no parameters, hence the check;
            // method.invoke below accepts null in the same way.
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    Object o = args[i];
                    Log.d(TAG, "i=" + i + "&o=" + o);
                }
            }

            Log.d(TAG, method.getName());

            if (method.getName().contains("startActivity")){
                Log.d(TAG, "Activity已经开始启动 "+Arrays.toString(args));
            }
            try {
                return method.invoke(iActivityManagerObject, args);
            } catch (InvocationTargetException e) {
                // Unwrapping rethrows the manager's own exception, so callers see its original
                // type instead of the reflection wrapper.
                throw e.getTargetException();
            }
        }
    }


}
