package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.Injection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A study room's host: the course shelf's actions and the members sheet. Its own class (its own JVM): the host's room stays in the
 * app's shared room state, which the watch-room tests of FilmRoomRouteTest must not find.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class StudyRoomHostTest {
    @Before
    public void signIn() {
        VideoScreens.signIn();
    }

    /** The study room's admin, from the chat's cart button, puts a course of the shelf first, takes one off, sends one and talks about one. */
    @Test
    public void studyRoomAdminActsOnTheCourseShelf() {
        ActivityController<com.bralatec.module_video.ui.film.StudyRoomDetailActivity> room = enterStudyRoomAsHost();
        RecyclerView shelf = openShelf(room.get());
        waitFor(() -> shelf.getAdapter().getItemCount() == 2 && shelf.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Everyday Spoken English", VideoScreens.text(shelf, 0, R.id.tvTitle));

        // 置顶 (goods/top): the second course goes first, on the shelf and in the stand-in.
        tapOnRow(shelf, 1, R.id.tvGoTop);
        waitFor(() -> "Business Email Writing".equals(VideoScreens.text(shelf, 0, R.id.tvTitle)));
        assertEquals("3002", shelf().get(0).getCourseDocument().getId());
        // 移除 (goods/remove): the other course leaves the shelf.
        tapOnRow(shelf, 1, R.id.tvSoldOut);
        waitFor(() -> shelf.getAdapter().getItemCount() == 1);
        assertEquals(1, shelf().size());
        // 推送 (goods/send) and 讲解 (goods/talk) close the shelf once answered; the talked-about course is marked.
        tapOnRow(shelf, 0, R.id.tvSend);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView again = openShelf(room.get());
        // The shelf shows the list it last had until the room's shelf comes back (one course now).
        waitFor(() -> again.getAdapter().getItemCount() == 1 && again.findViewHolderForAdapterPosition(0) != null
                && "Business Email Writing".equals(VideoScreens.text(again, 0, R.id.tvTitle)));
        tapOnRow(again, 0, R.id.tvExplains);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shelf().get(0).isTalk());
        // Talking about a course brings the room's cart guide, whose placeholder member strip shows over the dim.
        View admin = com.bralatec.module_study.Taps.guidePage(room.get()).findViewById(R.id.imIvAdmin);
        assertTrue(admin.getHeight() > 0 && admin.getBackground() != null);
        room.pause().stop().destroy();
        studyRoomList.pause().stop().destroy();
    }

    /** The study room's host, from a member's avatar, mutes Anna (禁言 turns to 解除禁言) and puts her out of the room. */
    @Test
    public void studyRoomHostMutesAndPutsOutAMember() {
        ActivityController<com.bralatec.module_video.ui.film.StudyRoomDetailActivity> room = enterStudyRoomAsHost();
        // The member strip shows once the room's members have come (2 s after entering).
        VideoScreens.<View>waitShown(room.get(), R.id.imIvUser1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvOwnerName) != null);
        RecyclerView members = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> members.findViewHolderForAdapterPosition(0) != null
                && members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMute) != null);
        assertEquals("Anna", VideoScreens.text(members, 0, R.id.tvUserName));

        // 禁言 (film/room/gag): the button turns to 解除禁言 and the stand-in holds her muted.
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMute).performClick();
        waitFor(() -> "解除禁言".equals(VideoScreens.text(members, 0, R.id.tvMute)));
        assertTrue(roomMember("1003").getOtherUser().isGag());
        // 移出 (film/room/kick-out): she leaves the sheet and the room.
        members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvKickOut).performClick();
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) members.getAdapter()).getData().stream()
                .noneMatch(m -> "Anna".equals(((com.bralatec.lib_base.bean.user.RelationUserEntity) m).name())));
        assertEquals(null, roomMember("1003"));
        room.pause().stop().destroy();
        studyRoomList.pause().stop().destroy();
    }

    /** The member of study room 8101 with this user id as the stand-in holds it, or null. */
    private static com.bralatec.lib_base.bean.user.RelationUserEntity roomMember(String userId) {
        for (com.bralatec.lib_base.bean.user.RelationUserEntity m : Injection.INSTANCE.getDataRepository().getFilmRoomsMembers("8101").blockingFirst()) {
            if (userId.equals(m.getOtherUser().getId())) {
                return m;
            }
        }
        return null;
    }

    /** Signs in as Tom (1002), the host of study room 8101, and enters it from the study room list. */
    private ActivityController<com.bralatec.module_video.ui.film.StudyRoomDetailActivity> enterStudyRoomAsHost() {
        // Tom (1002) hosts study room 8101.
        VideoScreens.signInByCode("13800000002", "1002");
        ActivityController<com.bralatec.module_study.activity.room.StudyRoomListActivityV2> list =
                Robolectric.buildActivity(com.bralatec.module_study.activity.room.StudyRoomListActivityV2.class).setup();
        RecyclerView rooms = list.get().findViewById(R.id.recyclerView);
        waitFor(() -> rooms.findViewHolderForAdapterPosition(0) != null);
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] started = new Intent[1];
        // Where the app already knows he is in his film room, it asks him to leave it first.
        waitFor(() -> (started[0] = nextStudyRoomStarted()) != null
                || list.get().getSupportFragmentManager().findFragmentByTag("YesOrNoDialog") != null);
        if (started[0] == null) {
            ((DialogFragment) list.get().getSupportFragmentManager().findFragmentByTag("YesOrNoDialog")).requireView()
                    .findViewById(R.id.llConfirm).performClick();
            waitFor(() -> (started[0] = nextStudyRoomStarted()) != null);
        }
        ActivityController<com.bralatec.module_video.ui.film.StudyRoomDetailActivity> room = Robolectric.buildActivity(
                com.bralatec.module_video.ui.film.StudyRoomDetailActivity.class, started[0]).setup();
        studyRoomList = list;
        return room;
    }

    /** The study room page the app started, passing over the main screen the sign-in may still start late; null if none yet. */
    private static Intent nextStudyRoomStarted() {
        for (Intent i = VideoScreens.app().getNextStartedActivity(); i != null; i = VideoScreens.app().getNextStartedActivity()) {
            if (com.bralatec.module_video.ui.film.StudyRoomDetailActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** The study room list the host left for his room (closed after the room). */
    private ActivityController<?> studyRoomList;

    /** The study room 8101's shelf as the stand-in holds it. */
    private static List<com.bralatec.lib_base.bean.study.ShopCartCourseDetailsEntity> shelf() {
        return Injection.INSTANCE.getDataRepository().getStudyRoomCartList("8101").blockingFirst();
    }

    /** Taps the chat's cart button of a study room; the shelf's list. */
    private static RecyclerView openShelf(android.app.Activity room) {
        waitFor(() -> VideoScreens.shown(room, R.id.btn_shopping_cart) != null);
        VideoScreens.<View>shown(room, R.id.btn_shopping_cart).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvAddCourse) != null);
        RecyclerView shelf = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> shelf.getAdapter() != null && shelf.getAdapter().getItemCount() > 0);
        return shelf;
    }

    /** Taps a button of a shelf row once the shelf's guard against double taps (one second of the clock) lets it through. */
    private static void tapOnRow(RecyclerView shelf, int row, int button) {
        pause();
        shelf.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
    }
}
