/*
 * Checks moment lists under Robolectric: the signed-in user's own moments opened by route, the
 * picture viewer a moment opens, and another user's moments and the user's own likes shown as
 * fragments in a bare host activity. summaries joins the summary texts of the attached rows so
 * tests can poll with waitFor for known moment texts, and show builds the user-moments-or-likes
 * fragment from a bundle and commits it at once. Screens are torn down at the end of each test.
 */
package com.bralatec.module_dynamic;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_login.ui.activity.ViewPagerActivity;
import com.bralatec.module_my.activity.MyPublishActivity;
import com.bralatec.module_publish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Moment lists: my moments from the Me slot and a user's moments and likes. */
@RunWith(AppTestRunner.class)
public class MomentsTest {

    /** The summaries the list shows, in order. */
    static String summaries(RecyclerView list) {
        // Only children currently attached are read, so rows scrolled out of the list are absent
        // from the result.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView summary = list.getChildAt(i).findViewById(R.id.tv_summary);
            // Rows without a summary view are skipped; each text ends with '|', e.g. rows "A" and
            // "B" give "A|B|".
            if (summary != null) out.append(summary.getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void meSlotPublishOpensMyMomentsFromTheBackend() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();

        // As the Me slot's "publish" entry does.
        RouteCenter.navigate("/user/publish");

        Intent started = app.getNextStartedActivity();
        assertEquals(MyPublishActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MyPublishActivity> screen = Robolectric.buildActivity(MyPublishActivity.class, started).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        // list != null covers a layout that lacks the id; both moments must have arrived before
        // the check.
        waitFor(() -> list != null && summaries(list).contains("Our speaking club met at the park today.")
                && summaries(list).contains("Finished my first English movie without subtitles!"));
        // A positive height shows the list was laid out on screen, not just filled.
        assertTrue(list.getHeight() > 0);
        screen.pause().stop().destroy();
    }

    @Test
    public void aMomentsPictureInMyMomentsOpensTheViewerShowingIt() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/user/publish");
        ActivityController<MyPublishActivity> screen = Robolectric.buildActivity(MyPublishActivity.class, app.getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        waitFor(() -> list != null && summaries(list).contains("Our speaking club met at the park today."));
        android.view.View picture = null;
        // Scans attached rows for the first left image that is shown, stopping once one is found.
        for (int i = 0; i < list.getChildCount() && picture == null; i++) {
            android.view.View left = list.getChildAt(i).findViewById(com.bralatec.lib_common.R.id.search_item_image_left);
            picture = left != null && left.isShown() ? left : null;
        }
        // The click is expected to start the viewer through startActivity, read back from the
        // queue below.
        picture.performClick();

        Intent viewer = app.getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The extra holds one URL, built from the flo.base_url system property plus
        // files/picture.png; String.valueOf of a one-item list gives "[url]".
        assertEquals("[" + System.getProperty("flo.base_url") + "files/picture.png]", String.valueOf(viewer.getStringArrayListExtra("image_urls")));
        // Position 0 selects the first and only picture in the viewer.
        assertEquals(0, viewer.getIntExtra("image_position", -1));
        // the viewer shows the picture the stand-in serves
        ActivityController<ViewPagerActivity> pager = Robolectric.buildActivity(ViewPagerActivity.class, viewer).setup();
        ViewGroup pages = pager.get().findViewById(com.bralatec.module_login.R.id.viewPager);
        // Waits for the first page to hold a drawable, as the picture loads asynchronously; the
        // cast expects the pager's pages to be ImageViews.
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        // A positive intrinsic width shows a real decoded image, not an empty placeholder.
        assertTrue(((ImageView) pages.getChildAt(0)).getDrawable().getIntrinsicWidth() > 0);
        pager.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    @Test
    public void userMomentsListsTheirMomentsAndALikeShowsInMyLikes() {
        AppTestRunner.SignIn.asLily();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme must be set before setup, because views inflated during setup read AppTheme's
        // attributes.
        host.get().setTheme(R.style.AppTheme);
        host.setup();

        // Another user's moments page, as the profile screen builds it.
        RecyclerView theirs = show(host.get(), "1002", 1);
        waitFor(() -> summaries(theirs).contains("Who wants to practise speaking this weekend?"));
        // Likes the first row, whose count is expected to become 2.
        theirs.getChildAt(0).findViewById(R.id.iv_dynamic_like_icon).performClick();
        waitFor(() -> "2".contentEquals(((TextView) theirs.getChildAt(0).findViewById(R.id.tv_dynamic_like_num)).getText()));

        // My likes page now holds that moment.
        RecyclerView mine = show(host.get(), UserManager.getInstance().getUserIdString(), 2);
        waitFor(() -> summaries(mine).contains("Who wants to practise speaking this weekend?"));
        host.pause().stop().destroy();
    }

    /**
     * Fills args through buildChildPageBundleInternal, gets the fragment from the route and
     * replaces the host's content with commitNow, so the fragment is attached before returning;
     * each call replaces the previous page.
     */
    private static RecyclerView show(AppCompatActivity host, String userId, int pageType) {
        Bundle args = new Bundle();
        PageArgsConstants.UserCenterConstants.buildChildPageBundleInternal(args, userId, pageType, true);
        Fragment page = (Fragment) RouteCenter.navigate("/dynamic/user-moments-or-likes-frag", args);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
        // The fragment's view is polled for before its list is searched.
        waitFor(() -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerView);
    }
}
