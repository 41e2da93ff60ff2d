package com.bralatec.module_main;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.dynamic.HomeDataWrapperEntity;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_main.ui.adapter.HomeAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

/** Home feed: the main screen's first slot shows the backend's facade items and banners, and pages on. */
@RunWith(AppTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeSlotShowsTheFacadeItemsAndBannerAndLoadsTheNextPage() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouterMain.navigateMainScreen(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, app.getNextStartedActivity()).setup();
        MainActivity activity = main.get();
        HomeAdapter feed = (HomeAdapter) ((RecyclerView) activity.findViewById(R.id.rvHome)).getAdapter();
        Banner<?, ?> banner = activity.findViewById(R.id.banner);

        // Page 0 of plaza/facade/index with the feed's sizes: two snippets, one film, the users (the caller left out), the two news.
        waitFor(() -> feed.getData().size() == 5 && banner.getRealCount() == 3);
        assertEquals("[snippet 5001, snippet 5002, film 6001, users 3, news 2]", rows(feed.getData()));
        // A tap on the drama row's cover plays it in place; its 点击播放 label hides with the cover, off the player's
        // full-screen mark.
        RecyclerView home = activity.findViewById(R.id.rvHome);
        waitFor(() -> home.findViewHolderForAdapterPosition(feed.getHeaderLayoutCount()) != null);
        ViewGroup card = home.findViewHolderForAdapterPosition(feed.getHeaderLayoutCount()).itemView.findViewById(R.id.cv_video_drama_series);
        assertTrue(card.findViewById(R.id.view_video_prepare_start_play_hint).isShown());
        // After the page's own auto-play check (500 ms after resume), which would take a player off a card not fully in view.
        pause();
        card.findViewById(R.id.prepare_view).performClick();
        waitFor(() -> card.getChildAt(0) instanceof VideoView && ((VideoView<?>) card.getChildAt(0)).isPlaying());
        assertFalse(card.findViewById(R.id.view_video_prepare_start_play_hint).isShown());

        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        waitFor(() -> feed.getData().size() > 5);
        assertEquals("[snippet 5001, snippet 5002, film 6001, users 3, news 2, snippet 5003, snippet 5101, film 6002]", rows(feed.getData()));
        // The news row's covers are the served picture as it came, not a cross-fade.
        waitFor(() -> {
            home.scrollToPosition(feed.getHeaderLayoutCount() + 4);
            RecyclerView news = home.findViewById(R.id.rvNews);
            return news != null && news.getChildCount() == 2 && ((ImageView) news.getChildAt(0).findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable;
        });
        main.pause().stop().destroy();
    }

    private static String rows(List<HomeDataWrapperEntity> data) {
        List<String> rows = new ArrayList<>();
        for (HomeDataWrapperEntity e : data) {
            rows.add(e.getSnippet() != null ? "snippet " + e.getSnippet().getId()
                    : e.getFilm() != null ? "film " + e.getFilm().getId()
                    : e.getUserList() != null ? "users " + e.getUserList().size()
                    : "news " + e.getNewsList().size());
        }
        return rows.toString();
    }
}
