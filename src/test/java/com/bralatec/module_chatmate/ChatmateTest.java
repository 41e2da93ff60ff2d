package com.bralatec.module_chatmate;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_chatmate.ui.activity.ChatmateDriftCityActivity;
import com.bralatec.module_chatmate.ui.activity.ChatmateFindMateFilterActivity;
import com.bralatec.module_chatmate.ui.activity.ChatmateFinderActivityV2;
import com.bralatec.module_chatmate.ui.activity.ChatmateMoreGroupActivity;
import com.bralatec.module_search.SearchTest;
import com.hyphenate.easeim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** The chat-mate finder (F1), its drift city (F2) and more chat groups (F3). */
@RunWith(AppTestRunner.class)
public class ChatmateTest {

    @Test
    public void finderDealsOtherUsersAndASkipIsNotDealtAgain() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // As the read & write page's chat-mate entry does.
        RouteCenter.navigate("/chatmate/find");
        Intent started = app.getNextStartedActivity();
        assertEquals(ChatmateFinderActivityV2.class.getName(), started.getComponent().getClassName());
        ActivityController<ChatmateFinderActivityV2> screen = Robolectric.buildActivity(ChatmateFinderActivityV2.class, started).setup();
        RecyclerView cards = screen.get().findViewById(R.id.chatmateRv);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() >= 2 && cards.getChildCount() > 0);
        TextView name = cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.chatmateTvNickname);
        assertFalse("Lily".contentEquals(name.getText()));

        int dealt = NetDataImpl.getInstance().findMateRandom().blockingFirst().size();
        int before = cards.getAdapter().getItemCount();
        screen.get().findViewById(R.id.chatMateIvDislike).performClick();
        waitFor(() -> cards.getAdapter().getItemCount() == before - 1);

        // The backend no longer deals the skipped user.
        waitFor(() -> NetDataImpl.getInstance().findMateRandom().blockingFirst().size() == dealt - 1);
        screen.pause().stop().destroy();
    }

    @Test
    public void moreGroupsStartedAsTheSystemWouldListsGroups() {
        AppTestRunner.SignIn.asLily();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ChatmateMoreGroupActivity.class.getName());
        ActivityController<ChatmateMoreGroupActivity> screen = Robolectric.buildActivity(ChatmateMoreGroupActivity.class, intent).setup();
        waitFor(() -> SearchTest.shown(screen.get().getWindow().getDecorView(), "English Corner") != null);
        assertTrue(SearchTest.shown(screen.get().getWindow().getDecorView(), "Movie Lovers") != null);
        screen.pause().stop().destroy();
    }

    @Test
    public void driftCityListsTheBackendsCitiesAndThePickShowsOnTheFilter() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        app.grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        ActivityController<ChatmateFindMateFilterActivity> filter = Robolectric.buildActivity(ChatmateFindMateFilterActivity.class).setup();
        TextView drift = filter.get().findViewById(R.id.chatmateLinLocationDrift);
        waitFor(() -> drift.isShown());
        drift.performClick();
        Intent started = app.getNextStartedActivity();
        assertEquals(ChatmateDriftCityActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ChatmateDriftCityActivity> cities = Robolectric.buildActivity(ChatmateDriftCityActivity.class, started).setup();
        // The hot cities are the cities the backend's users live in.
        waitFor(() -> SearchTest.shown(cities.get().getWindow().getDecorView(), "Beijing") != null);
        TextView beijing = (TextView) SearchTest.shown(cities.get().getWindow().getDecorView(), "Beijing");
        ((android.view.View) beijing.getParent()).performClick();
        waitFor(() -> cities.get().isFinishing() && "Beijing".contentEquals(drift.getText()));
        cities.pause().stop().destroy();
        filter.pause().stop().destroy();
    }
}
