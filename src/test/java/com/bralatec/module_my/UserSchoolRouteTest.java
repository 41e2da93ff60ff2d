package com.bralatec.module_my;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.user.UserSocialInfoEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_login.R;
import com.bralatec.module_my.activity.SchoolPickerActivity;
import com.bralatec.module_my.activity.UserSchoolActivity;
import com.bralatec.module_my.adapter.MatchSchoolAdapter;
import com.bralatec.module_my.view.LayoutTipsContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/**
 * School: the app's school route starts the school screen; its school row opens the school picker
 * with the backend's schools, and the picked school is saved to the user's profile and shown on the row.
 */
@RunWith(AppTestRunner.class)
public class UserSchoolRouteTest {

    @Test
    public void schoolRouteSavesThePickedSchoolToTheProfile() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();

        // As the profile screen and the points tasks call it: the user's social info (none yet).
        Bundle args = new Bundle();
        PageArgsConstants.UserProfileConstants.buildArgsForSchoolDetail(args, null);
        RouteCenter.navigate("/user/profile/school", args);

        Intent started = app.getNextStartedActivity();
        assertEquals(UserSchoolActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<UserSchoolActivity> school = Robolectric.buildActivity(UserSchoolActivity.class, started).setup();
        LayoutTipsContentView schoolRow = school.get().findViewById(R.id.schoolName);
        schoolRow.performClick();

        ShadowActivity.IntentForResult pick = shadowOf(school.get()).getNextStartedActivityForResult();
        assertEquals(SchoolPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ActivityController<SchoolPickerActivity> picker = Robolectric.buildActivity(SchoolPickerActivity.class, pick.intent).setup();
        RecyclerView list = picker.get().findViewById(R.id.recyclerView);
        // home/user/schools: the backend's three universities.
        waitFor(() -> ((MatchSchoolAdapter) list.getAdapter()).getData().size() == 3);
        waitFor(() -> row(list, "Peking University") != null);
        row(list, "Peking University").performClick();
        ((WidgetTopBar) picker.get().findViewById(R.id.widgetTopBar)).getRightTextView().performClick();

        // The picker saves the pick to the profile (home/user/edit) and hands it back.
        waitFor(() -> picker.get().isFinishing());
        ShadowActivity shadowPicker = shadowOf(picker.get());
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        shadowOf(school.get()).receiveResult(pick.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        assertEquals("Peking University", schoolRow.getContentText());

        UserSocialInfoEntity saved = Injection.INSTANCE.getDataRepository().getUserProfile().blockingFirst()
                .getUserEntity().getUserSocialInfo();
        assertEquals("Peking University", saved.getSchool());
        assertEquals("10001", saved.getSchoolCode());
        picker.pause().stop().destroy();
        school.pause().stop().destroy();
    }

    /** The list row showing the given name, or null while it is not laid out. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView text = child.findViewById(R.id.name);
            if (text != null && name.contentEquals(text.getText())) {
                return child;
            }
        }
        return null;
    }
}
