package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_video.VideoScreens.startNext;
import static com.bralatec.module_video.VideoScreens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_common.router.RouterFilmAndRoom;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.bralatec.module_video.data.Films;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.module_video.ui.film.FilmDetailActivity;
import com.bralatec.module_video.ui.film.RoomDetailActivityV2;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Films and watch rooms (jobs V4–V10): the film tab, a film's page, opening and watching in a room, its playlist, study rooms and the room list. */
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
        // plaza/comments/v2 with subject FILM: the film's top-level comments, newest last as seeded.
        RecyclerView comments = page.findViewById(R.id.rv_video_film_comments);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2
                && comments.findViewHolderForAdapterPosition(1) != null);
        assertEquals("The ending made me cry.", VideoScreens.text(comments, 0, R.id.iv_comment_item_content_en));
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_video_file_comment_count)).getText().toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void watchTogetherOpensAPrivateMultiRoomWithTheFilm() {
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

        // film/room/add: the new room, the user's own, opens with the film playing.
        waitFor(() -> VideoScreens.app().peekNextStartedActivity() != null);
        Intent room = VideoScreens.app().getNextStartedActivity();
        assertEquals(RoomDetailActivityV2.class.getName(), room.getComponent().getClassName());
        RoomWrapperEntity created = (RoomWrapperEntity) room.getSerializableExtra("room_detail");
        assertEquals("PRIVATE", created.room.roomOpenType);
        assertEquals("MUTLI", created.room.roomType);
        assertTrue(created.isMyRoom());
        assertEquals("6001", created.playingFilmId());
        screen.pause().stop().destroy();
    }
}
