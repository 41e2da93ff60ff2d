package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_study.activity.news.NewsListActivity;
import com.bralatec.module_study.activity.news.UserNewsHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** English news: the app's news-list route starts the list, which shows the news the backend holds. */
@RunWith(AppTestRunner.class)
public class NewsListRouteTest {

    @Test
    public void newsListRouteShowsTheNewsFromTheBackend() {
        RouteCenter.navigate("/study/news-list");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsListActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NewsListActivity> screen = Robolectric.buildActivity(NewsListActivity.class, started).setup();
        RecyclerView list = screen.get().findViewById(R.id.rvNews);
        // Page 0 of plaza/news, one row per news item with its title.
        waitFor(() -> titles(list).size() == 2);
        assertEquals("[Ten phrases for small talk, How to remember new words]", titles(list).toString());
        // The top bar's title, and its back control closes the list.
        assertEquals("资讯", ((TextView) screen.get().findViewById(R.id.tv_title_top_bar)).getText().toString());
        screen.get().findViewById(R.id.iv_left_top_bar).performClick();
        assertTrue(screen.get().isFinishing());
    }

    /** My news home opens the editor; a title, a picked cover and a paragraph in both languages are published. */
    @Test
    public void anArticleWithTitleCoverAndParagraphIsPublished() throws java.io.IOException {
        AppTestRunner.SignIn.asLily();
        // The title takes digits and Chinese characters (the editor's title filter).
        android.app.Activity page = editedArticle(myNews(), "每天读一篇英语新闻", "Words grow when you read daily.");
        ((TextView) page.findViewById(R.id.et_new_edit_content_cn)).setText("每天阅读，单词量会增长。");
        pause();
        page.findViewById(R.id.tv_action_publish).performClick();
        waitFor(() -> "已提交，请等待审核".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        waitFor(page::isFinishing);
    }

    /** My news home counts the caller's own news (Anna: one item, seen 120 times); its back control closes it. */
    @Test
    public void myNewsHomeShowsTheUsersCountsAndItsBackControlClosesIt() {
        AppTestRunner.SignIn.as("13800000003", "qwerty", "1003");
        UserNewsHomeActivity mine = myNews();
        TextView views = mine.findViewById(R.id.tvViewCount);
        waitFor(() -> "120".equals(views.getText().toString()));
        assertEquals("1", ((TextView) mine.findViewById(R.id.tvPublishCount)).getText().toString());
        assertEquals("0", ((TextView) mine.findViewById(R.id.tvEarnCount)).getText().toString());
        pause();
        mine.findViewById(R.id.btnNavBack).performClick();
        waitFor(mine::isFinishing);
    }

    /** A row of my news ends in its more control, which opens the sheet of 编辑 and 删除. */
    @Test
    public void myNewsRowEndsInItsMoreControlOfferingEditAndDelete() {
        AppTestRunner.SignIn.asLily();
        View row = rows(myNews()).getChildAt(0), more = row.findViewById(R.id.view_action_more);
        assertTrue(more.getLeft() > row.getWidth() / 2 && more.getHeight() > 1);
        more.performClick();
        assertEquals("[编辑, 删除]", actionTexts().toString());
    }

    /** 删除, confirmed, removes the news item (plaza/news/delete answers it) and its row goes. */
    @Test
    public void deletingMyNewsRemovesItsRow() {
        AppTestRunner.SignIn.asLily();
        RecyclerView rows = rows(myNews());
        rows.getChildAt(0).findViewById(R.id.view_action_more).performClick();
        actionTexts();
        ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        androidx.fragment.app.FragmentManager dialogs = androidx.fragment.app.FragmentManager.findFragment(rows).getChildFragmentManager();
        waitFor(() -> dialogs.findFragmentByTag("ConfirmDialog") != null && dialogs.findFragmentByTag("ConfirmDialog").getView() != null);
        dialogs.findFragmentByTag("ConfirmDialog").getView().findViewById(R.id.llConfirm).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** 编辑 on my news, its last paragraph deleted: back asks 是否提交修改的内容？ instead of leaving as if nothing changed. */
    @Test
    public void deletingTheLastParagraphOfMyNewsIsAChangeOnBack() {
        AppTestRunner.SignIn.asLily();
        rows(myNews()).getChildAt(0).findViewById(R.id.view_action_more).performClick();
        actionTexts();
        ((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        androidx.fragment.app.FragmentActivity page =
                Taps.next(com.bralatec.module_study.activity.news.NewsEditorActivity.class).get();
        // Lily's two paragraphs: title, header, image slot, text, image slot, text, image slot, add footer.
        RecyclerView paras = page.findViewById(R.id.recyclerView);
        waitFor(() -> paras.getAdapter() != null && paras.getAdapter().getItemCount() == 8);
        paras.scrollToPosition(5);
        waitFor(() -> paras.findViewHolderForAdapterPosition(5) != null);
        pause();
        paras.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_action_delete_para).performClick();
        waitFor(() -> paras.getAdapter().getItemCount() == 6);
        pause();

        page.onBackPressed();
        waitFor(() -> page.isFinishing() || page.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null);
        assertFalse(page.isFinishing());
    }

    /** A draft kept on leaving the editor is listed in 草稿箱, its row with a seen delete mark that deletes it, and the page's back is seen. */
    @Test
    public void aKeptDraftIsListedWithASeenDeleteMarkAndTheDraftsPageASeenBack() throws java.io.IOException {
        AppTestRunner.SignIn.asLily();
        UserNewsHomeActivity mine = myNews();
        androidx.fragment.app.FragmentActivity page = editedArticle(mine, "学英语的三个习惯", "Read, listen and speak every day.");
        pause();

        // Back asks 是否保存草稿？; OK keeps the draft and my news home offers 草稿箱.
        page.onBackPressed();
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null
                && page.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView() != null);
        page.getSupportFragmentManager().findFragmentByTag("ConfirmDialog").getView().findViewById(R.id.llConfirm).performClick();
        waitFor(page::isFinishing);
        assertEquals("保存草稿成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        View draftsEntry = mine.findViewById(R.id.layoutUserNewsDraft);
        waitFor(draftsEntry::isShown);
        pause();
        draftsEntry.performClick();
        ActivityController<com.bralatec.module_study.activity.news.NewsDraftsActivity> drafts =
                Taps.next(com.bralatec.module_study.activity.news.NewsDraftsActivity.class);
        RecyclerView rows = drafts.get().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 1);
        waitFor(() -> ((android.widget.ImageView) rows.getChildAt(0).findViewById(R.id.iv_news_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        pause();

        // The row's delete mark and the page's back are seen; a finger on the mark, confirmed, deletes the draft.
        View delete = rows.getChildAt(0).findViewById(R.id.view_action_delete), back = drafts.get().findViewById(R.id.iv_title_bar_nav_back);
        CourseFlows.assertSeen(delete);
        CourseFlows.assertSeen(back);
        Taps.touch(delete);
        androidx.fragment.app.FragmentManager dialogs = drafts.get().getSupportFragmentManager();
        waitFor(() -> dialogs.findFragmentByTag("ConfirmDialog") != null && dialogs.findFragmentByTag("ConfirmDialog").getView() != null);
        dialogs.findFragmentByTag("ConfirmDialog").getView().findViewById(R.id.llConfirm).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        pause();
        Taps.touch(back);
        waitFor(drafts.get()::isFinishing);
    }

    /** The news editor opened from my news home, with a title, an English paragraph and a cover uploaded at once (the picker's place gives way to the picture). */
    private static androidx.fragment.app.FragmentActivity editedArticle(UserNewsHomeActivity mine, String title, String english) throws java.io.IOException {
        pause();
        mine.findViewById(R.id.btnPublishNews).performClick();
        androidx.fragment.app.FragmentActivity page =
                Taps.next(com.bralatec.module_study.activity.news.NewsEditorActivity.class).get();
        waitFor(() -> page.findViewById(R.id.et_new_edit_title) != null && page.findViewById(R.id.et_new_edit_content_en) != null);
        ((TextView) page.findViewById(R.id.et_new_edit_title)).setText(title);
        ((TextView) page.findViewById(R.id.et_new_edit_content_en)).setText(english);
        View titleRow = page.findViewById(R.id.layout_news_editor_image);
        titleRow.findViewById(R.id.layout_image_pick_view).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(cover()))));
        waitFor(() -> titleRow.findViewById(R.id.iv_news_editor_image).getVisibility() == View.VISIBLE
                && titleRow.findViewById(R.id.pb_image_upload_loading).getVisibility() != View.VISIBLE);
        waitFor(() -> ((android.widget.ImageView) titleRow.findViewById(R.id.iv_news_editor_image)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        return page;
    }

    /** My news home, from the news list's entry. */
    private static UserNewsHomeActivity myNews() {
        RouteCenter.navigate("/study/news-list");
        Taps.next(NewsListActivity.class).get().findViewById(R.id.llPublish).performClick();
        return Taps.next(UserNewsHomeActivity.class).get();
    }

    /** The rows of my news home's first tab (全部), once shown (and a pause before the next tap). */
    private static RecyclerView rows(UserNewsHomeActivity mine) {
        ViewGroup pager = mine.findViewById(R.id.viewPager);
        waitFor(() -> pager.getChildCount() > 0 && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() > 0);
        pause();
        return pager.getChildAt(0).findViewById(R.id.recyclerView);
    }

    /** The labels of the open action sheet's rows. */
    private static List<String> actionTexts() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        RecyclerView actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitFor(() -> actions.getChildCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < actions.getChildCount(); i++) {
            texts.add(((TextView) actions.getChildAt(i).findViewById(R.id.tv_news_action_text)).getText().toString());
        }
        return texts;
    }

    /** The device's first picture as the picker hands it back. */
    private static com.luck.picture.lib.entity.LocalMedia cover() {
        java.io.File file = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg");
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setMimeType("image/jpeg");
        media.setFileName(file.getName());
        media.setId(1);
        return media;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvNewsTitle)).getText().toString());
        }
        return titles;
    }
}
