/*
 * Robolectric tests of the message centre screen opened through the message router. Each test
 * signs in through the shared runner, lets the router record a start intent, then builds
 * MessageActivity from that intent. It polls the main looper until the pager's page fragment
 * exists and its RecyclerView has laid out rows. The first test checks which tab the page type
 * selects and the rows it shows. The second swaps the visitor adapter's data for a record with no
 * user and checks the row's name is cleared when the row is bound again.
 */
package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.message.UserViewMessageEntity;
import com.bralatec.lib_common.router.RouterMessage;
import com.bralatec.module_im.ui.MessageAiMeFragment;
import com.bralatec.module_im.adapter.VisitMeAdapter;
import com.bralatec.module_im.ui.activity.MessageActivity;
import com.hyphenate.easeim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;

/** The message centre (/message/messages): likes, comments, follows, @me and visitors from the backend. */
@RunWith(AppTestRunner.class)
public class MessageCentreTest {

    @Test
    public void messagePageOpensOnTheNamedTabWithTheBackendsRecords() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();

        // As the push handler does for an "@me" push.
        RouterMessage.INSTANCE.navigateMessagePage(RouterMessage.MESSAGE_PAGE_TYPE_AT);
        // The router only records a start on the shadow application; nothing runs until the test
        // builds the activity from this intent, so its target is checked first.
        Intent started = app.getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, started).setup();
        MessageActivity activity = screen.get();
        // The AT page type selects index 3 of the five tabs, and both the pager's current item and
        // that tab's label confirm it.
        assertEquals(3, activity.getBinding().viewPager.getCurrentItem());
        assertEquals(5, activity.getBinding().tabLayout.getTabCount());
        assertEquals("@我", activity.getBinding().tabLayout.getTabAt(3).getText().toString());

        // Page fragments are looked up by the tag "f" plus the page index, as the AT page (3) here
        // and the visitor page (4) below show. They are created after setup, so the test polls
        // rather than reading them at once.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f3") != null);
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f3");
        assertEquals(MessageAiMeFragment.class, page.getClass());
        RecyclerView list = page.requireView().findViewById(R.id.imMessageRecyclerview);
        // Both conditions are needed: the adapter can hold its two records before layout has
        // attached any row, and getChildAt(0) would then be null.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("Tom", ((TextView) list.getChildAt(0).findViewById(R.id.im_aime_username)).getText().toString());
        assertEquals("@Lily join us!", ((TextView) list.getChildAt(0).findViewById(R.id.im_at_content)).getText().toString());
        // The activity is driven through its full teardown so it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void visitorRowWithoutAUserDoesNotKeepTheEarlierVisitorsName() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // The VIEW page type selects the last page, index 4, whose fragment carries the tag "f4".
        RouterMessage.INSTANCE.navigateMessagePage(RouterMessage.MESSAGE_PAGE_TYPE_VIEW);
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, app.getNextStartedActivity()).setup();
        MessageActivity activity = screen.get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("f4") != null);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f4").requireView().findViewById(R.id.imMessageRecyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("Anna", ((TextView) list.getChildAt(0).findViewById(R.id.im_visitme_username)).getText().toString());

        // A fresh page whose first visit came with no user, handed to the list as the page's refresh does.
        UserViewMessageEntity visit = new UserViewMessageEntity();
        // Only the tour number is set and no user is attached, so binding this row has to cope
        // with a missing user.
        visit.setTourNumber(1);
        ArrayList<UserViewMessageEntity> fresh = new ArrayList<>();
        fresh.add(visit);
        ((VisitMeAdapter) list.getAdapter()).setList(fresh);
        // Waiting for the layout to settle ensures child 0 is the view bound to the new record.
        // That view was most likely recycled from the earlier visitor's row, so an empty name
        // proves the binder clears it rather than leaving the old text.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1 && !list.isLayoutRequested());
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.im_visitme_username)).getText().toString());
        screen.pause().stop().destroy();
    }
}
