/*
 * Removes a leading app-name prefix from toast text by putting a reflective proxy between Toast
 * and the object returned by its hidden static getService method. hookToast installs the proxy
 * once into Toast's static sService field; after that every call Toast makes on that object passes
 * through ToastProxy.invoke. For enqueueToast calls, the handler finds the toast's TN argument,
 * reads its mNextView, and trims an "AppName:" or "AppName：" prefix from the first TextView. It
 * then forwards the call unchanged. After the first failure, the handler only forwards calls. show
 * is a separate helper that builds and shows a toast directly.
 */
package com.bralatec.lib_base.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastFixer {

    /**
     * Calling setText after makeText sets the view's text to exactly message again, replacing
     * whatever text makeText placed in it.
     */
    public static void show(Context context, String message, int showTime) {
        Toast toast = Toast.makeText(context, message, showTime);
        toast.setText(message);

        toast.show();
    }

    /**
     * The steps must run in this order: fetch the current service, wrap it, then overwrite
     * sService with the wrapper. Any reflection failure is swallowed, and Toast keeps its original
     * service.
     */
    public static void hookToast(final Context context, final String appName) {
        // The check is needed because Looper.prepare throws if the thread already has a Looper.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            // getService is a static method, so it is invoked with a null receiver.
            Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            Object iNotificationManager = getServiceMethod.invoke(null);

            ToastProxy toastProxy = new ToastProxy(context, iNotificationManager, appName);

            // The proxy implements every interface of the service object, so it can be stored in a
            // field of any of those types.
            final Object proxy = Proxy.newProxyInstance(Toast.class.getClassLoader(),
                    iNotificationManager.getClass().getInterfaces(), toastProxy);
            Field sServiceField = Toast.class.getDeclaredField("sService");
            sServiceField.setAccessible(true);
            sServiceField.set(null, proxy);
        } catch (Exception e) {
        }

    }

    /**
     * Forwards every call to the wrapped service object; it changes only the toast view's text,
     * never the arguments or the result.
     */
    static class ToastProxy implements InvocationHandler {

        private static final String TAG = "ToastProxy";
        private Context mContext;
        /**
         * The service object that each intercepted call is finally invoked on.
         */
        private Object mProxyObject;
        /**
         * Caches the reflective mNextView field after the first lookup, so later toasts skip
         * getDeclaredField. This assumes every TN argument has the same class.
         */
        private Field mNextViewField;
        private String mAppName;
        /**
         * Tri-state latch: null before any failure, and true once a TN lookup or reflection step
         * fails. It is never reset to false, so one failure turns off text rewriting for the life
         * of this handler.
         */
        private Boolean mEncounterError = null;

        public ToastProxy(Context context, Object proxyObject, String appName) {
            mContext = context;
            mProxyObject = proxyObject;
            mAppName = appName;
        }

        /**
         * Looks for the TN object in args[1] first, then args[2]. It matches by exact class or by
         * a class name ending in "TN", and returns null when neither argument matches. invoke only
         * calls this when args.length is greater than 2. If Class.forName throws, or if args[1] is
         * null, the exception is printed and null is returned.
         */
        private Object getToastTN(Object[] args) {
            Object object = null;
            try {
                Class<?> toastTNClass = Class.forName(Toast.class.getName() + "$TN");

                if (args[1].getClass() == toastTNClass
                        || args[1].getClass().getName().endsWith("TN")) {
                    object = args[1];
                } else if (args[2].getClass() == toastTNClass
                        || args[2].getClass().getName().endsWith("TN")) {
                    object = args[2];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return object;
        }

        /**
         * The appName passed to hookToast wins unless it is null or empty; otherwise the
         * application's label is loaded from the PackageManager.
         */
        private String getAppName() {
            String appName = mAppName;
            if (TextUtils.isEmpty(appName)) {
                appName = mContext.getApplicationInfo().loadLabel(mContext.getPackageManager())
                                  .toString();
            }
            return appName;
        }

        /**
         * Whatever happens in the rewrite block, the call is still forwarded, and the real result
         * or exception reaches Toast.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object onInvokeResult = null;
            if (method.getName().equals("enqueueToast") && args != null && args.length > 2) {
                try {
                    // The rewrite is skipped once mEncounterError is true.
                    if (mEncounterError == null || !mEncounterError) {
                        Object tnObject = getToastTN(args);
                        boolean updateToast = tnObject != null;
                        // No TN object in the arguments counts as a failure, so the latch is set
                        // and later toasts are not inspected.
                        if (!updateToast) {
                            mEncounterError = true;
                        }
                        if (updateToast) {
                            Field toastViewField = mNextViewField;

                            if (toastViewField == null) {
                                toastViewField = tnObject.getClass().getDeclaredField("mNextView");
                                toastViewField.setAccessible(true);

                                mNextViewField = toastViewField;
                            }

                            // mNextView holds the view that is about to be shown. Changing its
                            // text here, before forwarding, changes what the user sees.
                            Object toastObject = toastViewField.get(tnObject);

                            // Only the layout shape Toast.makeText produces is handled: a
                            // LinearLayout whose first child is a TextView. Any other custom view
                            // is left alone.
                            if (toastObject instanceof LinearLayout) {
                                LinearLayout linearLayout = (LinearLayout) toastObject;
                                View childView = linearLayout.getChildAt(0);
                                if (childView instanceof TextView) {
                                    TextView textView = (TextView) linearLayout.getChildAt(0);
                                    String text = textView.getText().toString();
                                    String appName = getAppName();

                                    // Strip the "AppName:" prefix that some systems add to toasts
                                    if (text.length() > 1 && (text.startsWith(
                                            String.format("%s:", appName)) || text.startsWith(
                                            String.format("%s\uff1a", appName)))) {
                                        // For example, with appName "Demo" and text "Demo：Hi",
                                        // substring(5) gives "Hi". The ASCII colon and the
                                        // fullwidth colon U+FF1A are each one char, so
                                        // appName.length() + 1 removes the prefix in either case.
                                        textView.setText(text.substring(appName.length() + 1));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any reflection or view error turns rewriting off from now on; the call is
                    // still forwarded below.
                    e.printStackTrace();
                    mEncounterError = true;
                }
            }
            // Reached for every method, intercepted or not.
            onInvokeResult = method.invoke(mProxyObject, args);
            return onInvokeResult;
        }

    }

}
