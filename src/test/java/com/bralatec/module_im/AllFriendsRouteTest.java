package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_im.ui.activity.AllFriendsActivity;
import com.bralatec.module_im.vm.UserFriendsViewModel;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.hyphenate.easeim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.atomic.AtomicBoolean;

/** A user's friends, followings and followers: the profile page's "following" tap starts the list on its followings tab, which shows the user the backend has as followed. */
@RunWith(AppTestRunner.class)
public class AllFriendsRouteTest {

    @Test
    public void allFriendsRouteShowsTheFollowedUsersFromTheBackend() {
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        waitFor(() -> UserManager.getInstance().isUserLogged());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        // Lily follows Tom (1002) in the backend.
        UserFriendsViewModel users = new UserFriendsViewModel();
        AtomicBoolean followed = new AtomicBoolean();
        users.followUser(false, "1002", null, result -> followed.set(result.second));
        waitFor(followed::get);

        // As the profile page's "following" tap does.
        Bundle bundle = new Bundle();
        PageArgsConstants.UserFriendsPageConstants.buildBundle(bundle, 2);
        RouteCenter.navigate("/message/all-friends", bundle);

        Intent started = app.getNextStartedActivity();
        assertEquals(AllFriendsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AllFriendsActivity> screen = Robolectric.buildActivity(AllFriendsActivity.class, started).setup();
        Fragment page = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_all_friends_container);
        ViewPager2 pager = page.requireView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem()); // opens on the tapped tab
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView list = page.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Tom", ((TextView) list.getChildAt(0).findViewById(R.id.iv_username)).getText().toString());
        screen.pause().stop().destroy();

        // Back to the backend's starting state for the other tests.
        AtomicBoolean unfollowed = new AtomicBoolean();
        users.unfollowUser(false, "1002", null, result -> unfollowed.set(result.second));
        waitFor(unfollowed::get);
    }
}
