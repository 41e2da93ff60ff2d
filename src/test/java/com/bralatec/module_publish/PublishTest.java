/*
 * Drives the publish flow end to end under Robolectric: signing in, opening the publish screen
 * through the router, handing media back from the recorder, gallery, cutter, editor and cover
 * screens, and checking the published moment in my moments, the square and a chat. Robolectric
 * does not carry results between controllers that are built separately. Each test therefore takes
 * the started intent off a shadow queue, builds that screen itself, and hands its result code and
 * intent back with receiveResult. The `app` field, set by signIn or by the location test, is
 * shared state: `started` and `published` drain its queues of started activities and services.
 * Polling through waitFor stands in for asynchronous loading, and every controller is driven
 * through pause, stop and destroy at the end.
 */
package com.bralatec.module_publish;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.dynamic.SimpleMomentEntity;
import com.bralatec.lib_base.bean.gallery.GalleryItem;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_gallery.ui.GalleryActivity;
import com.bralatec.lib_lbs.ui.LbsLocationActivityV2;
import com.bralatec.module_main.MainScreenTest;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_my.MeJobsTest;
import com.bralatec.module_my.activity.MyPublishActivity;
import com.bralatec.module_publish.service.UploadCheckService;
import com.bralatec.module_publish.ui.PublishActivityV2;
import com.bralatec.module_publish.ui.PublishMentionActivity;
import com.bralatec.module_publish.ui.PublishPreviewActivity;
import com.bralatec.module_publish.ui.PublishTopicActivity;
import com.bralatec.module_search.SearchTest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/** Publishing a moment, the gallery, the location pickers (and a chat's), recording, cutting, editing, the cover and music. */
@RunWith(AppTestRunner.class)
public class PublishTest {

    /**
     * Shadow of the running application. signIn sets it, and so does the location test. The
     * private helpers read its queues of started activities and services, so a test must set it
     * before calling them, or the first queue read throws a NullPointerException.
     */
    private ShadowApplication app;

    /**
     * Signs in through the test runner and keeps the shadow it returns. Permissions are granted up
     * front because Robolectric reports any permission it was not given as denied.
     */
    private void signIn() {
        // The returned shadow becomes `app`, so each later queue read in this test goes through
        // it.
        app = AppTestRunner.SignIn.asLily();
        app.grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** The publish screen as the centre button opens it; the recorder it starts at once is left unanswered. */
    private ActivityController<PublishActivityV2> openPublish() {
        // The router only records the start on the shadow application. The intent is pulled from
        // that queue and the screen is built from it by hand.
        RouteCenter.navigate("/dynamic/publish/home");
        Intent started = app.getNextStartedActivity();
        // Guards that the route resolved to the publish screen. If some earlier start were still
        // queued, this would fail, which is why the location test drains the queue first.
        assertEquals(PublishActivityV2.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start, resume and makes the activity visible. The recorder it opens
        // for a result stays queued on the activity's shadow for the tests to pick up.
        return Robolectric.buildActivity(PublishActivityV2.class, started).setup();
    }

    @Test
    public void photoMomentIsSentAndListedInMyMoments() {
        // Each test signs in afresh, so `app` is this test's shadow.
        signIn();
        ActivityController<PublishActivityV2> screen = openPublish();
        PublishActivityV2 publish = screen.get();
        // No text yet: the app keeps the submit button off.
        assertFalse(publish.findViewById(R.id.publish_submit).isEnabled());
        // and it looks off (grey), pink once on
        assertEquals(0xFFCCCCCC, ((GradientDrawable) publish.findViewById(R.id.publish_submit).getBackground().getCurrent()).getColor().getDefaultColor());

        // The recorder hands back a photo taken with the camera (no duration, as for any picture).
        Intent recorder = shadowOf(publish).getNextStartedActivityForResult().intent;
        // Built by hand as the recorder would return it. Duration is left unset, so it stays null;
        // the gallery test asserts that null for a picture.
        GalleryItem photo = new GalleryItem();
        // The path sits under Robolectric's external storage directory, so it resolves the way a
        // device path would.
        photo.path = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg").getAbsolutePath();
        photo.type = "image/jpeg";
        photo.width = 640;
        photo.height = 480;
        // An ArrayList is used because it is Serializable, which selects the putExtra(String,
        // Serializable) overload that the screen reads under RESULT_KEY.
        ArrayList<GalleryItem> items = new ArrayList<>();
        items.add(photo);
        // RESULT_OK matters: the result is delivered under the recorder's request, and the publish
        // screen then adds the item to its list.
        shadowOf(publish).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra(GalleryActivity.RESULT_KEY, items));

        // The picture opens in the preview: its page fills the screen below the close control, showing the picture.
        RecyclerView addons = publish.findViewById(R.id.publish_addon_list);
        // Polls until the list binds both rows. With fewer children, getChildAt(0) below could be
        // null.
        waitFor(() -> addons.getChildCount() == 2); // the picture, then the add button
        // Tapping the thumbnail starts the preview. `started` then drains the app queue and keeps
        // the last preview intent.
        addons.getChildAt(0).performClick();
        ActivityController<PublishPreviewActivity> preview = Robolectric.buildActivity(PublishPreviewActivity.class, started(PublishPreviewActivity.class)).setup();
        android.view.View pager = preview.get().findViewById(R.id.publish_preview_pager);
        android.view.View close = preview.get().findViewById(com.bralatec.lib_common.R.id.iv_left_top_bar);
        // Both conditions must hold together. The pager must be taller than half the window, and
        // the first page's first child must hold a drawable. The casts assume each page is a
        // ViewGroup whose first child is an ImageView.
        waitFor(() -> pager.getHeight() > preview.get().getWindow().getDecorView().getHeight() / 2
                && ((ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup) pager).getChildAt(0)).getChildAt(0)).getDrawable() != null);
        // isShown alone passes for a zero-height view, so the height is checked too.
        assertTrue(close.isShown() && close.getHeight() > 0);
        close.performClick();
        // isFinishing is true once finish() has run, even before the controller is destroyed on
        // the next line.
        assertTrue(preview.get().isFinishing());
        preview.pause().stop().destroy();

        // @ lists the friends; a friend's @TA puts the name in the text.
        publish.findViewById(R.id.publish_at_people).performClick();
        // The mention screen is picked from this activity's for-result queue, and its result is
        // carried back by hand a few lines down.
        Intent mention = startedForResult(publish, PublishMentionActivity.class);
        ActivityController<PublishMentionActivity> friends = Robolectric.buildActivity(PublishMentionActivity.class, mention).setup();
        RecyclerView friendList = friends.get().findViewById(R.id.recyclerView);
        // Two rows are expected. `SearchTest.shown` returns the view showing the given text, or
        // null, so the second check waits for the friend's row to bind.
        waitFor(() -> friendList.getChildCount() == 2 && SearchTest.shown(friendList, "Tom") != null);
        // Climbs from the matched text view to its row, the list's direct child that holds the
        // row's controls.
        android.view.View tom = friendList.findContainingItemView(SearchTest.shown(friendList, "Tom"));
        tom.findViewById(R.id.rlAt).performClick();
        assertTrue(friends.get().isFinishing());
        // Copies the friends screen's result code and intent into the publish screen's pending
        // request. Without this, the mention never reaches the text.
        shadowOf(publish).receiveResult(mention, shadowOf(friends.get()).getResultCode(), shadowOf(friends.get()).getResultIntent());
        // The mention is the whole text, so nothing else was typed yet.
        assertEquals("@Tom", ((EditText) publish.findViewById(R.id.publish_edit)).getText().toString());
        friends.pause().stop().destroy();

        ((EditText) publish.findViewById(R.id.publish_edit)).setText("Picnic photos from the speaking club");
        // two hot topics picked on the topic page come back to the post
        publish.findViewById(R.id.publish_topic).performClick();
        // The topic page is the next request this activity made for a result, so it is taken
        // straight off the queue.
        Intent topicAsked = shadowOf(publish).getNextStartedActivityForResult().intent;
        ActivityController<PublishTopicActivity> topicScreen = Robolectric.buildActivity(PublishTopicActivity.class, topicAsked).setup();
        RecyclerView hot = topicScreen.get().findViewById(R.id.publish_topic_hot_list);
        // At least two hot topics must be bound before both rows are tapped.
        waitFor(() -> hot.getChildCount() >= 2);
        hot.getChildAt(0).performClick();
        // Waits between the two taps, as the other row taps in this file do, so that the second
        // one registers.
        pause();
        hot.getChildAt(1).performClick();
        // The add button finishes the topic page with the picked topics as its result.
        topicScreen.get().findViewById(R.id.publish_btn_add_label).performClick();
        shadowOf(publish).receiveResult(topicAsked, shadowOf(topicScreen.get()).getResultCode(), shadowOf(topicScreen.get()).getResultIntent());
        topicScreen.pause().stop().destroy();
        // Text plus topics turn the submit button on, unlike the empty state checked at the start.
        assertTrue(publish.findViewById(R.id.publish_submit).isEnabled());
        assertEquals(0xFFFF7385, ((GradientDrawable) publish.findViewById(R.id.publish_submit).getBackground().getCurrent()).getColor().getDefaultColor());
        // Submitting starts the upload service rather than sending directly. `published` runs that
        // service.
        publish.findViewById(R.id.publish_submit).performClick();

        // The upload service runs as the system starts it, and the moment reaches the backend.
        assertEquals("IMAGE", published("Picnic photos from the speaking club").mediaType);
        // My moments show it first, with its picture as the upload keeps it.
        RouteCenter.navigate("/user/publish");
        // Built from the intent that the route just queued.
        ActivityController<MyPublishActivity> mine = MeJobsTest.start(MyPublishActivity.class);
        RecyclerView list = mine.get().findViewById(R.id.recyclerView);
        // The first row must show the new summary and a decoded BitmapDrawable. A placeholder
        // drawable of another type keeps the wait going.
        waitFor(() -> list.getChildCount() > 0
                && "Picnic photos from the speaking club".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_summary)).getText())
                && ((ImageView) list.getChildAt(0).findViewById(R.id.search_item_image_left)).getDrawable() instanceof BitmapDrawable);
        // with both topics the post was published with (home/moments/add keeps the picked ids as their topics)
        assertTrue(SearchTest.shown(list.getChildAt(0), "SpeakingClub") != null && SearchTest.shown(list.getChildAt(0), "MovieNight") != null);
        // Each screen opened in a test is destroyed before the test ends.
        mine.pause().stop().destroy();
        // The square's 推荐 lists it once: the app puts the publish result at its top, the timeline holds it not in review.
        ActivityController<androidx.appcompat.app.AppCompatActivity> square = com.bralatec.module_dynamic.SquareTest.openSquare();
        // Counts the adapter's items whose moment summary equals the given text. Items with a null
        // moment are skipped. A count rather than a lookup lets the assertion catch duplicates.
        java.util.function.ToLongFunction<String> rows = summary -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) square.get()
                .findViewById(com.hyphenate.easeim.R.id.chatmate_moment_timeline_remainder_recycle)).getAdapter()).getData().stream()
                .filter(m -> ((CommonMomentWrapperEntity) m).moment != null && summary.equals(((CommonMomentWrapperEntity) m).moment.getSummary())).count();
        // Waits on a moment already on the backend to know the timeline has loaded. Only after
        // that is a count of 1 for the new post meaningful, rather than a count taken too early.
        waitFor(() -> square.get().findViewById(com.hyphenate.easeim.R.id.chatmate_moment_timeline_remainder_recycle) != null
                && rows.applyAsLong("Who wants to practise speaking this weekend?") == 1);
        // Exactly one: the post is inserted at the top, and the timeline's own copy would make
        // two.
        assertEquals(1, rows.applyAsLong("Picnic photos from the speaking club"));
        square.pause().stop().destroy();
        // The publish screen built first is destroyed last.
        screen.pause().stop().destroy();
    }

    @Test
    public void aSecondMentionAfterTheFirstNameIsCutKeepsTheScreen() {
        // A fresh sign-in, independent of the first test's state.
        signIn();
        ActivityController<PublishActivityV2> screen = openPublish();
        PublishActivityV2 publish = screen.get();
        // Kept in one variable because both passes and the final check read the same field.
        EditText edit = publish.findViewById(R.id.publish_edit);
        // @ Tom, the name cut to "@To" (its mention stays), then @ the other friend: "@Tom" is no longer in the text.
        for (boolean tom : new boolean[] {true, false}) {
            publish.findViewById(R.id.publish_at_people).performClick();
            // Each pass takes its own mention request off the activity's queue. Requests made
            // before it are dropped by `startedForResult`.
            Intent mention = startedForResult(publish, PublishMentionActivity.class);
            ActivityController<PublishMentionActivity> friends = Robolectric.buildActivity(PublishMentionActivity.class, mention).setup();
            RecyclerView friendList = friends.get().findViewById(R.id.recyclerView);
            // Exactly two rows. The row choice below depends on that count.
            waitFor(() -> friendList.getChildCount() == 2 && SearchTest.shown(friendList, "Tom") != null);
            android.view.View tomRow = friendList.findContainingItemView(SearchTest.shown(friendList, "Tom"));
            // The other row is whichever of the two children is not the named friend's. If child 0
            // is that row, child 1 is taken; otherwise child 0.
            android.view.View row = tom ? tomRow : friendList.getChildAt(friendList.getChildAt(0) == tomRow ? 1 : 0);
            row.findViewById(R.id.rlAt).performClick();
            assertTrue(friends.get().isFinishing());
            // Without this hand-off, the mention would not be inserted into the text.
            shadowOf(publish).receiveResult(mention, shadowOf(friends.get()).getResultCode(), shadowOf(friends.get()).getResultIntent());
            friends.pause().stop().destroy();
            if (tom) {
                assertEquals("@Tom", edit.getText().toString());
                // Removes the fourth character. For example, "@Tom" (length 4) with delete(3, 4)
                // becomes "@To", which leaves the stored mention pointing past the text.
                edit.getText().delete(3, 4);
                // The cursor goes to the end, so the second mention is inserted after "@To" rather
                // than at the old position.
                edit.setSelection(edit.length());
                pause(); // the @ button takes one tap a second
            }
        }
        // The other friend's name follows the cut one (the text was rebuilt without throwing).
        String text = edit.getText().toString();
        // The text is passed as the failure message. "@To@" followed by more characters shows that
        // the second name was appended after the cut one.
        assertTrue(text, text.startsWith("@To@") && text.length() > 4);
        // Reaching this line without an exception is part of what the test proves.
        screen.pause().stop().destroy();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // pictures decoded as on a device
    public void galleryListsTheDevicesPicturesAndVideosAndHandsBackThePick() {
        // Only storage permission matters here. The album reads the device's media.
        signIn();
        // As the recorder's album button opens it: pictures, then videos.
        Bundle pictures = new Bundle();
        // Mode keys as the album button passes them. 0 lists pictures.
        pictures.putInt("videoMode", 0);
        pictures.putInt("editMode", 1);
        // The router queues the gallery start on the app, which is built from the next started
        // activity.
        RouteCenter.navigate("/dynamic/publish/gallery", pictures);
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class, app.getNextStartedActivity()).setup();
        RecyclerView grid = gallery.get().findViewById(R.id.gallery_list);
        // Both the adapter's item count and the bound children must reach 2, so that tapping child
        // 0 hits a laid-out row.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        // Tapping the thumbnail selects it. The action bar appears only with a selection, hence
        // the wait that follows.
        grid.getChildAt(0).findViewById(R.id.item_image).performClick();
        waitFor(() -> gallery.get().findViewById(R.id.gallery_actions).isShown());
        gallery.get().findViewById(R.id.gallery_action_ok).performClick();
        assertTrue(gallery.get().isFinishing());
        // Unchecked cast. The screen puts a Serializable list under RESULT_KEY.
        List<GalleryItem> picked = (List<GalleryItem>) shadowOf(gallery.get()).getResultIntent().getSerializableExtra(GalleryActivity.RESULT_KEY);
        assertEquals(1, picked.size());
        assertTrue(picked.get(0).path.endsWith("IMG_0001.jpg"));
        // A picture carries no duration. A video row, by contrast, shows its length.
        assertNull(picked.get(0).duration);
        gallery.pause().stop().destroy();

        // The same keys with 1 list videos instead.
        Bundle videos = new Bundle();
        videos.putInt("videoMode", 1);
        videos.putInt("editMode", 1);
        RouteCenter.navigate("/dynamic/publish/gallery", videos);
        // Each gallery gets its own controller, built from the intent just queued.
        ActivityController<GalleryActivity> videoGallery = Robolectric.buildActivity(GalleryActivity.class, app.getNextStartedActivity()).setup();
        RecyclerView videoGrid = videoGallery.get().findViewById(R.id.gallery_list);
        waitFor(() -> videoGrid.getAdapter().getItemCount() == 2 && videoGrid.getChildCount() == 2);
        // "00:12" is the length label of a device video.
        assertTrue(SearchTest.shown(videoGrid, "00:12") != null);
        // Each with its picture: the first frame, as the device's decoder reads the video the image loader opens.
        for (int i = 0; i < 2; i++) {
            ImageView picture = videoGrid.getChildAt(i).findViewById(R.id.item_image);
            // `>>> 24` takes the alpha byte as unsigned. For example, 0xFF102030 >>> 24 is 0xFF,
            // whereas `>>` would give -1. An opaque corner pixel means a decoded frame is drawn.
            waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0) >>> 24 == 0xFF);
        }
        // 合成: both videos open the joiner, which lists them under a back mark seen on its black page.
        videoGrid.getChildAt(0).findViewById(R.id.item_image).performClick();
        videoGrid.getChildAt(1).findViewById(R.id.item_image).performClick();
        waitFor(() -> videoGallery.get().findViewById(R.id.gallery_action_join_video).isShown());
        videoGallery.get().findViewById(R.id.gallery_action_join_video).performClick();
        // The joiner is found on the gallery's own for-result queue, not on the app's.
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoJoinerActivity> joiner = Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoJoinerActivity.class,
                startedForResult(videoGallery.get(), com.tencent.qcloud.ugckit.ui.TCVideoJoinerActivity.class)).setup();
        // Both file names must be listed, showing that the joiner received the two picked videos.
        assertTrue(SearchTest.shown(joiner.get().getWindow().getDecorView(), "VID_0001.mp4") != null
                && SearchTest.shown(joiner.get().getWindow().getDecorView(), "VID_0002.mp4") != null);
        // The title bar's first child is checked against the colour of the page behind it.
        backMarkSeen(joiner.get(), com.tencent.qcloud.ugckit.R.id.ugc_video_joiner_title_bar);
        joiner.pause().stop().destroy();
        videoGallery.pause().stop().destroy();
        // 合成视频: two pictures open the picture join page, its back mark seen the same way.
        RouteCenter.navigate("/dynamic/publish/gallery", pictures);
        ActivityController<GalleryActivity> pictureGallery = Robolectric.buildActivity(GalleryActivity.class, app.getNextStartedActivity()).setup();
        RecyclerView pictureGrid = pictureGallery.get().findViewById(R.id.gallery_list);
        waitFor(() -> pictureGrid.getChildCount() == 2);
        pictureGrid.getChildAt(0).findViewById(R.id.item_image).performClick();
        pictureGrid.getChildAt(1).findViewById(R.id.item_image).performClick();
        // The picture join action appears for two pictures, as the video join action did above.
        waitFor(() -> pictureGallery.get().findViewById(R.id.gallery_action_join_image).isShown());
        pictureGallery.get().findViewById(R.id.gallery_action_join_image).performClick();
        ActivityController<com.tencent.qcloud.ugckit.ui.TCPictureJoinActivity> pictureJoin = Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCPictureJoinActivity.class,
                startedForResult(pictureGallery.get(), com.tencent.qcloud.ugckit.ui.TCPictureJoinActivity.class)).setup();
        // The text must be shown somewhere in the page's window.
        assertTrue(SearchTest.shown(pictureJoin.get().getWindow().getDecorView(), "共2张图片") != null);
        backMarkSeen(pictureJoin.get(), com.tencent.qcloud.ugckit.R.id.ugc_picture_join_title_bar);
        // The join page is destroyed before the gallery that opened it.
        pictureJoin.pause().stop().destroy();
        pictureGallery.pause().stop().destroy();
    }

    @Test
    public void aCameraPictureIsNotAddedToNinePicked() {
        // Camera and audio are granted too, since this gallery opens the recorder.
        signIn();
        app.grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        ArrayList<GalleryItem> nine = new ArrayList<>();
        // Nine pictures, numbered 1 to 9 in `order`, are handed in as already picked.
        for (int i = 1; i <= 9; i++) {
            GalleryItem picture = new GalleryItem();
            picture.path = "/sdcard/DCIM/Camera/IMG_" + i + ".jpg";
            picture.type = "image/jpeg";
            picture.order = String.valueOf(i);
            nine.add(picture);
        }
        Bundle pictures = new Bundle();
        pictures.putInt("videoMode", 0);
        pictures.putInt("editMode", 1);
        // Passed under the gallery's items key, so the gallery starts with nine selected.
        pictures.putSerializable(GalleryActivity.PARAM_ITEMS_KEY, nine);
        RouteCenter.navigate("/dynamic/publish/gallery", pictures);
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class, app.getNextStartedActivity()).setup();
        // The click handler is called directly with a null view.
        gallery.get().clickCamera(null);
        // The recorder is the gallery's own request, so its result is delivered back to the
        // gallery.
        Intent camera = startedForResult(gallery.get(), com.tencent.qcloud.ugckit.ui.TCVideoRecordActivity.class);
        // The recorder reports its photo by a path under "coverpath". The tenth file is never
        // written.
        shadowOf(gallery.get()).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("coverpath", "/sdcard/DCIM/Camera/IMG_10.jpg"));
        // The gallery finishes with its result straight after the camera returns, so the list is
        // read at once.
        List<GalleryItem> picked = (List<GalleryItem>) shadowOf(gallery.get()).getResultIntent().getSerializableExtra(GalleryActivity.RESULT_KEY);
        // Still nine: the camera picture is not added beyond the nine already picked.
        assertEquals(9, picked.size());
        gallery.pause().stop().destroy();
    }

    @Test
    public void locationPickerListsNearbyPlacesAndThePickShowsOnThePost() {
        // The device's position; the map provider is the one the backend's app settings name, which the main screen
        // applies past the study archive.
        AppTestRunner.DeviceLocation.inShanghai();
        ActivityController<MainActivity> main = MainScreenTest.startPastTheStudyArchive();
        // This test does not call signIn, so `app` is taken from the running application here.
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // Empties the queue of screens the main screen started. openPublish asserts that the next
        // start is the publish screen.
        while (app.getNextStartedActivity() != null) {
        }
        ActivityController<PublishActivityV2> screen = openPublish();
        // The picker is started as a plain activity on the app, not for a result.
        screen.get().findViewById(R.id.publish_select_location_container).performClick();
        Intent started = app.getNextStartedActivity();
        assertEquals(LbsLocationActivityV2.class.getName(), started.getComponent().getClassName());
        ActivityController<LbsLocationActivityV2> picker = Robolectric.buildActivity(LbsLocationActivityV2.class, started).setup();
        RecyclerView places = picker.get().findViewById(R.id.lbs_location_list);
        // Waits for the nearby places to load before one is looked up below.
        waitFor(() -> SearchTest.shown(places, "Raffles City") != null);
        // The matched view may be a text view inside the row.
        android.view.View row = SearchTest.shown(places, "People's Park");
        while (row.getParent() != places) row = (android.view.View) row.getParent();
        row.performClick();
        assertTrue(picker.get().isFinishing());
        // No receiveResult is made here. The test only waits until the publish screen's location
        // label reads the picked place.
        waitFor(() -> "People's Park".contentEquals(((TextView) screen.get().findViewById(R.id.publish_select_location)).getText()));
        picker.pause().stop().destroy();
        // The moment published with it shows the place on its row in my moments.
        ((EditText) screen.get().findViewById(R.id.publish_edit)).setText("An afternoon at the park");
        // Drains services started earlier, because `published` asserts that every queued service
        // is the upload service.
        while (app.getNextStartedService() != null) {
        }
        screen.get().findViewById(R.id.publish_submit).performClick();
        // The return value is unused. The call only waits for the upload to reach the backend.
        published("An afternoon at the park");
        RouteCenter.navigate("/user/publish");
        ActivityController<MyPublishActivity> mine = MeJobsTest.start(MyPublishActivity.class);
        RecyclerView list = mine.get().findViewById(R.id.recyclerView);
        // Both checks use the first row, which must be this post.
        waitFor(() -> list.getChildCount() > 0 && SearchTest.shown(list.getChildAt(0), "An afternoon at the park") != null);
        assertTrue(SearchTest.shown(list.getChildAt(0), "People's Park") != null);
        // The chat part below needs the main screen alive, so only these two screens are closed.
        mine.pause().stop().destroy();
        screen.pause().stop().destroy();

        // A chat's + -> 位置 (MapActivityV2): the bar with 发送 and the nearby places lie on the screen with the map; the
        // picked place is sent, and its bubble in the chat reads its address.
        waitFor(() -> com.hyphenate.chat.EMClient.getInstance().isLoggedIn());
        // Conversation and chat type are passed as the route's extras.
        com.alibaba.android.arouter.facade.Postcard route = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/message/chat-page")
                .withString("key_conversation_id", "im1002").withInt("key_chat_type", 1);
        // completion resolves the route's destination class and extras without starting anything,
        // so the test can build the activity itself.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(route);
        // The destination is narrowed to the chat activity type. The intent carries the route's
        // extras, as the router would have set them.
        ActivityController<? extends com.bralatec.im.ui.ImChatActivity> chat = Robolectric.buildActivity(
                route.getDestination().asSubclass(com.bralatec.im.ui.ImChatActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras())).setup();
        chat.get().findViewById(R.id.btn_more).performClick();
        waitFor(() -> chat.get().findViewById(R.id.extend_item_location) != null);
        chat.get().findViewById(R.id.extend_item_location).performClick();
        // The map screen is requested by the chat for a result, which is delivered back below.
        Intent mapIntent = startedForResult(chat.get(), com.bralatec.lib_lbs.ui.MapActivityV2.class);
        ActivityController<com.bralatec.lib_lbs.ui.MapActivityV2> map = Robolectric.buildActivity(com.bralatec.lib_lbs.ui.MapActivityV2.class, mapIntent).setup();
        RecyclerView nearby = map.get().findViewById(R.id.im_rv);
        android.view.View send = map.get().findViewById(R.id.tv_right_top_bar);
        // Both the museum row and the send control must be shown before their positions are
        // measured.
        waitFor(() -> SearchTest.shown(nearby, "Shanghai Museum") != null && send.isShown());
        // Decor height is the bottom bound for the checks below.
        int screenHeight = map.get().getWindow().getDecorView().getHeight();
        android.view.View museum = nearby.findContainingItemView(SearchTest.shown(nearby, "Shanghai Museum"));
        // Each view must have height and lie wholly within the window vertically. For example,
        // with a window 1920 px high, a view at y 1800 that is 150 px high ends at 1950 and fails.
        for (android.view.View seen : new android.view.View[] {send, museum}) {
            int[] at = new int[2];
            seen.getLocationInWindow(at);
            assertTrue(seen + " at " + at[1], seen.getHeight() > 0 && at[1] >= 0 && at[1] + seen.getHeight() <= screenHeight);
        }
        museum.performClick();
        // Send finishes the map with the picked place as its result.
        send.performClick();
        waitFor(() -> map.get().isFinishing());
        // Hands the map's result to the chat's pending request. Without it, no location message is
        // sent.
        shadowOf(chat.get()).receiveResult(mapIntent, shadowOf(map.get()).getResultCode(), shadowOf(map.get()).getResultIntent());
        android.view.View messages = chat.get().findViewById(R.id.message_list);
        // The bubble reads the address and the place name joined by "@".
        waitFor(() -> SearchTest.shown(messages, "201 Renmin Avenue@Shanghai Museum") != null);
        map.pause().stop().destroy();
        // Main is destroyed last because the chat was opened from its session.
        chat.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** My moment with that text, once the upload service (run as the system starts it) has sent it to the backend. */
    private SimpleMomentEntity published(String summary) {
        // A one-slot array lets the lambda hand its value out, since locals captured by a lambda
        // must be effectively final.
        SimpleMomentEntity[] sent = new SimpleMomentEntity[1];
        waitFor(() -> {
            // Drains every started service. Each must be the upload service, and each is run by
            // hand: created, then started with flags 0 and start id 1.
            for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
                assertEquals(UploadCheckService.class.getName(), i.getComponent().getClassName());
                Robolectric.buildService(UploadCheckService.class, i).create().startCommand(0, 1);
            }
            // Reads page 1, 10 moments, of the signed-in user's moments, blocking for the first
            // emission. A post beyond those 10 would not be found.
            sent[0] = NetDataImpl.getInstance().loadUserMoments(1, 10, UserManager.getInstance().getUserIdString()).blockingFirst()
                    .stream().map(m -> m.moment).filter(m -> m != null && summary.equals(m.summary)).findFirst().orElse(null);
            // Done only when the moment is listed and the app no longer reports publishing.
            // Otherwise the wait polls again and reruns any newly started service.
            return sent[0] != null && !com.bralatec.lib_base.constant.PublishConstants.isPublishing();
        });
        // Holds the moment found in the last poll.
        return sent[0];
    }

    /** The screen the app started last of the given class. */
    private Intent started(Class<? extends Activity> screen) {
        // One-slot array so the lambda can return the match.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains the whole queue and keeps the last match. For example, with the queue [A,
            // Preview, B], Preview is kept, and A and B are removed and lost.
            for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) started[0] = i;
            }
            // Polls again until some matching start appears.
            return started[0] != null;
        });
        return started[0];
    }

    /** The screen the activity started for a result, of the given class. */
    private static Intent startedForResult(Activity from, Class<? extends Activity> screen) {
        // Same holder trick as in `started`.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Stops at the first match. Requests before it are dropped; those after it stay queued
            // for the next call.
            for (org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult(); r != null && started[0] == null;
                    r = shadowOf(from).getNextStartedActivityForResult()) {
                // Intents without a component, such as implicit ones, are skipped.
                if (r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(screen.getName())) started[0] = r.intent;
            }
            // Waits until the activity has made the request.
            return started[0] != null;
        });
        // Returned so that the caller can build the screen and later hand its result back under
        // the same request.
        return started[0];
    }

    /** The recorder's text control, as a person sees it: shown, with a size and its word. */
    private static TextView showing(TextView control) {
        // Width is 0 until the view is laid out, so the checks wait for layout.
        waitFor(() -> control.getWidth() > 0);
        // Shown, sized and worded all at once. A view can be shown yet have no height or be empty.
        assertTrue(control.isShown() && control.getHeight() > 0 && control.getText().length() > 0);
        // Returned as is so a call can wrap the argument to `tap`.
        return control;
    }

    /** Each control of the screen, as a person sees it: shown, laid out with a size, with a picture. */
    private static void pictured(Activity screen, int... ids) {
        // Each id is checked in turn, waiting for each to lay out.
        for (int id : ids) {
            ImageView control = screen.findViewById(id);
            waitFor(() -> control.getWidth() > 0);
            // A laid-out image control with no drawable fails here.
            assertTrue(control.isShown() && control.getHeight() > 0 && control.getDrawable() != null);
        }
    }

    /** What an address answers; one that is not served fails. */
    private static byte[] served(String address) throws java.io.IOException {
        // try-with-resources closes the stream even when reading fails. An address that is not
        // served throws an IOException to the test.
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            // readAllBytes reads the stream to its end.
            return in.readAllBytes();
        }
    }

    /** The page's back mark (its title bar's first child), drawn on the page's colour (the window's white when none), stands apart from it. */
    private static void backMarkSeen(Activity screen, int titleBar) {
        // Assumes the title bar's first child is an ImageView. Any other view type throws a
        // ClassCastException.
        ImageView mark = (ImageView) ((ViewGroup) screen.findViewById(titleBar)).getChildAt(0);
        waitFor(() -> mark.getWidth() > 0);
        // The colour the mark is drawn on, from `pageColour`.
        int page = pageColour(mark);
        // Sized to the view, not the drawable, so padding is included.
        Bitmap drawn = Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888);
        // Filled with the page colour first, so the pixels the mark leaves untouched match the
        // page.
        drawn.eraseColor(page);
        mark.draw(new Canvas(drawn));
        int apart = 0;
        // Counts pixels whose luminance, in the range 0 to 1, differs from the page's by more than
        // 0.5. Faint or same-tone pixels do not count.
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                if (Math.abs(Color.luminance(drawn.getPixel(x, y)) - Color.luminance(page)) > 0.5f) apart++;
            }
        }
        // at least a twentieth of its picture
        int picture = mark.getDrawable().getIntrinsicWidth() * mark.getDrawable().getIntrinsicHeight();
        // For example, a 48×48 drawable has 2304 pixels. Then apart × 20 must exceed 2304, so at
        // least 116 pixels must stand apart.
        assertTrue(apart + " of " + picture, mark.isShown() && apart * 20 > picture);
    }

    /** The first colour behind a view: its own or a parent's plain background, else the window's white. */
    private static int pageColour(View view) {
        // Starts at the view itself, so the view's own plain background counts first.
        View behind = view;
        while (behind != null && !(behind.getBackground() instanceof ColorDrawable)) behind = behind.getParent() instanceof View ? (View) behind.getParent() : null;
        // With no plain background anywhere up the chain, white is assumed.
        return behind == null ? Color.WHITE : ((ColorDrawable) behind.getBackground()).getColor();
    }

    /**
     * The matched view is often a label inside a clickable container.
     */
    private static void tap(android.view.View v) {
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        // performClick runs the listener at once, with no touch event involved.
        v.performClick();
    }

    @Test
    public void recordedVideoIsCutOverItsLengthAndMusicIsListed() {
        signIn();
        // The recorder needs the camera and microphone granted, or it would not record.
        app.grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        ActivityController<PublishActivityV2> screen = openPublish();
        // The recorder the publish screen started on opening. Here it is built and used directly.
        Intent recorderIntent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoRecordActivity> recorder =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoRecordActivity.class, recorderIntent).setup();
        android.view.View root = recorder.get().getWindow().getDecorView();
        // Switches the recorder to the mode shown by that label.
        tap(SearchTest.shown(root, "视频"));
        // Starts recording through the start control, once it is shown and labelled.
        tap(showing(recorder.get().findViewById(com.tencent.qcloud.ugckit.R.id.layout_start)));
        TextView time = recorder.get().findViewById(com.tencent.qcloud.ugckit.R.id.record_progress_time);
        // 00:06 is read from the recorder's progress label.
        waitFor(() -> "00:06".contentEquals(time.getText())); // over the recorder's 5 s least length
        pause(); // the buttons take one tap a second
        // A second tap on the same control stops recording.
        tap(recorder.get().findViewById(com.tencent.qcloud.ugckit.R.id.layout_start));
        pause();
        // Submit finishes the recording and opens the cutter.
        tap(showing(recorder.get().findViewById(com.tencent.qcloud.ugckit.R.id.layout_submit)));

        // The cutter opens on the recording and selects all of it.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
                // Other starts in the queue are consumed and lost.
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("TCVideoCutActivity")) started[0] = i;
            }
            return started[0] != null;
        });
        Intent cut = started[0];
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoCutActivity> cutter =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoCutActivity.class, cut).setup();
        // Waits for the selected-length label to appear before reading it.
        waitFor(() -> SearchTest.shown(cutter.get().getWindow().getDecorView(), "已选取") != null);
        TextView length = (TextView) SearchTest.shown(cutter.get().getWindow().getDecorView(), "已选取");
        String selected = length.getText().toString();
        // The label must read "已选取", 6 to 9 seconds and one decimal, then "s". For example,
        // "已选取6.2s" matches and "已选取12.0s" does not.
        assertTrue(selected, selected.matches("已选取[6-9]\\.\\ds"));
        // It can be read on its page: the first colour behind it (the window's white when none) stands apart from the text's.
        int page = pageColour(length);
        // Luminance ranges from 0 to 1. For example, black text on a white page differs by 1.0 and
        // passes; grey on white may not.
        assertTrue(Math.abs(android.graphics.Color.luminance(page) - android.graphics.Color.luminance(length.getCurrentTextColor())) > 0.5f);
        // Only the cutter is closed. The recorder stays open for the music part.
        cutter.pause().stop().destroy();

        // The recorder's music button lists the backend's categories and music (music under its English name here).
        tap(recorder.get().findViewById(com.tencent.qcloud.ugckit.R.id.layout_music));
        Intent music = shadowOf(recorder.get()).getNextStartedActivityForResult().intent;
        ActivityController<com.tencent.qcloud.ugckit.ui.TCMusicSelectActivity> picker =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCMusicSelectActivity.class, music).setup();
        // Both a category and a track must be listed, showing that the backend's data arrived.
        waitFor(() -> SearchTest.shown(picker.get().getWindow().getDecorView(), "电影原声") != null
                && SearchTest.shown(picker.get().getWindow().getDecorView(), "Afternoon Coffee") != null);
        // A tap on a track fetches its file and plays it; 使用 hands the file to the recorder.
        java.util.function.Supplier<android.view.View> track = () -> {
            android.view.View v = SearchTest.shown(picker.get().getWindow().getDecorView(), "Afternoon Coffee");
            while (v.getId() != com.tencent.qcloud.ugckit.R.id.panelContent) v = (android.view.View) v.getParent();
            return v;
        };
        track.get().performClick();
        // The use control appears on the row only after the tap.
        waitFor(() -> track.get().findViewById(com.tencent.qcloud.ugckit.R.id.panelUse).isShown());
        pause(); // the rows take one tap a second
        track.get().findViewById(com.tencent.qcloud.ugckit.R.id.panelUse).performClick();
        // Using the track finishes the picker with the track as its result.
        assertTrue(picker.get().isFinishing());
        // Hands the picked track back to the recorder's request.
        shadowOf(recorder.get()).receiveResult(music, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        // The downloaded track file must exist with content. length() is 0 for a missing file.
        assertTrue(new File(com.tencent.qcloud.ugckit.module.record.RecordMusicManager.getInstance().getMusicInfo().path).length() > 0);
        picker.pause().stop().destroy();
        recorder.pause().stop().destroy();
        // The recorder is closed before the publish screen that opened it.
        screen.pause().stop().destroy();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the back marks drawn as on a device
    public void editedVideoIsPublishedWithTheCoverPicked() throws Exception {
        signIn();
        ActivityController<PublishActivityV2> screen = openPublish();
        // Kept so that the gallery's final result can later be delivered to the publish screen
        // under this request.
        Intent recorder = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        // The recorder's album in video mode: the device's 12 s video, edited rather than published as it is.
        Bundle videos = new Bundle();
        videos.putInt("videoMode", 1);
        // Video mode with edit mode 1, so a dialog offers to edit the video or publish it as it
        // is.
        videos.putInt("editMode", 1);
        RouteCenter.navigate("/dynamic/publish/gallery", videos);
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class, app.getNextStartedActivity()).setup();
        RecyclerView grid = gallery.get().findViewById(R.id.gallery_list);
        // Two device videos are expected in the grid.
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(0).findViewById(R.id.item_image).performClick();
        waitFor(() -> gallery.get().findViewById(R.id.gallery_actions).isShown());
        gallery.get().findViewById(R.id.gallery_action_ok).performClick();
        // The dialog shown after OK. Its edit choice opens the cutter.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.llEdit).performClick();

        // The cutter, then the editor; the editor's next button writes the edited video.
        Intent cut = startedForResult(gallery.get(), com.tencent.qcloud.ugckit.ui.TCVideoCutActivity.class);
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoCutActivity> cutter =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoCutActivity.class, cut).setup();
        // The whole 12 s video is selected.
        waitFor(() -> SearchTest.shown(cutter.get().getWindow().getDecorView(), "已选取12.0s") != null);
        backMarkSeen(cutter.get(), com.tencent.qcloud.ugckit.R.id.ugc_cut_title_bar);
        // The NEXT label may not be clickable itself, so `tap` climbs to its clickable ancestor.
        tap(SearchTest.shown(cutter.get().getWindow().getDecorView(), "NEXT"));
        // The cutter's own request opens the editor.
        Intent edit = startedForResult(cutter.get(), com.tencent.qcloud.ugckit.ui.TCVideoEditorActivity.class);
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoEditorActivity> editor =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoEditorActivity.class, edit).setup();
        // Checks that the editor's back mark stands apart from its page.
        backMarkSeen(editor.get(), com.tencent.qcloud.ugckit.R.id.ugc_edit_title_bar);
        // 字幕 → 识别字幕 → 编辑: the recognised-subtitle panel's 删除, 编辑 and play control, and the subtitle editor's
        // 关闭 and OK, are seen, each a picture with a size. (Recognising the device's recording fails: decoding audio
        // is the host's.)
        editor.get().findViewById(com.tencent.qcloud.ugckit.R.id.tv_subtitle).performClick();
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoEffectActivity> subtitles = Robolectric.buildActivity(
                com.tencent.qcloud.ugckit.ui.TCVideoEffectActivity.class, startedForResult(editor.get(), com.tencent.qcloud.ugckit.ui.TCVideoEffectActivity.class)).setup();
        waitFor(() -> subtitles.get().findViewById(com.tencent.qcloud.ugckit.R.id.recognize_subtitle) != null);
        // Recognition runs in its own screen, which is started from the first effect screen.
        subtitles.get().findViewById(com.tencent.qcloud.ugckit.R.id.recognize_subtitle).performClick();
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoEffectActivity> recognized = Robolectric.buildActivity(
                com.tencent.qcloud.ugckit.ui.TCVideoEffectActivity.class, startedForResult(subtitles.get(), com.tencent.qcloud.ugckit.ui.TCVideoEffectActivity.class)).setup();
        // Waits until the recognised panel's controls are inflated.
        waitFor(() -> recognized.get().findViewById(com.tencent.qcloud.ugckit.R.id.btnEdit) != null);
        pictured(recognized.get(), com.tencent.qcloud.ugckit.R.id.btnDelete, com.tencent.qcloud.ugckit.R.id.btnEdit, com.tencent.qcloud.ugckit.R.id.ivPlayStop);
        recognized.get().findViewById(com.tencent.qcloud.ugckit.R.id.btnEdit).performClick();
        // The subtitle editor is started plainly, not for a result, so it is read from the plain
        // queue.
        Intent editing = shadowOf(recognized.get()).getNextStartedActivity();
        assertEquals(com.tencent.qcloud.ugckit.module.effect.recognize.SubtitleEditActivity.class.getName(), editing.getComponent().getClassName());
        ActivityController<com.tencent.qcloud.ugckit.module.effect.recognize.SubtitleEditActivity> subtitleEditor = Robolectric.buildActivity(
                com.tencent.qcloud.ugckit.module.effect.recognize.SubtitleEditActivity.class, editing).setup();
        pictured(subtitleEditor.get(), com.tencent.qcloud.ugckit.R.id.btnClose, com.tencent.qcloud.ugckit.R.id.btnOk);
        // The subtitle screens are closed innermost first and play no part in the result chain.
        subtitleEditor.pause().stop().destroy();
        recognized.pause().stop().destroy();
        subtitles.pause().stop().destroy();
        // "下一步" writes the edited video and finishes the editor.
        tap(SearchTest.shown(editor.get().getWindow().getDecorView(), "下一步"));
        waitFor(() -> editor.get().isFinishing());
        // The results go back the way the screens were opened: editor -> cutter -> gallery -> recorder -> publish.
        shadowOf(cutter.get()).receiveResult(edit, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        assertTrue(cutter.get().isFinishing());
        // The cutter's result goes back to the gallery, which finishes with the pick.
        shadowOf(gallery.get()).receiveResult(cut, shadowOf(cutter.get()).getResultCode(), shadowOf(cutter.get()).getResultIntent());
        assertTrue(gallery.get().isFinishing());
        // The gallery's result intent, carrying the edited file's path.
        Intent picked = shadowOf(gallery.get()).getResultIntent();
        String edited = ((List<GalleryItem>) picked.getSerializableExtra(GalleryActivity.RESULT_KEY)).get(0).path;
        // The picked path is a file the editor wrote, not the device's original video.
        assertTrue(edited, edited.contains("TXVideo_"));
        // The gallery's result is handed to the publish screen under the recorder's request,
        // skipping the recorder.
        shadowOf(screen.get()).receiveResult(recorder, shadowOf(gallery.get()).getResultCode(), picked);
        // The submit label switches to its video wording once a video is attached.
        waitFor(() -> "发布Vlog".contentEquals(((TextView) screen.get().findViewById(R.id.publish_submit)).getText()));
        // The edited video's first frame, as the device's decoder reads the file the editor wrote, is its default cover.
        waitFor(() -> ((ImageView) screen.get().findViewById(R.id.publish_video_corver)).getDrawable() instanceof BitmapDrawable);

        // The cover screen lists a frame a second; the fourth is picked.
        screen.get().findViewById(R.id.clickVideoCover).performClick();
        Intent coverIntent = startedForResult(screen.get(), com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class);
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity> covers =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class, coverIntent).setup();
        RecyclerView frames = covers.get().findViewById(com.tencent.qcloud.ugckit.R.id.ugc_cover_list);
        // Twelve frames for the 12 s video. More than 3 bound children are needed so that index 3
        // exists.
        waitFor(() -> frames.getAdapter().getItemCount() == 12 && frames.getChildCount() > 3);
        // Index 3 is the fourth frame.
        frames.getChildAt(3).performClick();
        // The title bar's right group confirms the pick and finishes the screen.
        covers.get().findViewById(com.tencent.qcloud.ugckit.R.id.page_title_right_group).performClick();
        waitFor(() -> covers.get().isFinishing());
        Intent cover = shadowOf(covers.get()).getResultIntent();
        // -1 is the default when the extra is missing, so a missing index fails the check.
        assertEquals(3, cover.getIntExtra("key_video_corver_index", -1));
        // Delivered as RESULT_OK with the cover screen's own intent.
        shadowOf(screen.get()).receiveResult(coverIntent, Activity.RESULT_OK, cover);

        ((EditText) screen.get().findViewById(R.id.publish_edit)).setText("Our club's walk, cut and edited");
        screen.get().findViewById(R.id.publish_submit).performClick();
        // The cover file path, compared below with what the backend serves.
        String coverPath = cover.getStringExtra("coverpath");
        // Waits for the upload and returns the stored moment.
        SimpleMomentEntity published = published("Our club's walk, cut and edited");
        assertEquals("VIDEO", published.mediaType);
        // The row's cover and the player's video (its play-info address) are the upload's, served by the stand-in.
        String playInfo = new String(served(String.format(com.bralatec.lib_base.constant.NetworkConstants.getPlayInfoUrl(), 1300677316, published.videoMedia.fileId)));
        // Compares bytes. The served cover must equal the cover file, and the video at the URL
        // parsed from the play info must equal the edited file.
        assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new File(coverPath).toPath()), served(published.mediaCover))
                && java.util.Arrays.equals(java.nio.file.Files.readAllBytes(new File(edited).toPath()),
                        served(new com.bralatec.lib_player.util.prot.PlayInfoParserV4(new org.json.JSONObject(playInfo)).getURL())));

        // The device's own video published as it is (直接发布): the cover screen lists a frame a second of it, as the
        // device's decoder reads them, and 完成 sets the picked frame as the cover on the publish page.
        while (app.getNextStartedActivity() != null) {
        }
        ActivityController<PublishActivityV2> direct = openPublish();
        // The second publish screen's recorder request, used for the gallery's result.
        Intent directRecorder = shadowOf(direct.get()).getNextStartedActivityForResult().intent;
        // The same video bundle as before.
        RouteCenter.navigate("/dynamic/publish/gallery", videos);
        ActivityController<GalleryActivity> asItIs = Robolectric.buildActivity(GalleryActivity.class, app.getNextStartedActivity()).setup();
        RecyclerView deviceVideos = asItIs.get().findViewById(R.id.gallery_list);
        waitFor(() -> deviceVideos.getChildCount() == 2);
        deviceVideos.getChildAt(0).findViewById(R.id.item_image).performClick();
        waitFor(() -> asItIs.get().findViewById(R.id.gallery_actions).isShown());
        asItIs.get().findViewById(R.id.gallery_action_ok).performClick();
        // This time the dialog's publish choice skips the cutter and editor.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.llPublish).performClick();
        waitFor(() -> asItIs.get().isFinishing());
        // The gallery's pick goes straight to the second publish screen's pending request.
        shadowOf(direct.get()).receiveResult(directRecorder, shadowOf(asItIs.get()).getResultCode(), shadowOf(asItIs.get()).getResultIntent());
        waitFor(() -> "发布Vlog".contentEquals(((TextView) direct.get().findViewById(R.id.publish_submit)).getText()));
        // Its default cover is the frame the device's decoder answers for 1 µs: the key frame at 0.
        ImageView shownCover = direct.get().findViewById(R.id.publish_video_corver);
        // Waits for the default cover, which is replaced later.
        waitFor(() -> shownCover.getDrawable() instanceof BitmapDrawable);
        direct.get().findViewById(R.id.clickVideoCover).performClick();
        Intent deviceCoverIntent = startedForResult(direct.get(), com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class);
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity> deviceCovers =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class, deviceCoverIntent).setup();
        RecyclerView deviceFrames = deviceCovers.get().findViewById(com.tencent.qcloud.ugckit.R.id.ugc_cover_list);
        // Twelve frames again. Index 2 needs at least three bound children.
        waitFor(() -> deviceFrames.getAdapter().getItemCount() == 12 && deviceFrames.getChildCount() > 2);
        // Index 2 is the third frame.
        deviceFrames.getChildAt(2).performClick();
        deviceCovers.get().findViewById(com.tencent.qcloud.ugckit.R.id.page_title_right_group).performClick();
        waitFor(() -> deviceCovers.get().isFinishing());
        Intent deviceCover = shadowOf(deviceCovers.get()).getResultIntent();
        // The screen reports index 2 back to the publish page.
        assertEquals(2, deviceCover.getIntExtra("key_video_corver_index", -1));
        // Held so that the final wait can tell a new drawable from the default one.
        android.graphics.drawable.Drawable defaultCover = shownCover.getDrawable();
        shadowOf(direct.get()).receiveResult(deviceCoverIntent, Activity.RESULT_OK, deviceCover);
        // Reference inequality: the publish page must set a new drawable, not keep the default.
        waitFor(() -> shownCover.getDrawable() instanceof BitmapDrawable && shownCover.getDrawable() != defaultCover);

        // The screens are closed from the last opened back to the first.
        deviceCovers.pause().stop().destroy();
        asItIs.pause().stop().destroy();
        direct.pause().stop().destroy();
        covers.pause().stop().destroy();
        editor.pause().stop().destroy();
        cutter.pause().stop().destroy();
        gallery.pause().stop().destroy();
        screen.pause().stop().destroy();
    }

    @Test
    public void aLongVideosLastCoverFrameIsTakenNearItsEnd() {
        // A 40-minute video on the device: the cover screen lists 15 frames, one each 160 s.
        String path = new File(Environment.getExternalStorageDirectory(), "Movies/VID_0003.mp4").getAbsolutePath();
        // 2400000 ms is 40 minutes. The duration is registered for this path only.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2400000");
        // Fifteen frames, one every 160 s from 0 to 2,240 s.
        Bitmap[] shots = new Bitmap[15];
        for (int x = 0; x < 15; x++) {
            shots[x] = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            // The red channel is x × 16 (0, 16, … 224), distinct for each frame, so one pixel
            // tells which frame is shown.
            shots[x].eraseColor(Color.rgb(x * 16, 0, 0));
            // Frame times are in microseconds. For example, x = 14 gives 2,240,000,000 µs, and the
            // long literal keeps the product from overflowing an int.
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, x * 160_000_000L, shots[x]);
        }
        // Opened as the publish page opens it, on the last frame picked before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class);
        // The video path under the extra key the cover screen reads.
        intent.putExtra("key_video_editer_path", path);
        // 14 is the last of the 15 frames.
        intent.putExtra("key_video_corver_index", 14);
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity> covers =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class, intent).setup();
        RecyclerView frames = covers.get().findViewById(com.tencent.qcloud.ugckit.R.id.ugc_cover_list);
        // Waits until all 15 frames are listed.
        waitFor(() -> frames.getAdapter().getItemCount() == 15);
        // Gives the preview a moment to be set after the list fills.
        pause();
        // Reads the screen's preview field directly.
        ImageView preview = covers.get().vImage;
        // The frame at 2,240 s, not the first one.
        assertEquals(Color.rgb(14 * 16, 0, 0), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
        covers.pause().stop().destroy();
    }

    @Test
    public void aFewSecondsClipOpenedAfterASubSecondOneGetsAFrameASecond() {
        // A half-second clip lists a frame each 100 ms; a five-second one opened after it, a frame a second.
        assertEquals(5, coverFrames("Movies/VID_0004.mp4", 500, 100));
        // Run after the short clip, this checks that the step widens again to 1000 ms: frames at 0
        // to 4000, which is 5.
        assertEquals(5, coverFrames("Movies/VID_0005.mp4", 5000, 1000));
    }

    /** How many frames the cover screen lists for a device video of the given length (its frames one each step). */
    private static int coverFrames(String name, int durationMs, int stepMs) {
        // Each clip gets its own path, so the registered metadata does not collide.
        String path = new File(Environment.getExternalStorageDirectory(), name).getAbsolutePath();
        // The duration is stored as a millisecond string, as the retriever reports it.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(path, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        // Registers durationMs / stepMs frames (500 / 100 is 5). Frame times are converted to µs
        // through a long product.
        for (int ms = 0; ms < durationMs; ms += stepMs) {
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(path, ms * 1000L, Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888));
        }
        // No index extra is given, so the screen opens with nothing picked before.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class);
        intent.putExtra("key_video_editer_path", path);
        ActivityController<com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity> covers =
                Robolectric.buildActivity(com.tencent.qcloud.ugckit.ui.TCVideoCoverActivity.class, intent).setup();
        RecyclerView frames = covers.get().findViewById(com.tencent.qcloud.ugckit.R.id.ugc_cover_list);
        // The first frame becomes the preview once every frame is listed.
        waitFor(() -> covers.get().vImage.getDrawable() instanceof BitmapDrawable);
        // Read before destroy, while the adapter is still attached.
        int count = frames.getAdapter().getItemCount();
        covers.pause().stop().destroy();
        // The number of frames the screen listed for this clip.
        return count;
    }
}
