package com.bralatec.module_video;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_video.VideoScreens.app;
import static com.bralatec.module_video.VideoScreens.shown;
import static com.bralatec.module_video.VideoScreens.startNext;
import static com.bralatec.module_video.VideoScreens.text;
import static com.bralatec.module_video.VideoScreens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MyViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.view.SlidingScaleTabLayout;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterVideo;
import com.bralatec.lib_common.ui.comment.CommonCommentFragment;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_player.player.VideoView;
import com.bralatec.module_main.ui.SceneHomeActivity;
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2;
import com.bralatec.module_video.ui.collection.VideoCollectionActivity;
import com.bralatec.module_video.ui.drama.DramaCollectionActivity;
import com.bralatec.module_video.ui.drama.DramaDetailActivity;
import com.bralatec.module_video.ui.drama.MoreDramasActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** Dramas: the drama feed of the scene home, a drama's page and its collection. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class DramaRouteTest {
    @Before
    public void signIn() {
        VideoScreens.signIn();
    }

    @Test
    public void dramaTabShowsCategoriesAndPlaysTheDramaInView() {
        // As the home page's drama button does.
        RouterMain.navigateSceneHomeForTab(false, 12);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        TabLayout categories = screen.get().findViewById(R.id.tb_video_top_nav);
        waitFor(() -> categories.getTabCount() == 3);
        assertEquals("日常", ((TextView) categories.getTabAt(1).getCustomView().findViewById(R.id.tvTab)).getText().toString());
        // The first visit's guide shows, over the dim, its copy of the first tab: 推荐 over its indicator bar.
        ViewGroup guide = com.bralatec.module_study.Taps.guidePage(screen.get());
        assertEquals("推荐", ((TextView) guide.findViewById(R.id.tvTab)).getText().toString());
        assertTrue(guide.findViewById(R.id.indicator).getHeight() > 0);

        RecyclerView feed = screen.get().findViewById(R.id.rv_video_drama_series_item);
        // The collected-clips header, then the recommended dramas.
        waitFor(() -> feed.getAdapter().getItemCount() >= 4 && feed.findViewHolderForAdapterPosition(1) != null);
        // The header holds the dramas whose lines the user liked, newest first (plaza/likes/lines/video).
        RecyclerView collected = feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_collect_drama);
        waitFor(() -> collected.getChildCount() == 2);
        assertEquals("Ordering coffee", ((TextView) collected.getChildAt(0).findViewById(R.id.tvDramaName)).getText().toString());
        View first = feed.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("A short scene at a coffee shop.", ((TextView) first.findViewById(R.id.tv_summary)).getText().toString());
        // Its cover is the served picture as it came, not a cross-fade.
        waitFor(() -> ((ImageView) feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.thumb)).getDrawable() instanceof BitmapDrawable);
        ViewGroup card = first.findViewById(R.id.cv_video_drama_series);
        // The player is put on the first drama in full view; a tap on its cover plays it.
        waitFor(() -> card.getChildAt(0) instanceof VideoView);
        first.findViewById(R.id.prepare_view).performClick();
        waitFor(() -> ((VideoView<?>) card.getChildAt(0)).isPlaying());
        // The cover's 点击播放 hides with the cover while the row plays, off the player's a›z and full-screen marks.
        assertFalse(first.findViewById(R.id.view_video_prepare_start_play_hint).isShown());

        // 关注 on the row shows its 打招呼 (it once stood at 0x0), 24dp with its picture; a tap opens the chat with
        // the drama's author (Anna, im1003). The row's taps pass the app's quick-tap guard only a moment apart.
        pause();
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video_drama_series_follow).performClick();
        waitFor(() -> feed.findViewHolderForAdapterPosition(1) != null
                && feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video_drama_series_hi).getVisibility() == View.VISIBLE);
        ImageView hi = feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_video_drama_series_hi);
        waitFor(() -> hi.getWidth() > 0);
        assertEquals(Math.round(24 * hi.getResources().getDisplayMetrics().density), hi.getWidth());
        assertTrue(hi.getDrawable() != null);
        while (app().getNextStartedActivity() != null) {
        }
        pause();
        hi.performClick();
        Intent[] chat = {null};
        waitFor(() -> (chat[0] = app().getNextStartedActivity()) != null);
        assertEquals("com.bralatec.im.ui.ImChatActivity", chat[0].getComponent().getClassName());
        assertEquals("im1003", chat[0].getStringExtra("key_conversation_id"));
        screen.pause().stop().destroy();
    }

    /** A share counted on a liked drama of the feed (the event the share sheet posts) adds to its shares and keeps the like. */
    @Test
    public void aShareCountedOnALikedDramaKeepsItsLike() {
        RouterMain.navigateSceneHomeForTab(false, 12);
        ActivityController<SceneHomeActivity> screen = startNext(SceneHomeActivity.class);
        RecyclerView feed = screen.get().findViewById(R.id.rv_video_drama_series_item);
        waitFor(() -> feed.getAdapter().getItemCount() >= 4 && feed.findViewHolderForAdapterPosition(1) != null);
        pause();
        DramaEntity drama = ((DramaItemWithAdAdapterV2) feed.getAdapter()).getData().get(0).getDrama();
        feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_video_drama_like).performClick();
        waitFor(() -> drama.like);
        int shares = drama.snippetStatistic.shareCount;
        CommonStatisticEvent share = new CommonStatisticEvent("SNIPPET", drama.getId(), CommonStatisticEvent.EVENT_SHARE, "ImShareHelper");
        share.shareCount = 1L;
        StatisticEventHelper.postStatisticEvent(share);
        waitFor(() -> drama.snippetStatistic.shareCount > shares);
        assertTrue(drama.like);
        screen.pause().stop().destroy();
    }

    @Test
    public void dramaPageShowsIntroGatherLinesKeyWordsAndComments() {
        // As a drama row of the home feed does.
        RouterVideo.navigateDramaDetailScreen("5001", 0, 0);
        ActivityController<DramaDetailActivity> screen = startNext(DramaDetailActivity.class);
        DramaDetailActivity page = screen.get();

        // Intro (plaza/getSnippetDetails, plaza/getDescribe): the author, and the drama's gather, the episodes sharing its name.
        waitFor(() -> page.findViewById(R.id.rv_intro_film_list) != null);
        TextView author = page.findViewById(R.id.tv_intro_name);
        RecyclerView gather = page.findViewById(R.id.rv_intro_film_list);
        waitFor(() -> "Anna".contentEquals(author.getText()) && gather.getAdapter().getItemCount() == 2);
        assertEquals("Daily Talk", ((TextView) page.findViewById(R.id.tv_intro_film_title)).getText().toString());

        // Lines (plaza/subtitleLineField).
        MyViewPager2 pages = page.findViewById(R.id.vp2_drama_detail);
        pages.setCurrentItem(1, false);
        waitFor(() -> shown(page, R.id.rv_drama_lines) != null);
        RecyclerView lines = shown(page, R.id.rv_drama_lines);
        waitFor(() -> lines.getAdapter().getItemCount() == 2 && lines.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Hi, can I get a latte, please?", text(lines, 0, R.id.tv_drama_line_en));
        // The lines' first-visit guide shows its placeholder over the dim.
        assertTrue(com.bralatec.module_study.Taps.drawnInside(com.bralatec.module_study.Taps.guidePage(page)));

        // Key words (plaza/books/medias/words).
        pages.setCurrentItem(2, false);
        waitFor(() -> shown(page, R.id.recycler_view) != null);
        RecyclerView words = shown(page, R.id.recycler_view);
        waitFor(() -> words.getAdapter() != null && words.getAdapter().getItemCount() == 2 && words.findViewHolderForAdapterPosition(0) != null);
        assertEquals("latte", text(words, 0, R.id.tv_word_word));

        // Comments (plaza/comments/v2).
        pages.setCurrentItem(3, false);
        RecyclerView comments = page.findViewById(R.id.rv_comment_list);
        waitFor(() -> comments.getAdapter().getItemCount() >= 1 && comments.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Very useful, thanks!", text(comments, 0, R.id.iv_comment_item_content_en));
        screen.pause().stop().destroy();
    }

    /** A reply to Tom's comment on a drama names him after 回复. */
    @Test
    public void aReplyOnADramaCommentNamesWhomItAnswers() {
        RouterVideo.navigateDramaDetailScreen("5001", 0, 0);
        ActivityController<DramaDetailActivity> screen = startNext(DramaDetailActivity.class);
        DramaDetailActivity page = screen.get();
        MyViewPager2 pages = page.findViewById(R.id.vp2_drama_detail);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 3);
        pages.setCurrentItem(3, false);
        Fragment[] comments = {null};
        waitFor(() -> (comments[0] = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonCommentFragment && f.getView() != null).findFirst().orElse(null)) != null);
        RecyclerView list = comments[0].getView().findViewById(R.id.rv_comment_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        pause();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_comment_item_reply).performClick();
        DialogFragment[] input = {null};
        waitFor(() -> (input[0] = (DialogFragment) comments[0].getChildFragmentManager().findFragmentByTag("InputDialog")) != null
                && input[0].getView() != null);
        ((EditText) input[0].getView().findViewById(R.id.ed_comment_content)).setText("Thanks for the tip");
        input[0].getView().findViewById(R.id.tv_comment_post).performClick();
        RecyclerView replies = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_child_comment);
        waitFor(() -> replies.getChildCount() == 1);
        TextView to = replies.getChildAt(0).findViewById(R.id.iv_comment_child_item_target_name);
        assertTrue(to.isShown() && "Tom".contentEquals(to.getText()));
        screen.pause().stop().destroy();
    }

    @Test
    public void wordsPageTabsAreReadableAndTappingOneSwitchesItsPage() {
        RouterVideo.navigateDramaDetailScreen("5001", 0, 0);
        ActivityController<DramaDetailActivity> screen = startNext(DramaDetailActivity.class);
        DramaDetailActivity page = screen.get();
        // The words page once the page's pager holds it (its pages come with the drama).
        waitFor(() -> page.findViewById(R.id.vp2_drama_detail) != null
                && ((MyViewPager2) page.findViewById(R.id.vp2_drama_detail)).getAdapter() != null
                && ((MyViewPager2) page.findViewById(R.id.vp2_drama_detail)).getAdapter().getItemCount() > 2);
        ((MyViewPager2) page.findViewById(R.id.vp2_drama_detail)).setCurrentItem(2, false);

        // The key words page's own tabs 重点单词 / 重点短语 / 收藏台词, laid out and drawn darker than the white page.
        SlidingScaleTabLayout tabs = waitShown(page, R.id.tabTitle);
        waitFor(() -> tabs.getTabCount() == 3 && tabs.getTitleView(1).getWidth() > 0);
        TextView phrases = tabs.getTitleView(1);
        assertEquals("重点短语", phrases.getText().toString());
        assertTrue(phrases.getHeight() > 0 && Color.luminance(phrases.getCurrentTextColor()) < 0.5f);

        // A tap on 重点短语 scrolls its pager (a frame on a device runs the scroll) to the drama's key phrases
        // (plaza/books/medias/terms).
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        View pager = ((View) tabs.getParent()).findViewById(R.id.viewPager);
        waitFor(() -> {
            pager.computeScroll();
            RecyclerView shownList = shown(page, R.id.recycler_view);
            return shownList != null && shownList.findViewHolderForAdapterPosition(0) != null
                    && shownList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_phrase_phrase) != null;
        });
        assertEquals("can I get", text(shown(page, R.id.recycler_view), 0, R.id.tv_phrase_phrase));
        screen.pause().stop().destroy();
    }

    @Test
    public void likedClipsListTheCollectedClipsWithTheirKeyWords() {
        // As the drama tab's "我收藏的片段 更多" does.
        ActivityController<VideoCollectionActivity> screen = Robolectric.buildActivity(VideoCollectionActivity.class,
                VideoCollectionActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        RecyclerView clips = waitShown(screen.get(), R.id.rv_drama);
        waitFor(() -> clips.getAdapter().getItemCount() == 2 && clips.findViewHolderForAdapterPosition(0) != null);
        assertEquals("A short scene at a coffee shop.", text(clips, 0, R.id.tv_summary));
        assertEquals("重点单词(0)", text(clips, 0, R.id.tvKeyWords));
        screen.pause().stop().destroy();
    }

    @Test
    public void filmCollectionTabListsTheCollectedFilms() {
        ActivityController<VideoCollectionActivity> screen = Robolectric.buildActivity(VideoCollectionActivity.class,
                VideoCollectionActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication(), 1)).setup();
        // The 电影收藏 tab: films whose lines the user liked (plaza/likes/lines/video, subject FILM).
        ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView films = waitShown(screen.get(), R.id.rv_film);
        waitFor(() -> films.getAdapter().getItemCount() == 2 && films.findViewHolderForAdapterPosition(1) != null);
        // Names of 12 characters or more are cut (FilmUiHelper).
        assertEquals("The Long Roa...", text(films, 0, R.id.tv_video_watch_film_item_name));
        assertEquals("City Lights ...", text(films, 1, R.id.tv_video_watch_film_item_name));
        assertEquals("导演：J. Smith", text(films, 0, R.id.tv_video_watch_film_item_director));
        screen.pause().stop().destroy();
    }

    @Test
    public void dramaCollectionAndMoreEpisodesListTheGather() {
        // The drama page's "more" opens the episodes of its gather.
        RouterVideo.navigateDramaDetailScreen("5001", 0, 0);
        ActivityController<DramaDetailActivity> detail = startNext(DramaDetailActivity.class);
        waitFor(() -> detail.get().findViewById(R.id.rv_intro_film_list) != null);
        RecyclerView gather = detail.get().findViewById(R.id.rv_intro_film_list);
        waitFor(() -> gather.getAdapter().getItemCount() == 2);
        detail.get().findViewById(R.id.ll_intro_more).performClick();
        ActivityController<MoreDramasActivity> more = startNext(MoreDramasActivity.class);
        RecyclerView episodes = more.get().findViewById(R.id.rv_film_more);
        waitFor(() -> episodes.getAdapter().getItemCount() == 2 && episodes.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Daily Talk", ((TextView) more.get().findViewById(R.id.tv_more_title)).getText().toString());
        assertEquals("How to ask the way politely.", text(episodes, 1, R.id.tv_more_des));
        more.pause().stop().destroy();
        detail.pause().stop().destroy();

        // A hot drama of the search page opens its collection by name (plaza/snippet/getGather).
        Bundle args = new Bundle();
        args.putString("search_darama_name", "Daily Talk");
        ARouter.getInstance().build("/video/drama-collections").with(args).navigation();
        ActivityController<DramaCollectionActivity> collection = startNext(DramaCollectionActivity.class);
        RecyclerView list = collection.get().findViewById(R.id.video_list_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("A short scene at a coffee shop.", text(list, 0, R.id.tv_drama_line_cn));
        // An episode opens the drama page with the episode itself.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = app().getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5002", ((com.bralatec.lib_base.data.pojo.DramaItemEntity) opened.getParcelableExtra("video_info")).getId());
        collection.pause().stop().destroy();

        // each hot drama the search home offers (Friends, The Crown, Sherlock) lists its episodes, which open the drama page
        for (String name : new String[] {"Friends", "The Crown", "Sherlock"}) {
            Bundle hot = new Bundle();
            hot.putString("search_darama_name", name);
            ARouter.getInstance().build("/video/drama-collections").with(hot).navigation();
            ActivityController<DramaCollectionActivity> gathered = startNext(DramaCollectionActivity.class);
            RecyclerView gatherEpisodes = gathered.get().findViewById(R.id.video_list_recycler_view);
            waitFor(() -> gatherEpisodes.getAdapter().getItemCount() == 2 && gatherEpisodes.findViewHolderForAdapterPosition(0) != null);
            gatherEpisodes.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent played = app().getNextStartedActivity();
            assertEquals(DramaDetailActivity.class.getName(), played.getComponent().getClassName());
            assertEquals(name, ((com.bralatec.lib_base.data.pojo.DramaItemEntity) played.getParcelableExtra("video_info")).getName());
            gathered.pause().stop().destroy();
        }
    }
}
