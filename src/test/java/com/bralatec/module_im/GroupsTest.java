package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_im.ui.activity.EnglishCornerActivity;
import com.hyphenate.easeim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** Chat groups: the English corner (I6). */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GroupsTest {

    @Test
    public void englishCornerShowsTheJoinRequestsMyGroupsAndTheRecommendedGroups() {
        ShadowApplication app = SignIn.asLily();
        RouteCenter.navigate("/message/english_corner"); // as the messages slot's shortcut does
        Intent started = app.getNextStartedActivity();
        assertEquals(EnglishCornerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<EnglishCornerActivity> corner = Robolectric.buildActivity(EnglishCornerActivity.class, started).setup();
        idle();

        RecyclerView notices = corner.get().findViewById(R.id.im_group_notify_rv);
        RecyclerView mine = corner.get().findViewById(R.id.im_group_my_joined_rv);
        waitFor(() -> notices.getChildCount() == 1 && mine.getChildCount() == 2);
        assertEquals("Movie Lovers", text(notices, 0, R.id.im_group_name));
        assertEquals("Anna", text(notices, 0, R.id.im_group_notify_tip_name));
        assertEquals("English Corner", text(mine, 0, R.id.im_group_find_name));
        assertEquals("Movie Lovers", text(mine, 1, R.id.im_group_find_name));

        RecyclerView recommended = corner.get().findViewById(R.id.imGroupFindRecyclerview);
        waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 4);
        corner.pause().stop().destroy();
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
