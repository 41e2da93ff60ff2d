/*
 * Tests the square, its channels and the pages a moment leads to, under Robolectric. openSquare
 * builds a themed bare AppCompatActivity, gets the square fragment from its route and commits it
 * into the content view, so tests drive it as the scene home would host it; next takes the next
 * activity start the application recorded. Tests poll with waitFor for known moment texts, then
 * click tabs, like buttons and share icons and check counts, colours and recorded shares. The
 * same-city test first starts the main screen with a device location and grants location
 * permissions so the channel has a city to list.
 */
package com.bralatec.module_dynamic;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.umeng.socialize.ShareAction;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterDynamic;
import com.bralatec.module_dynamic.ui.MomentDetailActivity;
import com.bralatec.module_dynamic.ui.topic.TopicActivity;
import com.bralatec.module_main.MainScreenTest;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_publish.R;
import com.bralatec.module_search.SearchTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The square and its same-city channel, a moment's page with its like, comments and rewards, topic and place pages. */
@RunWith(AppTestRunner.class)
public class SquareTest {

    @Test
    public void squareOpensOnTheTimelineOfMoments() {
        AppTestRunner.SignIn.asLily();
        ActivityController<AppCompatActivity> host = openSquare();
        // Both timeline texts must be shown, which shows the square opened on its timeline
        // channel.
        waitFor(() -> SearchTest.shown(host.get().getWindow().getDecorView(), "Who wants to practise speaking this weekend?") != null
                && SearchTest.shown(host.get().getWindow().getDecorView(), "Finished my first English movie without subtitles!") != null);
        host.pause().stop().destroy();
    }

    /** After a switch, the channel left behind keeps a colour the bar does not have. */
    @Test
    public void aChannelLeftBehindStaysReadableOnTheBar() {
        AppTestRunner.SignIn.asLily();
        ActivityController<AppCompatActivity> host = openSquare();
        TabLayout bar = host.get().findViewById(R.id.tabLayout);
        // Switches to the second channel by clicking its tab view, as a tap would.
        bar.getTabAt(1).view.performClick();
        // The first tab uses a custom view whose tvTab text carries the channel colour; its colour
        // is checked after it loses selection.
        TextView left = bar.getTabAt(0).getCustomView().findViewById(R.id.tvTab);
        // the bar fills its own background colour; without one it shows the white page
        int under = bar.getBackground() instanceof MaterialShapeDrawable
                ? ((MaterialShapeDrawable) bar.getBackground()).getFillColor().getDefaultColor() : Color.WHITE;
        // Equal colours would make the channel name left behind invisible on the bar.
        assertNotEquals(under, left.getCurrentTextColor());
        host.pause().stop().destroy();
    }

    @Test
    public void sameCityChannelListsTheMomentsOfTheCityLocated() {
        // The device's position; the map provider is the one the backend's app settings name, which the main screen
        // applies past the study archive.
        AppTestRunner.DeviceLocation.inShanghai();
        ActivityController<MainActivity> main = MainScreenTest.startPastTheStudyArchive();
        // Granted before the square opens so the same-city channel can read the position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        ActivityController<AppCompatActivity> host = openSquare();

        AppTestRunner.MainLooper.pause();
        ((TabLayout) host.get().findViewById(R.id.tabLayout)).getTabAt(2).view.performClick();
        // Shanghai's two moments: the park's first, Raffles City's below it.
        waitFor(() -> {
            // The city list is looked up again on each poll, since it exists only once the
            // channel's page is built.
            RecyclerView city = host.get().findViewById(com.hyphenate.easeim.R.id.chatmate_moment_city_remainder_recycle);
            // Two items with the park moment shown mark the first load as complete.
            return city != null && city.getAdapter().getItemCount() == 2
                    && SearchTest.shown(city, "Our speaking club met at the park today.") != null;
        });
        // A pull-to-refresh shows them once, not once more below.
        RecyclerView city = host.get().findViewById(com.hyphenate.easeim.R.id.chatmate_moment_city_remainder_recycle);
        // The cast relies on the list sitting directly inside the SmartRefreshLayout.
        SmartRefreshLayout pull = (SmartRefreshLayout) city.getParent();
        // autoRefresh starts a pull-to-refresh as if the list were dragged down.
        pull.autoRefresh();
        // Waiting first for the state to leave None and then to return makes sure a refresh really
        // ran and ended, instead of passing on the idle state before it starts.
        waitFor(() -> pull.getState() != RefreshState.None);
        waitFor(() -> pull.getState() == RefreshState.None);
        // Still two items: the refresh replaced the list instead of appending the same moments
        // again.
        assertEquals(2, city.getAdapter().getItemCount());
        host.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** A like from a moment's own row in the square's list counts there (the row reads the answer "OK"). */
    @Test
    public void aMomentsRowInTheSquareTakesALike() {
        AppTestRunner.SignIn.asLily();
        ActivityController<AppCompatActivity> host = openSquare();
        waitFor(() -> SearchTest.shown(host.get().getWindow().getDecorView(), "Who wants to practise speaking this weekend?") != null);
        // Child 1 of the timeline list is the row for the moment checked below.
        RecyclerView list = host.get().findViewById(com.hyphenate.easeim.R.id.chatmate_moment_timeline_remainder_recycle);
        assertNotNull(SearchTest.shown(list.getChildAt(1), "Who wants to practise speaking this weekend?"));
        // The count is read before the click so the expected value is one more, e.g. "3" becomes
        // "4"; Integer.parseInt needs the text to be a plain number.
        String before = ((TextView) list.getChildAt(1).findViewById(R.id.common_tv_video_drama_like_num)).getText().toString();
        list.getChildAt(1).findViewById(R.id.common_ll_video_drama_like).performClick();
        waitFor(() -> String.valueOf(Integer.parseInt(before) + 1).contentEquals(
                ((TextView) list.getChildAt(1).findViewById(R.id.common_tv_video_drama_like_num)).getText()));
        host.pause().stop().destroy();
    }

    /** The follow channel of a user who follows no one invites friends: a tap on WeChat shares the user's card to WeChat at once. */
    @Test
    public void followChannelSharesTheUserToWeChatAtOnce() {
        AppTestRunner.SignIn.asLily();
        ActivityController<AppCompatActivity> host = openSquare();
        AppTestRunner.MainLooper.pause();
        ((TabLayout) host.get().findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        // The WeChat icon appears only once the follow channel's invite view is shown.
        waitFor(() -> host.get().findViewById(R.id.iv_weixin) != null && host.get().findViewById(R.id.iv_weixin).isShown());
        // sharedSoFar grows with every share; its size before the tap is the index the new share
        // will take, so get(before) reads exactly that one.
        int before = ShareAction.sharedSoFar().size();
        host.get().findViewById(R.id.iv_weixin).performClick();
        waitFor(() -> ShareAction.sharedSoFar().size() > before);
        String shared = ShareAction.sharedSoFar().get(before);
        // The share must name the WEIXIN platform and carry the signed-in user's share path; the
        // shared text doubles as the failure message.
        assertTrue(shared, shared.contains("platform=WEIXIN") && shared.contains("/share/user/1001"));
        host.pause().stop().destroy();
    }

    /** The square, as the scene home's square tab builds it. */
    public static ActivityController<AppCompatActivity> openSquare() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // Theme set before setup, as the views inflated during setup need AppTheme.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        Fragment square = (Fragment) RouteCenter.navigate("/dynamic/square");
        // commitNow attaches the fragment before returning, so callers can search its views at
        // once, though its data still arrives later.
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, square).commitNow();
        return host;
    }

    /**
     * Reads the next activity start recorded by Robolectric's application shadow; Robolectric
     * gives null when none is queued.
     */
    private static Intent next() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started;
    }

    @Test
    public void momentPageShowsCommentsAndRewardsAndTakesALike() {
        AppTestRunner.SignIn.asLily();
        // As a moment row's tap does.
        RouterDynamic.navigateDynamicDetailScreen("4002");
        // The route call above recorded the start, and next() reads it back here.
        Intent started = next();
        assertEquals(MomentDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MomentDetailActivity> detail = Robolectric.buildActivity(MomentDetailActivity.class, started).setup();
        View root = detail.get().getWindow().getDecorView();
        // Waits for both the moment's text and one of its comments.
        waitFor(() -> SearchTest.shown(root, "Who wants to practise speaking this weekend?") != null
                && SearchTest.shown(root, "Count me in! Saturday morning?") != null);
        TextView likes = detail.get().findViewById(R.id.tv_photo_like_num);
        String before = likes.getText().toString();
        detail.get().findViewById(R.id.ll_photo_like).performClick();
        // Polls for any change, then checks it is exactly one more, so a count that moved another
        // way fails.
        waitFor(() -> !before.contentEquals(likes.getText()));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(likes.getText().toString()));
        detail.pause().stop().destroy();
    }

    @Test
    public void topicAndPlacePagesListTheirMoments() {
        AppTestRunner.SignIn.asLily();
        // As a moment's topic label does, then its place.
        RouteCenter.getPostcard("/dynamic/topic").withString("topic_id", "6001").withString("address_name", "SpeakingClub").navigation();
        ActivityController<TopicActivity> topic = Robolectric.buildActivity(TopicActivity.class, next()).setup();
        waitFor(() -> SearchTest.shown(topic.get().getWindow().getDecorView(), "Our speaking club met at the park today.") != null);
        assertEquals("#SpeakingClub", ((TextView) topic.get().findViewById(R.id.tv_topic_name)).getText().toString());
        assertEquals(View.GONE, topic.get().findViewById(R.id.ivDel).getVisibility()); // no delete mark over a row's 关注
        topic.pause().stop().destroy();

        // Only address_name is passed this time, and the same activity is expected to list the
        // park moment as a place page.
        RouteCenter.getPostcard("/dynamic/topic").withString("address_name", "People's Park").navigation();
        ActivityController<TopicActivity> place = Robolectric.buildActivity(TopicActivity.class, next()).setup();
        waitFor(() -> SearchTest.shown(place.get().getWindow().getDecorView(), "Our speaking club met at the park today.") != null);
        place.pause().stop().destroy();
    }
}
