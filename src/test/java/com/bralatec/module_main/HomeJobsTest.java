/*
 * Signs in as Lily through AppTestRunner, opens MainActivity on the feed BackendServer serves, and
 * checks three jobs started from the home slot and the bottom bar: "say hi" on a chat-mate row, a
 * drama row's summary, and publishing a photo moment from the centre button. Each test finds the
 * opened screen by draining the application's started-activity queue, and the view helpers find
 * and chatMateButton search the view tree depth-first. The say-hi test unfollows the user again at
 * its end, since the follow is kept on the backend and other tests share it. startSignedIn is
 * public so other test classes can open the same signed-in main screen.
 */
package com.bralatec.module_main;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_im.vm.UserFriendsViewModel;
import com.bralatec.lib_gallery.ui.GalleryActivity;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_main.widget.ProgressView;
import com.bralatec.module_my.MeJobsTest;
import com.bralatec.module_publish.service.UploadCheckService;
import com.bralatec.module_publish.ui.PublishActivityV2;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The main screen's own actions, from the home slot's rows on the stand-in's feed and its centre button. */
@RunWith(AppTestRunner.class)
public class HomeJobsTest {

    /** "Say hi" on a chat-mate row follows that user and opens the chat with the greeting the backend answers. */
    @Test
    public void sayHiOnAChatMateRowOpensTheChatWithTheGreeting() {
        ActivityController<MainActivity> main = startSignedIn();
        RecyclerView feed = main.get().findViewById(R.id.rvHome);
        // The feed loads asynchronously; five rows are needed before the chat-mate row at position
        // 4 can exist.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 5);
        // The scroll is repeated on each poll because a reload can move the row out of view again.
        waitFor(() -> {
            feed.scrollToPosition(4); // the chat-mate row, kept in view should the feed load again
            return chatMateButton(feed, "Tom") != null;
        });
        // the chat-mate uses the main screen loads (with none known a "say hi" offers the VIP instead)
        waitFor(() -> ContextVipHelper.getChatMateTimes() > 0);

        chatMateButton(feed, "Tom").performClick();
        List<String> started = new ArrayList<>();
        Intent[] chat = {null};
        waitFor(() -> {
            // Drains every started intent, recording class names, or the intent's text when it has
            // no component, and keeps the one carrying a greeting extra.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
                if (next.hasExtra("key_greeting")) chat[0] = next;
            }
            return chat[0] != null;
        });
        assertEquals("Hi Tom, nice to meet you! Shall we practise English together?", chat[0].getStringExtra("key_greeting"));
        // The recorded list is the failure message, so a failing run shows which screens opened;
        // ChatmateFinderActivityV2 must be among them.
        assertTrue(started.toString(), started.stream().anyMatch(s -> s.endsWith("ChatmateFinderActivityV2")));
        main.pause().stop().destroy();

        // back to the stand-in's starting state for the other tests: Lily follows no one
        AtomicBoolean unfollowed = new AtomicBoolean();
        // The callback's second value is taken as the success flag, and the test waits for it to
        // turn true.
        new UserFriendsViewModel().unfollowUser(false, "1002", null, result -> unfollowed.set(result.second));
        waitFor(unfollowed::get);
    }

    /** A drama row's summary opens that drama's page (over the scene home's drama tab). */
    @Test
    public void dramaRowOpensTheDramaPage() {
        ActivityController<MainActivity> main = startSignedIn();
        RecyclerView feed = main.get().findViewById(R.id.rvHome);
        // find only returns a shown summary view, so the wait also covers the drama row being laid
        // out on screen.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 5 && find(feed, R.id.tv_summary) != null);

        find(feed, R.id.tv_summary).performClick();
        Intent[] drama = {null};
        waitFor(() -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Keeps the last DramaDetailActivity intent in the drained queue; other started
                // screens are skipped.
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("DramaDetailActivity")) drama[0] = next;
            }
            return drama[0] != null;
        });
        assertEquals("5001", drama[0].getStringExtra("id"));
        main.pause().stop().destroy();
    }

    /**
     * A photo moment published from the centre button's screen, while the main screen shows the Me slot: the
     * main screen goes back to its home slot, floats the upload's progress over its cover, and says "发布成功".
     */
    @Test
    public void publishingShowsItsProgressOnTheMainScreen() {
        ActivityController<MainActivity> main = startSignedIn();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted up front so the publish flow does not stop on permission requests.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewPager slots = main.get().findViewById(R.id.vp_main_main);
        ViewGroup bar = main.get().findViewById(R.id.nav_main_bottom);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(4).performClick();
        waitFor(() -> slots.getCurrentItem() == 3);

        // the progress the main screen shows while the upload runs: each step's value, with its float view on screen
        List<Integer> shown = new ArrayList<>();
        // A value counts only if some ProgressView is attached and visible in the main window's
        // views when it arrives, which shows the float view is on screen.
        Observer<Integer> progress = value -> {
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(main.get().getWindowManager())).getViews()) {
                if (v instanceof ProgressView && v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE) shown.add(value);
            }
        };
        // observeForever needs no lifecycle owner, so the observer is removed by hand once the
        // wait ends.
        LiveEventBus.get("noti_progress", Integer.class).observeForever(progress);

        ((ViewGroup) bar.getChildAt(0)).getChildAt(2).performClick();
        ActivityController<PublishActivityV2> publish = MeJobsTest.start(PublishActivityV2.class);
        // The publish screen asks for media with a result; the recorded request is answered below
        // as a gallery pick.
        Intent recorder = shadowOf(publish.get()).getNextStartedActivityForResult().intent;
        GalleryItem photo = new GalleryItem();
        photo.path = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg").getAbsolutePath();
        photo.type = "image/jpeg";
        photo.width = 640;
        photo.height = 480;
        ArrayList<GalleryItem> items = new ArrayList<>();
        items.add(photo);
        // Returns one 640×480 JPEG under GalleryActivity.RESULT_KEY with RESULT_OK.
        shadowOf(publish.get()).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra(GalleryActivity.RESULT_KEY, items));
        ((EditText) publish.get().findViewById(com.bralatec.module_publish.R.id.publish_edit)).setText("Our club's picnic");
        publish.get().findViewById(com.bralatec.module_publish.R.id.publish_submit).performClick();
        // Robolectric records a started service without running it, so the intent is checked here
        // and the service is built and started by hand below.
        Intent upload = app.getNextStartedService();
        assertEquals(UploadCheckService.class.getName(), upload.getComponent().getClassName());
        // The publish screen is destroyed before the upload runs, leaving the main screen as the
        // only one that shows its progress.
        publish.pause().stop().destroy();
        Robolectric.buildService(UploadCheckService.class, upload).create().startCommand(0, 1);

        waitFor(() -> {
            PopupWindow note = app.getLatestPopupWindow();
            return note != null && note.isShowing()
                    && "发布成功".contentEquals(((TextView) note.getContentView().findViewById(R.id.tvTitle)).getText());
        });
        LiveEventBus.get("noti_progress", Integer.class).removeObserver(progress);
        // Exactly one value, 100, arrived while a float view was visible.
        assertEquals(List.of(100), shown);
        // Publishing switched the pager from slot 3 back to slot 0.
        assertEquals(0, slots.getCurrentItem());
        main.pause().stop().destroy();
    }

    private static View find(View root, int id) {
        // Hidden views with the id are skipped, so a recycled or off-screen copy is not returned.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static ActivityController<MainActivity> startSignedIn() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouterMain.navigateMainScreen(false);
        // navigateMainScreen starts MainActivity through the app, and that recorded intent builds
        // the activity.
        return Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
    }

    /** The "say hi" button of the chat-mate row showing that name. */
    private static View chatMateButton(View root, String name) {
        // On a name match it climbs parents until one holds a btnHi, so the button comes from the
        // same row; at the root with none, null is returned.
        if (root instanceof TextView && root.getId() == R.id.tvUserName && name.contentEquals(((TextView) root).getText())) {
            View row = root;
            while (row.getParent() instanceof View && row.findViewById(R.id.btnHi) == null) row = (View) row.getParent();
            return row.findViewById(R.id.btnHi);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = chatMateButton(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
