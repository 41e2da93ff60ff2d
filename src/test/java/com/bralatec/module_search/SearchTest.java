/*
 * These tests drive the search screens under Robolectric as a signed-in user. openSearch routes to
 * the search home, checks that the started intent names SearchMainActivity, and builds that
 * activity from the intent. Each test then polls with waitFor until the recursive shown lookup
 * finds, or no longer finds, the expected texts. Finally it tears the controllers down with pause,
 * stop, destroy. The shared app field is only set by openSearch, so each test must call it before
 * reading started activities.
 */
package com.bralatec.module_search;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_search.activity.SearchMainActivity;
import com.bralatec.module_search.activity.TopRankingListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Search: the search home with its hot lists and guesses, a keyword's results, the ranking lists. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    /**
     * Null until openSearch runs; moreOpensTheRankingLists pops the ranking screen's intent from
     * it.
     */
    private ShadowApplication app;

    private ActivityController<SearchMainActivity> openSearch() {
        app = AppTestRunner.SignIn.asLily();
        // As the home feed's search icon does.
        RouteCenter.navigate("/search/home");
        // Pops the intent the route started; building from it hands the activity the route's
        // extras.
        Intent started = app.getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchMainActivity.class, started).setup();
    }

    /** A shown text view holding the text, or null. */
    public static View shown(View root, String text) {
        // Returning null here cuts off the whole subtree, since children of a view that is not
        // shown are not shown either.
        if (!root.isShown()) return null;
        // Matches by contains, so "Who wants to practise" finds the full moment text.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            // Depth-first in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchHomeShowsHotListsAndGuesses() {
        ActivityController<SearchMainActivity> screen = openSearch();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> shown(root, "Friends") != null && shown(root, "SpeakingClub") != null
                && shown(root, "Who wants to practise speaking this weekend?") != null);
        screen.pause().stop().destroy();
    }

    @Test
    public void keywordSearchShowsTheMatchingMoment() {
        ActivityController<SearchMainActivity> screen = openSearch();
        EditText box = screen.get().findViewById(R.id.etSearch);
        box.setText("speaking");
        // The backend's suggestion for the typed word, tapped.
        androidx.recyclerview.widget.RecyclerView suggestions = screen.get().findViewById(R.id.search_main_keyword_recycler);
        // Suggestions arrive asynchronously, so the first row exists only after the poll succeeds.
        waitFor(() -> suggestions.getChildCount() > 0);
        suggestions.getChildAt(0).findViewById(R.id.search_keyword_item_parent).performClick();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> shown(root, "Our speaking club met at the park today.") != null);
        // The home's hot moment vanishing proves the results replaced the home content, not just
        // added to it.
        waitFor(() -> shown(root, "Who wants to practise") == null);

        // "English" typed, and its suggestion "Spoken English" tapped: 综合 lists the group English Corner, and so does
        // the 英语角 tab, row by row.
        box.setText("English");
        // Clicks inside the poll and returns true only after clicking, so exactly one suggestion
        // is tapped once it appears.
        waitFor(() -> {
            for (int i = 0; i < suggestions.getChildCount(); i++) {
                if (shown(suggestions.getChildAt(i), "Spoken English") != null) {
                    suggestions.getChildAt(i).findViewById(R.id.search_keyword_item_parent).performClick();
                    return true;
                }
            }
            return false;
        });
        // getGlobalVisibleRect is true only when part of the view lies inside the window, which is
        // a stricter check than being shown.
        waitFor(() -> shown(root, "English Corner") != null && shown(root, "English Corner").getGlobalVisibleRect(new Rect()));
        ((ViewPager) screen.get().findViewById(R.id.search_viewpager)).setCurrentItem(7);
        waitFor(() -> {
            // Looked up on every poll because the group list is null until the pager has built
            // that page.
            androidx.recyclerview.widget.RecyclerView groups = screen.get().findViewById(R.id.search_group_recyclerview);
            return groups != null && groups.getChildCount() > 0 && shown(groups.getChildAt(0), "English Corner") != null
                    && shown(groups.getChildAt(0), "Chat") != null;
        });
        screen.pause().stop().destroy();
    }

    @Test
    public void moreOpensTheRankingLists() {
        ActivityController<SearchMainActivity> screen = openSearch();
        // Waiting for the hot list ensures the home has loaded before its more button is tapped.
        waitFor(() -> shown(screen.get().getWindow().getDecorView(), "Friends") != null);
        screen.get().findViewById(R.id.remen_more).performClick();
        Intent started = app.getNextStartedActivity();
        assertEquals(TopRankingListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<TopRankingListActivity> ranking = Robolectric.buildActivity(TopRankingListActivity.class, started).setup();
        Activity list = ranking.get();
        waitFor(() -> shown(list.getWindow().getDecorView(), "The Crown") != null);
        // Closes the ranking screen before the search screen, the reverse of the order they were
        // opened.
        ranking.pause().stop().destroy();
        screen.pause().stop().destroy();
    }
}
