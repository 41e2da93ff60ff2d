package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.app.UserDeviceEntity;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.module_login.vm.CommonLoginViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import stubserver.BackendServer;

import java.util.ArrayDeque;

/** What the video tests share: signing in as the main screen leaves the app, and finding the screens' views. */
final class VideoScreens {
    private VideoScreens() {
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Signs in as user 1001 and fetches the free viewing time, as the main screen does when it opens; every clip can play. */
    static void signIn() {
        AppTestRunner.SignIn.asLily();
        ContextVipHelper.fetchVipLimit();
        waitFor(ContextVipHelper::isAvailable);
    }

    /** Signs in by SMS code as the user of this phone (the code the stand-in sent), as the login screen's code tab does. */
    static void signInByCode(String phone, String userId) {
        CommonLoginViewModel login = new CommonLoginViewModel();
        login.sendVerifyCode("86", phone);
        waitFor(() -> BackendServer.lastCode(phone) != null);
        login.verifyLogin(null, "86", phone, BackendServer.lastCode(phone), new UserDeviceEntity(RuntimeEnvironment.getApplication()));
        waitFor(() -> userId.equals(UserManager.getInstance().getUserIdString()));
        while (app().getNextStartedActivity() != null) {
        }
    }

    /** Starts the activity the app asked for last, which must be of this type. */
    static <T extends Activity> ActivityController<T> startNext(Class<T> type) {
        Intent started = app().getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /** The view with this id that is on screen (pages of a pager, on screen or beside it, hold views with the same ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(Activity activity, int id) {
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v.getId() == id && v.isShown() && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect())) {
                return (T) v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return null;
    }

    /** Waits for the on-screen view with this id. */
    static <T extends View> T waitShown(Activity activity, int id) {
        waitFor(() -> shown(activity, id) != null);
        return shown(activity, id);
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
