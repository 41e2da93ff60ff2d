package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_video.VideoScreens.startNext;
import static com.bralatec.module_video.VideoScreens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.MyViewPager2;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_player.util.URLUtil;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.bralatec.module_vlog.adapter.VideoItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Vlogs (jobs V12–V13): the vlog feed of the scene home, its player, and rewarding a creator. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class VlogRouteTest {
    @Before
    public void signIn() {
        VideoScreens.signIn();
    }

    /** The moment ids the vlog feed holds, in order. */
    private static List<String> vlogs(VideoItemAdapter feed) {
        List<String> ids = new ArrayList<>();
        for (VlogVideoItemEntity item : feed.getData()) {
            ids.add(item.id());
        }
        return ids;
    }

    @Test
    public void vlogTabListsVideoMomentsAndPlaysTheFirst() {
        // As the home page's vlog button does.
        RouterMain.navigateSceneHomeForTab(false, 13);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        MyViewPager2 pager = waitShown(screen.get(), R.id.vp2_vlog_video);
        VideoItemAdapter feed = (VideoItemAdapter) pager.getAdapter();
        // recommendations/system: only the video moments are kept (the text and picture ones are not).
        waitFor(() -> vlogs(feed).contains("4101") && vlogs(feed).contains("4102"));
        assertTrue(vlogs(feed).toString(), !vlogs(feed).contains("4001") && !vlogs(feed).contains("4003"));
        // The item in view asks the play-info service for its file's address.
        String first = feed.getData().get(0).getMoment().getVideo().getFileId();
        waitFor(() -> URLUtil.getPlayTargetFromCache(first) != null);
        assertEquals("https://media.example/vlog/" + feed.getData().get(0).id() + ".mp4", URLUtil.getPlayTargetFromCache(first).getURL());
        screen.pause().stop().destroy();
    }
}
