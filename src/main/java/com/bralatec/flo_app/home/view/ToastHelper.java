/*
 * Shows toasts through the application context, either as the platform's plain text toast or as a
 * layout with an icon above the message. The success and error helpers pass a fixed icon and
 * centred gravity to the five-argument showToast, which drops repeats and records what it showed
 * in static fields shared by every caller.
 */
package com.bralatec.flo_app.home.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatec.flo_app.App;
import com.bralatec.flo_app.R;

public class ToastHelper {

   /**
    * Text and time of the last toast from the five-argument showToast; the one-argument showToast
    * neither checks nor updates them.
    */
   private static String lastToast = "";
   private static long lastToastTime;

   public static void showSuccessToast(String message) {
      showToast(message, Toast.LENGTH_SHORT, R.mipmap.icon_success, Gravity.CENTER);
   }

   public static void showErrorToast(String message) {
      showToast(message, Toast.LENGTH_SHORT, R.mipmap.icon_error, Gravity.CENTER);
   }

   public static void showErrorToast(String message, int duration, View.OnAttachStateChangeListener listener) {
      showToast(message, duration, R.mipmap.icon_error, Gravity.CENTER, listener);
   }

   public static void showToast(String message) {
      Toast.makeText(App.context(), message, Toast.LENGTH_SHORT).show();
   }

   public static void showToast(String message, int duration, int drawableTopResId, int gravity) {
      showToast(message, duration, drawableTopResId, gravity, null);
   }

   public static void showToast(String message, int duration, int drawableTopResId, int gravity,
                                View.OnAttachStateChangeListener listener) {

      // Null or empty text shows nothing and leaves the repeat record unchanged.
      if (TextUtils.isEmpty(message)) {
         return;
      }

      long currentTimeMillis = System.currentTimeMillis();
      // The match ignores case, so "Saved" at 0 ms then "saved" at 2000 ms is dropped, while at
      // 3000 ms it shows.
      if (message.equalsIgnoreCase(lastToast) && Math.abs(currentTimeMillis - lastToastTime) <= 2500) {
         return;
      }
      if (drawableTopResId != 0) {
         View inflate = LayoutInflater.from(App.context()).inflate(R.layout.view_base_toast, null);
         TextView tvContent = inflate.findViewById(R.id.tv_content);
         tvContent.setText(message);
         tvContent.setCompoundDrawablesWithIntrinsicBounds(0, drawableTopResId, 0, 0);

         if (listener != null) {
            inflate.addOnAttachStateChangeListener(listener);
         }

         Toast toast = new Toast(App.context());
         toast.setView(inflate);
         // Centred toasts get no offset; any other gravity is moved 35 pixels along y.
         if (gravity == Gravity.CENTER) {
            toast.setGravity(gravity, 0, 0);
         } else {
            toast.setGravity(gravity, 0, 35);
         }
         toast.setDuration(duration);
         toast.show();
      } else {
         // A zero icon id gives a plain toast that ignores duration, gravity and listener and
         // always uses LENGTH_SHORT.
         Toast.makeText(App.context(), message, Toast.LENGTH_SHORT).show();
      }
      lastToast = message;
      lastToastTime = System.currentTimeMillis();

   }
}
