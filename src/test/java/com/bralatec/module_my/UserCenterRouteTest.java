package com.bralatec.module_my;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.module_login.R;
import com.bralatec.module_my.activity.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** A user's profile: the app's user-centre route starts the profile screen, which shows that user from the backend. */
@RunWith(AppTestRunner.class)
public class UserCenterRouteTest {

    @Test
    public void userCenterRouteShowsTheUserFromTheBackend() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();

        // As an avatar click does: another user's id (Tom in the backend's users).
        RouterUserCenter.navigateUserCenterScreen("1002");

        Intent started = app.getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<UserCenterActivity> screen = Robolectric.buildActivity(UserCenterActivity.class, started).setup();
        TextView name = screen.get().findViewById(R.id.tvName);
        waitFor(() -> "Tom".contentEquals(name.getText()));
        assertEquals("Tom", name.getText().toString());
        screen.pause().stop().destroy();
    }
}
