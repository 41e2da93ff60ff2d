package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_login.vm.CommonLoginViewModel;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Dramas (jobs V1–V3): the drama feed of the scene home, a drama's page and its collection. */
@RunWith(AppTestRunner.class)
public class DramaRouteTest {
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void signIn() {
        new CommonLoginViewModel().passwordLogin(null, "13800000001", "123456", "86");
        waitFor(() -> UserManager.getInstance().isUserLogged());
        while (app.getNextStartedActivity() != null) {
        }
        // The free viewing time, as the main screen fetches it when it opens.
        ContextVipHelper.fetchVipLimit();
        waitFor(ContextVipHelper::isAvailable);
        // Every clip plays: the player stand-in hands on to MediaPlayer, whose shadow is told each clip's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(32_000, 0));
    }

    private <T extends Activity> ActivityController<T> startNext(Class<T> type) {
        Intent started = app.getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    @Test
    public void dramaTabShowsCategoriesAndPlaysTheDramaInView() {
        // As the home page's drama button does.
        RouterMain.navigateSceneHomeForTab(false, 12);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        TabLayout categories = screen.get().findViewById(R.id.tb_video_top_nav);
        waitFor(() -> categories.getTabCount() == 3);
        assertEquals("日常", ((TextView) categories.getTabAt(1).getCustomView().findViewById(R.id.tvTab)).getText().toString());

        RecyclerView feed = screen.get().findViewById(R.id.rv_video_drama_series_item);
        // The collected-clips header, then the recommended dramas.
        waitFor(() -> feed.getAdapter().getItemCount() >= 4 && feed.findViewHolderForAdapterPosition(1) != null);
        // The header holds the dramas whose lines the user liked, newest first (plaza/likes/lines/video).
        RecyclerView collected = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_collect_drama);
        waitFor(() -> collected.getChildCount() == 2);
        assertEquals("Ordering coffee", ((TextView) collected.getChildAt(0).findViewById(R.id.tv_drama_name)).getText().toString());
        View first = feed.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("A short scene at a coffee shop.", ((TextView) first.findViewById(R.id.tv_summary)).getText().toString());
        ViewGroup card = first.findViewById(R.id.cv_video_drama_series);
        // The player is put on the first drama in full view; a tap on its cover plays it.
        waitFor(() -> card.getChildAt(0) instanceof VideoView);
        first.findViewById(R.id.prepare_view).performClick();
        waitFor(() -> ((VideoView<?>) card.getChildAt(0)).isPlaying());
        screen.pause().stop().destroy();
    }
}
