package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_video.VideoScreens.startNext;
import static com.bralatec.module_video.VideoScreens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterFilmAndRoom;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.bralatec.module_video.data.Films;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.module_video.ui.film.FilmDetailActivity;
import com.bralatec.module_video.ui.film.MyViewMovieRecordActivityV2;
import com.bralatec.module_video.ui.film.RoomListActivityV2;
import com.bralatec.module_video.ui.film.RoomDetailActivityV2;
import com.bralatec.module_video.ui.film.RoomOpeningSettingFragment;
import com.bralatec.module_video.ui.film.RoomOpeningSettingFragmentV2;
import com.bralatec.module_video.vm.FilmDetailViewModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Films and watch rooms: the film tab, a film's page, opening and watching in a room, its playlist, study rooms, the room list and the films a user watched. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class FilmRoomRouteTest {
    @Before
    public void signIn() {
        VideoScreens.signIn();
    }

    /** The films a film category page lists, in order. */
    private static List<String> films(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((com.bralatec.module_video.adapter.FilmsAdapterV4) list.getAdapter()).getData()) {
            FilmWrapperEntity film = row instanceof FilmWrapperEntity ? (FilmWrapperEntity) row
                    : row instanceof Films.CategoryFilm ? ((Films.CategoryFilm) row).film
                    : row instanceof Films.RecommendedFilm ? ((Films.RecommendedFilm) row).film : null;
            if (film != null) {
                names.add(film.film.name);
            }
        }
        return names;
    }

    @Test
    public void filmTabListsFilmsByCategory() {
        // As the home page's film button does.
        RouterMain.navigateSceneHomeForTab(false, 14);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        SceneHomeActivity page = screen.get();
        // plaza/films/categories: the recommended category and two others.
        waitFor(() -> {
            TabLayout tabs = VideoScreens.shown(page, R.id.tb_video_top_nav);
            return tabs != null && tabs.getTabCount() == 3
                    && "剧情".contentEquals(((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTab)).getText());
        });
        TabLayout categories = VideoScreens.shown(page, R.id.tb_video_top_nav);
        // The first visit's guide shows, over the dim, its copy of the first tab: 推荐 over its indicator bar.
        android.view.ViewGroup guide = com.bralatec.module_study.Taps.guidePage(page);
        assertEquals("推荐", ((TextView) guide.findViewById(R.id.tvTab)).getText().toString());
        assertTrue(guide.findViewById(R.id.indicator).getHeight() > 0);

        RecyclerView recommended = waitShown(page, R.id.rv_video_watch_film_item);
        waitFor(() -> films(recommended).size() == 2);
        assertEquals("[The Long Road, City Lights Tonight]", films(recommended).toString());

        // A category lists its own films (plaza/films with its categoryId).
        categories.getTabAt(2).select();
        waitFor(() -> {
            RecyclerView shown = VideoScreens.shown(page, R.id.rv_video_watch_film_item);
            return shown != null && shown != recommended && films(shown).size() == 1;
        });
        assertEquals("[City Lights Tonight]", films(VideoScreens.shown(page, R.id.rv_video_watch_film_item)).toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void filmPageShowsCastAndComments() {
        // As a film row of the home feed or the film tab does.
        RouterFilmAndRoom.navigateFilmDetailScreen("6001", (FilmWrapperEntity) null);
        ActivityController<FilmDetailActivity> screen = startNext(FilmDetailActivity.class);
        FilmDetailActivity page = screen.get();
        // plaza/films/info: the director and the stars.
        RecyclerView cast = page.findViewById(R.id.rv_video_film_actors);
        waitFor(() -> cast.getAdapter() != null && cast.getAdapter().getItemCount() == 3);
        // plaza/comments/v2 with subject FILM: the film's top-level comments, newest last as seeded, each followed by
        // its first reply (Tom's to Anna).
        RecyclerView comments = page.findViewById(R.id.rv_video_film_comments);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 3
                && comments.findViewHolderForAdapterPosition(1) != null);
        assertEquals("The ending made me cry.", VideoScreens.text(comments, 0, R.id.iv_comment_item_content_en));
        assertEquals("Me too!", VideoScreens.text(comments, 1, R.id.iv_comment_child_item_content_en));
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_video_file_comment_count)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void deletingTheirCommentLowersTheFilmsCommentCountByOne() {
        // Lily's own comment on the film (home/comments/add), listed first: the film counts 3 comments.
        Map<String, Object> mine = new HashMap<>();
        mine.put("content", "Worth a second watch.");
        mine.put("subject", "FILM");
        mine.put("subjectId", "6001");
        Injection.INSTANCE.getDataRepository().addComment(mine).blockingFirst();
        RouterFilmAndRoom.navigateFilmDetailScreen("6001", (FilmWrapperEntity) null);
        ActivityController<FilmDetailActivity> screen = startNext(FilmDetailActivity.class);
        FilmDetailActivity page = screen.get();
        RecyclerView comments = page.findViewById(R.id.rv_video_film_comments);
        TextView count = page.findViewById(R.id.tv_video_file_comment_count);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 4
                && comments.findViewHolderForAdapterPosition(0) != null && "3".contentEquals(count.getText()));
        assertEquals("Worth a second watch.", VideoScreens.text(comments, 0, R.id.iv_comment_item_content_en));

        // Her comment's actions: 删除 (home/comments/delete) takes its row off and the count back to 2.
        comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comment_item_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_comment_pop_delete).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("2", count.getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void aPostedFilmCommentIsReportedWithTheFilmItWasPostedOn() {
        // As the film page's comment box posts (home/comments/add): its observer reads back the post's own arguments.
        RouterFilmAndRoom.navigateFilmDetailScreen("6001", (FilmWrapperEntity) null);
        ActivityController<FilmDetailActivity> screen = startNext(FilmDetailActivity.class);
        FilmDetailViewModel model = new FilmDetailViewModel();
        String[] postedOn = {null};
        model.observePostFilmComment("Worth a second watch.", "6001", null, null, screen.get(),
                posted -> postedOn[0] = posted.third.args.second);
        model.postFilmFirstLevelComment(false, "Worth a second watch.", "6001", new ArrayList<>());
        waitFor(() -> postedOn[0] != null);
        assertEquals("6001", postedOn[0]);
        screen.pause().stop().destroy();
    }

    /** Opens a private multi-user room with film 6001 from the film page's "一起看"; the room screen's intent. */
    private static Intent openRoomFromFilmPage() {
        RouterFilmAndRoom.navigateFilmDetailScreen("6001", (FilmWrapperEntity) null);
        ActivityController<FilmDetailActivity> screen = startNext(FilmDetailActivity.class);
        FilmDetailActivity page = screen.get();
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_video_film_name)).getText().length() > 0);
        // "一起看": the user is in no room (film/room/at), so the room settings open.
        page.findViewById(R.id.btn_video_room_submit).findViewById(R.id.llContent).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("room_settings") != null);
        View settings = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("room_settings")).requireView();
        assertEquals("The Long Road", ((TextView) settings.findViewById(R.id.tv_room_film_title)).getText().toString());
        ((RadioButton) settings.findViewById(R.id.rb_room_open_type_private)).setChecked(true);
        ((RadioButton) settings.findViewById(R.id.rb_room_capacity_type_mul)).setChecked(true);
        settings.findViewById(R.id.btn_video_room_submit).findViewById(R.id.llContent).performClick();

        waitFor(() -> VideoScreens.app().peekNextStartedActivity() != null);
        screen.pause().stop().destroy();
        return VideoScreens.app().getNextStartedActivity();
    }

    @Test
    public void watchTogetherOpensAPrivateMultiRoomWithTheFilm() {
        // film/room/add: the new room, the user's own, opens with the film playing.
        Intent room = openRoomFromFilmPage();
        assertEquals(RoomDetailActivityV2.class.getName(), room.getComponent().getClassName());
        RoomWrapperEntity created = (RoomWrapperEntity) room.getSerializableExtra("room_detail");
        assertEquals("PRIVATE", created.room.roomOpenType);
        assertEquals("MUTLI", created.room.roomType);
        assertTrue(created.isMyRoom());
        assertEquals("6001", created.playingFilmId());
    }

    /** The room settings of the film page's "一起看", closed with its close button, tell the one who opened them. */
    @Test
    public void closingTheRoomSettingsTellsTheirCallerTheyWereCancelled() {
        RouterFilmAndRoom.navigateFilmDetailScreen("6001", (FilmWrapperEntity) null);
        ActivityController<FilmDetailActivity> screen = startNext(FilmDetailActivity.class);
        FilmDetailActivity page = screen.get();
        waitFor(() -> ((TextView) page.findViewById(R.id.tv_video_film_name)).getText().length() > 0);
        page.findViewById(R.id.btn_video_room_submit).findViewById(R.id.llContent).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("room_settings") != null);
        RoomOpeningSettingFragmentV2 settings = (RoomOpeningSettingFragmentV2) page.getSupportFragmentManager().findFragmentByTag("room_settings");
        boolean[] cancelled = {false};
        settings.setRoomCallback(new RoomOpeningSettingFragment.RoomCallback() {
            @Override
            public boolean onRoomCreatedClick(RoomOpeningSettingFragment.RoomSettingsForm settingsForm) {
                return true;
            }

            @Override
            public void onRoomCreated(RoomWrapperEntity roomEntity) {
            }

            @Override
            public void onCancel() {
                cancelled[0] = true;
            }
        });
        settings.requireView().findViewById(R.id.tv_room_close).performClick();
        assertTrue(cancelled[0]);
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("room_settings") == null);
        screen.pause().stop().destroy();
    }

    @Test
    public void roomShowsTheFilmWithItsLinesAndIsLeftFromItsMenu() {
        Intent intent = openRoomFromFilmPage();
        ActivityController<RoomDetailActivityV2> screen = Robolectric.buildActivity(RoomDetailActivityV2.class, intent).setup();
        RoomDetailActivityV2 page = screen.get();
        waitFor(() -> "The Long Road".contentEquals(((TextView) page.findViewById(R.id.tv_video_detail_title)).getText()));
        // The lines page: plaza/subtitle/info names the film video's lines file, read line by line.
        RecyclerView lines = waitShown(page, R.id.rv_drama_lines);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 3
                && lines.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Where does this road go?", VideoScreens.text(lines, 0, R.id.tv_drama_line_en));
        assertEquals("这条路通向哪里？", VideoScreens.text(lines, 0, R.id.tv_drama_line_cn));

        // The title bar's menu: "退出房间" leaves the room (film/room/exit) and closes the screen.
        page.findViewById(R.id.iv_video_detail_more).performClick();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag(page.getLocalClassName()) != null);
        View menu = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(page.getLocalClassName())).requireView();
        RecyclerView actions = menu.findViewById(R.id.recyclerView);
        waitFor(() -> actions.findViewHolderForAdapterPosition(2) != null);
        assertEquals("退出房间", VideoScreens.text(actions, 2, R.id.tvName));
        actions.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(page::isFinishing);
        assertNull(Injection.INSTANCE.getDataRepository().getUserRoom(1001L).blockingFirst().room);
        screen.pause().stop().destroy();
    }

    @Test
    public void viewedFilmsListTheUsersWatchedFilmsLatestFirst() {
        // As the me page's "films" entry does.
        RouteCenter.navigate("/film/viewed-films");
        ActivityController<MyViewMovieRecordActivityV2> screen = startNext(MyViewMovieRecordActivityV2.class);
        MyViewMovieRecordActivityV2 page = screen.get();
        // film/user/watched: the user's watched films, so no recommended films follow.
        RecyclerView films = waitShown(page, R.id.recycler_view);
        waitFor(() -> films.getAdapter() != null && films.getAdapter().getItemCount() == 2
                && films.findViewHolderForAdapterPosition(1) != null);
        assertEquals("City Lights Tonight", VideoScreens.text(films, 0, R.id.name));
        assertEquals("The Long Road", VideoScreens.text(films, 1, R.id.name));
        screen.pause().stop().destroy();
    }

    @Test
    public void roomListJoinsALivingRoom() {
        // As the film tab's "more" beside its living rooms does.
        ActivityController<RoomListActivityV2> screen = Robolectric.buildActivity(RoomListActivityV2.class).setup();
        RoomListActivityV2 page = screen.get();
        // plaza/film/room/index: the open rooms with their films and hosts.
        RecyclerView rooms = page.findViewById(R.id.rv_video_room_list);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2
                && rooms.findViewHolderForAdapterPosition(1) != null);
        assertEquals("The Long Road", VideoScreens.text(rooms, 0, R.id.tv_video_film_name));
        assertEquals("Tom", VideoScreens.text(rooms, 0, R.id.tvUserName));

        // A room card: film/room/join, then the room opens with the user among its users but not its admin.
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> VideoScreens.app().peekNextStartedActivity() != null);
        Intent room = VideoScreens.app().getNextStartedActivity();
        assertEquals(RoomDetailActivityV2.class.getName(), room.getComponent().getClassName());
        RoomWrapperEntity joined = (RoomWrapperEntity) room.getSerializableExtra("room_detail");
        assertEquals("8001", joined.room.roomId);
        assertFalse(joined.isMyRoom());
        assertEquals("8001", Injection.INSTANCE.getDataRepository().getUserRoom(1001L).blockingFirst().room.roomId);
        screen.pause().stop().destroy();
    }

    @Test
    public void studyRoomFromTheListIsJoinedAndOpens() {
        // As the Me tab's study rooms entry opens it.
        ActivityController<com.bralatec.module_study.activity.room.StudyRoomListActivityV2> screen =
                Robolectric.buildActivity(com.bralatec.module_study.activity.room.StudyRoomListActivityV2.class).setup();
        RecyclerView rooms = screen.get().findViewById(R.id.recyclerView);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() >= 2
                && rooms.findViewHolderForAdapterPosition(0) != null);

        // A study room: film/room/join finds it among the study rooms; the study room page opens on it.
        rooms.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> VideoScreens.app().peekNextStartedActivity() != null);
        Intent room = VideoScreens.app().getNextStartedActivity();
        assertEquals(com.bralatec.module_video.ui.film.StudyRoomDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("8101", ((RoomWrapperEntity) room.getSerializableExtra("room_detail")).room.roomId);
        assertEquals("8101", Injection.INSTANCE.getDataRepository().getUserRoom(1001L).blockingFirst().room.roomId);

        // The page loads the room's notice and course shelf (film/room/study/announcement, /goods) and stays open.
        ActivityController<com.bralatec.module_video.ui.film.StudyRoomDetailActivity> detail =
                Robolectric.buildActivity(com.bralatec.module_video.ui.film.StudyRoomDetailActivity.class, room).setup();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertFalse(detail.get().isFinishing());
        detail.pause().stop().destroy();
        screen.pause().stop().destroy();
    }
}
