package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Same fix as {@link FixLeakDialogFragment}, with the leak-free dialog and the weak listener proxy
 * also offered to dialogs that do not extend this class.
 */
public class FixLeakDialogFragmentV2 extends FixLeakDialogFragment {

    /**
     * A Dialog that wraps every listener handed to it in a {@link Weak#proxy} before storing it.
     * The fragment keeps its own listener fields, so the listeners stay alive as long as it does.
     */
    @NonNull
    public static Dialog onCreateDialogFix(@NonNull Context context, int theme) {
        return new Dialog(context, theme) {
            @Override
            public void setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
                super.setOnCancelListener((DialogInterface.OnCancelListener) Weak.proxy(listener));
            }

            @Override
            public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
                super.setOnDismissListener((DialogInterface.OnDismissListener) Weak.proxy(listener));
            }

            @Override
            public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
                super.setOnShowListener((DialogInterface.OnShowListener) Weak.proxy(listener));
            }
        };
    }

    public static class Weak {

        /**
         * A proxy with all interfaces of listener that forwards calls while listener is still
         * reachable elsewhere, and does nothing once it has been collected. The caller must keep
         * listener referenced for as long as it should be called. null gives null.
         */
        @Nullable
        public static Object proxy(@Nullable Object listener) {
            if (listener == null || Proxy.isProxyClass(listener.getClass())) {
                return listener;
            }
            Set<Class<?>> interfaces = new LinkedHashSet<>();
            for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
                for (Class<?> i : c.getInterfaces()) {
                    interfaces.add(i);
                }
            }
            final WeakReference<Object> ref = new WeakReference<>(listener);
            return Proxy.newProxyInstance(listener.getClass().getClassLoader(),
                    interfaces.toArray(new Class<?>[0]), new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (method.getDeclaringClass() == Object.class) {
                                if ("equals".equals(method.getName())) return proxy == args[0];
                                if ("hashCode".equals(method.getName())) return System.identityHashCode(proxy);
                                return "Weak(" + ref.get() + ")";
                            }
                            Object real = ref.get();
                            return real == null ? null : method.invoke(real, args);
                        }
                    });
        }
    }
}
