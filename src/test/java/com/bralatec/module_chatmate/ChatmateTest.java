/*
 * Drives the chat-mate screens under Robolectric against the backend the runner signs into. Most
 * tests sign a user in, start a screen from a route or a hand-built Intent, and poll the main
 * looper with waitFor until the asynchronous load shows the expected cards, names or cities. The
 * finder test checks that a skip removes a card on screen and also shrinks what findMateRandom
 * returns. The drift-city tests go from the filter screen to the city list and back, and check the
 * location request on a first open. The last test calls the view model directly and watches its
 * LiveData notifiers. Screens are paused, stopped and destroyed at the end so no activity outlives
 * its test.
 */
package com.bralatec.module_chatmate;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.vm.CommonChatMateViewModel;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** The chat-mate finder, its drift city and more chat groups. */
@RunWith(AppTestRunner.class)
public class ChatmateTest {

    @Test
    public void finderDealsOtherUsersAndASkipIsNotDealtAgain() {
        // asLily returns the application shadow, whose queue of recorded activity starts the route
        // call below feeds.
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // As the read & write page's chat-mate entry does.
        RouteCenter.navigate("/chatmate/find");
        // Robolectric records the start instead of launching it, so the activity is built from
        // that recorded intent and gets the same extras the route put in.
        Intent started = app.getNextStartedActivity();
        assertEquals(ChatmateFinderActivityV2.class.getName(), started.getComponent().getClassName());
        ActivityController<ChatmateFinderActivityV2> screen = Robolectric.buildActivity(ChatmateFinderActivityV2.class, started).setup();
        RecyclerView cards = screen.get().findViewById(R.id.chatmateRv);
        // Waits for at least two cards and one laid-out child, since the adapter fills
        // asynchronously and a card's name view is read next; with two cards the skip below still
        // leaves one.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() >= 2 && cards.getChildCount() > 0);
        // The last attached child is a sample dealt card, and the signed-in user must not be dealt
        // to herself.
        TextView name = cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.chatmateTvNickname);
        assertFalse("Lily".contentEquals(name.getText()));

        // Reads the backend's current deal size straight from the data layer, blocking, as the
        // baseline for after the skip; e.g. 3 users dealt now means 2 expected once the skip is
        // stored.
        int dealt = NetDataImpl.getInstance().findMateRandom().blockingFirst().size();
        // The count is taken before the click because the adapter drops the card asynchronously.
        int before = cards.getAdapter().getItemCount();
        screen.get().findViewById(R.id.chatMateIvDislike).performClick();
        waitFor(() -> cards.getAdapter().getItemCount() == before - 1);

        // The backend no longer deals the skipped user.
        waitFor(() -> NetDataImpl.getInstance().findMateRandom().blockingFirst().size() == dealt - 1);
        // Runs the rest of the lifecycle so the activity does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void moreGroupsStartedAsTheSystemWouldListsGroups() {
        AppTestRunner.SignIn.asLily();
        // An explicit intent with no extras, as a system launch would send, so the screen must
        // list groups without any route arguments.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ChatmateMoreGroupActivity.class.getName());
        ActivityController<ChatmateMoreGroupActivity> screen = Robolectric.buildActivity(ChatmateMoreGroupActivity.class, intent).setup();
        // Waits for one group name to appear; the second is then expected to be present already.
        waitFor(() -> SearchTest.shown(screen.get().getWindow().getDecorView(), "English Corner") != null);
        assertTrue(SearchTest.shown(screen.get().getWindow().getDecorView(), "Movie Lovers") != null);
        screen.pause().stop().destroy();
    }

    @Test
    public void driftCityListsTheBackendsCitiesAndThePickShowsOnTheFilter() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // Granted before setup so the filter screen finds the location permissions already held.
        app.grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        ActivityController<ChatmateFindMateFilterActivity> filter = Robolectric.buildActivity(ChatmateFindMateFilterActivity.class).setup();
        TextView drift = filter.get().findViewById(R.id.chatmateLinLocationDrift);
        waitFor(() -> drift.isShown());
        drift.performClick();
        // The click starts the city list through startActivity, and the recorded intent is used to
        // build it so it carries whatever the filter screen put in.
        Intent started = app.getNextStartedActivity();
        assertEquals(ChatmateDriftCityActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ChatmateDriftCityActivity> cities = Robolectric.buildActivity(ChatmateDriftCityActivity.class, started).setup();
        // The hot cities are the cities the backend's users live in.
        waitFor(() -> SearchTest.shown(cities.get().getWindow().getDecorView(), "Beijing") != null);
        // The cast relies on the matched view being a TextView; its parent is the row whose click
        // picks the city.
        TextView beijing = (TextView) SearchTest.shown(cities.get().getWindow().getDecorView(), "Beijing");
        ((android.view.View) beijing.getParent()).performClick();
        // The pick must both finish the city list and show the city's name on the filter's drift
        // entry; both are polled together since neither is immediate.
        waitFor(() -> cities.get().isFinishing() && "Beijing".contentEquals(drift.getText()));
        cities.pause().stop().destroy();
        filter.pause().stop().destroy();
    }

    @Test
    public void driftCityAsksForLocationOnItsFirstOpenAndLocatesOnceAllowed() {
        // The device's position; the map provider is the one the main screen applies past the study archive.
        AppTestRunner.DeviceLocation.inShanghai();
        ActivityController<com.bralatec.module_main.ui.MainActivity> main = com.bralatec.module_main.MainScreenTest.startPastTheStudyArchive();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Empties the queue of activity starts the main screen recorded, so leftovers from it
        // cannot be mistaken for later ones.
        while (app.getNextStartedActivity() != null) {
        }
        // Built with no intent and no permissions granted, so this is the screen's first open.
        ActivityController<ChatmateDriftCityActivity> cities = Robolectric.buildActivity(ChatmateDriftCityActivity.class).setup();
        // Never asked before: the screen asks for location (the system's permission screen)
        ShadowActivity.PermissionsRequest ask = shadowOf(cities.get()).getLastRequestedPermission();
        assertNotNull(ask);
        // and once the person taps allow, it shows the city it is in.
        app.grantPermissions(ask.requestedPermissions);
        // Robolectric does not answer a permission request by itself, so the result is delivered
        // by hand; a new int array is all zeros, which is PERMISSION_GRANTED for each requested
        // permission.
        cities.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        TextView current = cities.get().findViewById(R.id.chatmateTvCurrentCity);
        // The current-city text is filled asynchronously once a location is resolved, so it is
        // polled for the Shanghai position set above.
        waitFor(() -> current.getText().toString().contains("Shanghai"));
        cities.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** Tom's received applications, asked for by page, size and his chat mate, come to the received observers, not the applied ones. */
    @Test
    public void receivedApplicationsByPageAndSizeComeToTheReceivedObservers() {
        // Signs in as user 1002, whose received applications are asked for below.
        AppTestRunner.SignIn.as("13800000002", "abcdef", "1002");
        CommonChatMateViewModel model = new CommonChatMateViewModel();
        // A one-element array lets the lambdas set a flag, since locals they capture must be
        // effectively final.
        boolean[] received = {false};
        // Both the success and the error notifier set the flag, so the wait ends whichever way the
        // request answers; the test checks where the answer goes, not its content.
        model.receivedChatMateUserNotifier.observeForever(list -> received[0] = true);
        model.receivedChatMateUserErrorNotifier.observeForever(e -> received[0] = true);
        model.getMyReceivedApplyingChatMateList(1, 10, "9701");
        waitFor(() -> received[0]);
        // The applied notifiers must stay unset, which shows the answer went to the received side
        // alone.
        assertNull(model.appliedChatMateUserNotifier.getValue());
        assertNull(model.appliedChatMateUserErrorNotifier.getValue());
    }
}
