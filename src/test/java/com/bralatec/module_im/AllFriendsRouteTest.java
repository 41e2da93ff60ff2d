/*
 * Exercises the friend lists, the recommended users and the address book under Robolectric against
 * the backend the runner signs into. Tests follow or unfollow through UserFriendsViewModel and
 * wait on AtomicBoolean callbacks, start screens from routes or explicit intents, and read row
 * texts through names, which collects one view id's text from each attached row. Tests that change
 * the backend's follow state undo it at their end so later tests see the starting state. SMS
 * invites are found by scanning the recorded activity starts for ACTION_SENDTO, and address-book
 * tests grant READ_CONTACTS before opening the contacts screen.
 */
package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.friend.ContactEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_im.adapter.InvitePhoneFriendAdapter;
import com.bralatec.module_im.ui.PhoneFriendsFragment;
import com.bralatec.module_im.ui.activity.AllFriendsActivity;
import com.bralatec.module_im.ui.activity.ContactFriendsActivity;
import com.bralatec.module_im.ui.activity.FriendsRecommendationActivity;
import com.bralatec.module_im.vm.ContactsViewModel;
import com.bralatec.module_im.vm.UserFriendsViewModel;
import com.hyphenate.easeim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** A user's friends, followings and followers: the profile page's "following" tap starts the list on its followings tab, which shows the user the backend has as followed. */
@RunWith(AppTestRunner.class)
public class AllFriendsRouteTest {

    @Test
    public void allFriendsRouteShowsTheFollowedUsersFromTheBackend() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // Lily follows Tom (1002) in the backend.
        UserFriendsViewModel users = new UserFriendsViewModel();
        AtomicBoolean followed = new AtomicBoolean();
        // The callback stores the second element of the result, and the wait below ends only once
        // that is true.
        users.followUser(false, "1002", null, result -> followed.set(result.second));
        waitFor(followed::get);

        // As the profile page's "following" tap does.
        Bundle bundle = new Bundle();
        // buildBundle is given 2, and the screen is expected to open at pager index 1, the
        // followings tab.
        PageArgsConstants.UserFriendsPageConstants.buildBundle(bundle, 2);
        RouteCenter.navigate("/message/all-friends", bundle);

        Intent started = app.getNextStartedActivity();
        assertEquals(AllFriendsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AllFriendsActivity> screen = Robolectric.buildActivity(AllFriendsActivity.class, started).setup();
        // The activity hosts a fragment in fl_all_friends_container whose ViewPager2 holds the
        // tabs.
        Fragment page = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_all_friends_container);
        ViewPager2 pager = page.requireView().findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem()); // opens on the tapped tab
        // FragmentStateAdapter tags its pages "f" plus the item id, so "f1" is the followings
        // page; it exists only once the pager has created it.
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView list = page.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.recyclerView);
        // Exactly one row is expected: Tom, followed above.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Tom", ((TextView) list.getChildAt(0).findViewById(R.id.iv_username)).getText().toString());
        screen.pause().stop().destroy();

        // Back to the backend's starting state for the other tests.
        AtomicBoolean unfollowed = new AtomicBoolean();
        users.unfollowUser(false, "1002", null, result -> unfollowed.set(result.second));
        waitFor(unfollowed::get);
    }

    /**
     * The square's "more" link: the recommended users from the backend, then the device's address book (a user's number shows
     * that user with the contact's name; another number is invited by an SMS carrying the caller's share link).
     */
    @Test
    public void recommendedUsersAndTheAddressBookWithAnSmsInvite() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        app.grantPermissions(Manifest.permission.READ_CONTACTS);

        // The application is given as the context, so the start is recorded on the application
        // shadow read next.
        RouteCenter.navigate(RuntimeEnvironment.getApplication(), "/message/chat-user/more", null);
        ActivityController<FriendsRecommendationActivity> more = Robolectric.buildActivity(FriendsRecommendationActivity.class,
                SignIn.next(app, FriendsRecommendationActivity.class)).setup();
        // The lookup is scoped to moreFriendFramelayout, where the recommendation list sits.
        RecyclerView users = more.get().findViewById(R.id.moreFriendFramelayout).findViewById(R.id.imRecyclerview);
        waitFor(() -> names(users, R.id.im_name).contains("Anna") && names(users, R.id.im_name).contains("Tom"));
        assertFalse(names(users, R.id.im_name).contains("Lily")); // the caller is not recommended to herself

        // contactsFriend opens the address-book screen, built next from the recorded start.
        more.get().findViewById(R.id.contactsFriend).performClick();
        ActivityController<ContactFriendsActivity> contacts = Robolectric.buildActivity(ContactFriendsActivity.class,
                SignIn.next(app, ContactFriendsActivity.class)).setup();
        RecyclerView rows = contacts.get().findViewById(R.id.rv);
        // im_contanct_nicheng holds the user's name in a row whose contact number matched an
        // account.
        waitFor(() -> names(rows, R.id.im_contanct_nicheng).contains("Tom"));
        // The matched row's username view shows the contact's own name, Tommy, not the account's.
        assertEquals("Tommy", ((TextView) rows.getChildAt(0).findViewById(R.id.im_contanct_username)).getText().toString());
        // tvName appears only in invite rows, so Mum is the one contact offered an invite.
        assertEquals(List.of("Mum"), names(rows, R.id.tvName)); // Tom's number is not offered for an invite

        // The third attached row's invite button is tapped; its number is the one expected in the
        // smsto URI below.
        rows.getChildAt(2).findViewById(R.id.ivInvite).performClick();
        Intent[] sent = {null};
        waitFor(() -> {
            // Pops recorded starts until one is ACTION_SENDTO, discarding others; the loop stops
            // on a match or an empty queue, and waitFor repeats it until a match appears.
            for (Intent i; sent[0] == null && (i = app.getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_SENDTO.equals(i.getAction())) sent[0] = i;
            }
            return sent[0] != null;
        });
        Intent sms = sent[0];
        // The SMS is addressed to the contact's number through the smsto scheme.
        assertEquals("smsto:13900000009", sms.getDataString());
        // The body must carry the caller's share link path; the body is also the failure message.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("/share/user/1001"));
        contacts.pause().stop().destroy();
        more.pause().stop().destroy();
    }

    /** Pulling the address book down again keeps the user found for a contact's number. */
    @Test
    public void refreshingTheAddressBookKeepsTheUserFoundForAContact() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        app.grantPermissions(Manifest.permission.READ_CONTACTS);
        ActivityController<ContactFriendsActivity> contacts = Robolectric.buildActivity(ContactFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactFriendsActivity.class)).setup();
        // The adapter is kept so the matched friends can be read from its data, not only from row
        // views.
        InvitePhoneFriendAdapter rows = (InvitePhoneFriendAdapter) ((RecyclerView) contacts.get().findViewById(R.id.rv)).getAdapter();
        // A one-element array lets the observer lambda count answers, since captured locals must
        // be effectively final.
        int[] answers = {0};
        // The activity's ViewModelProvider returns the instance already stored for that activity
        // if the screen made one there; each answer bumps the counter.
        new ViewModelProvider(contacts.get()).get(ContactsViewModel.class).mHomeFollowAndFanResponse.observeForever(users -> answers[0]++);
        // One answer means the first lookup of the contacts' numbers has come back.
        waitFor(() -> answers[0] == 1);
        assertEquals("Tom", rows.getMyFriends().get(0).getOtherUser().getName());

        // Calls the refresh handler directly with the screen's refresh layout, as a pull would.
        contacts.get().onRefresh(contacts.get().getBinding().refreshLayout);
        waitFor(() -> answers[0] == 2);
        // Still one friend after the second answer: the refresh neither drops nor duplicates the
        // matched user.
        assertEquals(1, rows.getMyFriends().size());
        assertEquals("Tom", rows.getMyFriends().get(0).getOtherUser().getName());
        contacts.pause().stop().destroy();
    }

    /** Following a user found in the address book draws that user's row again, still under the contact's name. */
    @Test
    public void followingAnAddressBookUserKeepsTheContactsName() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        app.grantPermissions(Manifest.permission.READ_CONTACTS);
        ActivityController<ContactFriendsActivity> contacts = Robolectric.buildActivity(ContactFriendsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactFriendsActivity.class)).setup();
        RecyclerView rows = contacts.get().findViewById(R.id.rv);
        // The single matched row offers Follow before anything changes.
        waitFor(() -> names(rows, R.id.im_contanct_follow).equals(List.of("Follow")));
        assertEquals(List.of("Tommy"), names(rows, R.id.im_contanct_username));

        rows.getChildAt(0).findViewById(R.id.im_contanct_follow).performClick(); // Lily follows Tom
        // Also waits for item animations to end, so the redrawn row is read and not one
        // mid-animation.
        waitFor(() -> names(rows, R.id.im_contanct_follow).equals(List.of("Hi")) && !rows.isAnimating());
        // The names are captured now but compared only after the unfollow, so the backend is
        // restored even when the check fails.
        List<String> shown = names(rows, R.id.im_contanct_username);
        contacts.pause().stop().destroy();

        // Back to the backend's starting state for the other tests.
        AtomicBoolean unfollowed = new AtomicBoolean();
        new UserFriendsViewModel().unfollowUser(false, "1002", null, result -> unfollowed.set(result.second));
        waitFor(unfollowed::get);
        assertEquals(List.of("Tommy"), shown);
    }

    /** The phone friends list invites a contact by an SMS carrying the caller's share link. */
    @Test
    public void phoneFriendsInviteCarriesTheShareLink() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        // The fragment is given one contact directly, without reading the address book.
        PhoneFriendsFragment friends = new PhoneFriendsFragment(List.of(new ContactEntity("Mum", "13900000009")));
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, friends).commitNow();
        // ViewModelProvider(friends) gives the instance scoped to the fragment.
        ContactsViewModel model = new ViewModelProvider(friends).get(ContactsViewModel.class);
        // Waits for the share answer before the invite tap, since the SMS body is expected to
        // carry the share link.
        waitFor(() -> model.shareSuccessNotifier.getValue() != null);
        RecyclerView rows = friends.requireView().findViewById(R.id.recyclerView);
        // One contact was given, so one row is expected.
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.ivInvite).performClick();
        Intent[] sent = {null};
        waitFor(() -> {
            for (Intent i; sent[0] == null && (i = app.getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_SENDTO.equals(i.getAction())) sent[0] = i;
            }
            return sent[0] != null;
        });
        assertEquals("smsto:13900000009", sent[0].getDataString());
        assertTrue(sent[0].getStringExtra("sms_body"), sent[0].getStringExtra("sms_body").contains("/share/user/1001"));
        host.pause().stop().destroy();
    }

    /**
     * Collects, in child order, the text of the given view id from each attached row where it is a
     * TextView; rows without it are skipped, so a list index need not match a row index.
     */
    private static List<String> names(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) names.add(((TextView) v).getText().toString());
        }
        return names;
    }
}
