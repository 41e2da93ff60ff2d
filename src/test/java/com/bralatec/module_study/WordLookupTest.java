/*
 * Robolectric tests of looking words up, run under AppTestRunner on a 360x720dp screen with Lily
 * signed in: searching and opening a word's detail, the search history after an empty result, the
 * error view after a failed lookup, a word tapped in a news article together with that article's
 * share and notes actions, and the liked and learned word lists. Most tests reach their screens
 * from the recite-words home through routes and clicks, with Taps.next catching each started
 * activity. Native graphics mode gives real text layouts and bitmaps, which the news test needs to
 * find a word's position and to read back the saved poster. Two helpers read views: firstText
 * finds the news text to touch, and texts collects the visible text under a view.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.common.notes2.data.NotesManager;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.widget.WordTextView;
import com.bralatec.module_study.activity.news.NewsDetailsActivity;
import com.bralatec.module_study.activity.news.NewsShareActivity;
import com.bralatec.module_study.activity.word.SearchWordActivity;
import com.bralatec.module_study.activity.word.StudyWordDetailActivityV2;
import com.bralatec.module_study.activity.word.WordCollectionActivity;
import com.bralatec.module_study.activity.word.WordStudyHomeActivityV3;
import com.bralatec.module_study.dialog.WordDialogV2;
import com.bralatec.module_study.vm.SearchWordViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** Looking words up: search and detail, the popup of a tapped word, my liked and learned words. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordLookupTest {

    /**
     * Search and detail are both reached from the recite-words home, as a user would.
     */
    @Test
    public void searchedWordShowsItsMeaningAndOpensItsDetail() {
        AppTestRunner.SignIn.asLily();
        // The route starts the recite-words home, which Taps.next catches.
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        pause();
        // viewActionSearch opens the search screen.
        home.get().findViewById(R.id.viewActionSearch).performClick();
        ActivityController<SearchWordActivity> search = Taps.next(SearchWordActivity.class);
        ((EditText) search.get().findViewById(R.id.etSearch)).setText("aban");
        // The same list shows suggestions while something is typed and the history while the box
        // is empty.
        RecyclerView rows = search.get().findViewById(R.id.recyclerView);
        // plaza/search/suggest (subject WORD): the word with its meaning and phonetic.
        waitFor(() -> rows.getChildCount() == 1);
        // For "aban" the one suggestion row names the word and its meaning.
        assertEquals("abandon", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("v. 放弃；抛弃", ((TextView) rows.getChildAt(0).findViewById(R.id.tvMeans)).getText().toString());
        pause();
        // Clicking the suggestion opens its detail, looked up by the suggestion's id.
        rows.getChildAt(0).performClick();

        // plaza/words/info by the suggestion's id.
        ActivityController<StudyWordDetailActivityV2> detail = Taps.next(StudyWordDetailActivityV2.class);
        TextView means = detail.get().findViewById(R.id.studyTvMeans);
        // The meaning can be filled before its view is made visible, so both are waited for.
        waitFor(() -> means.getText().length() > 0 && means.isShown());
        assertEquals("abandon", ((TextView) detail.get().findViewById(R.id.studyTvWord)).getText().toString());
        // texts gathers only shown text, so the sentence must be visible in the sentence list, not
        // just bound.
        assertTrue(texts(detail.get().findViewById(R.id.studyRvSentence)).contains("They had to abandon the car in the snow."));
        pause();
        // Screens are closed in the reverse of the order they were opened.
        detail.pause().stop().destroy();
        search.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** After a search with no suggestions, clearing the box shows the saved search history again. */
    @Test
    public void clearingASearchWithNoSuggestionsShowsTheHistoryAgain() {
        // This test needs a history entry of its own, so it repeats the search from the first
        // test.
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        pause();
        home.get().findViewById(R.id.viewActionSearch).performClick();
        ActivityController<SearchWordActivity> search = Taps.next(SearchWordActivity.class);
        EditText box = search.get().findViewById(R.id.etSearch);
        RecyclerView rows = search.get().findViewById(R.id.recyclerView);
        box.setText("aban");
        // One suggestion row means the lookup for "aban" has answered.
        waitFor(() -> rows.getChildCount() == 1);
        pause();
        // Opening the suggestion keeps "abandon" in the search history.
        rows.getChildAt(0).performClick();
        // The detail must finish loading before it is closed so the visit is complete.
        ActivityController<StudyWordDetailActivityV2> detail = Taps.next(StudyWordDetailActivityV2.class);
        TextView means = detail.get().findViewById(R.id.studyTvMeans);
        waitFor(() -> means.getText().length() > 0 && means.isShown());
        pause();
        // Only the detail is closed; box and rows still belong to the live search screen.
        detail.pause().stop().destroy();

        // plaza/search/suggest has no word for "qqqq": the list makes way for the empty view.
        box.setText("qqqq");
        // GONE on the list is the sign the empty view took its place.
        waitFor(() -> rows.getVisibility() == View.GONE);
        pause();
        // Clearing the box is the step under test: the list must come back.
        box.setText("");
        pause();
        // The list must be shown again before it is even filled.
        assertTrue("history list shown", rows.isShown());
        waitFor(() -> rows.getChildCount() > 0);
        // The history's first row is the word opened earlier.
        assertEquals("abandon", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        search.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** A lookup that fails after one with no suggestions offers the error view's retry button (the empty view hid it). */
    @Test
    public void aFailedLookupAfterOneWithNoSuggestionsOffersRetry() {
        // This test reaches the search screen the same way as the others, through the recite-words
        // home.
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        pause();
        home.get().findViewById(R.id.viewActionSearch).performClick();
        ActivityController<SearchWordActivity> search = Taps.next(SearchWordActivity.class);
        RecyclerView rows = search.get().findViewById(R.id.recyclerView);
        ((EditText) search.get().findViewById(R.id.etSearch)).setText("qqqq");
        // The no-suggestion state must be in place first, since the failure is meant to follow it;
        // the ViewModel fetched below with the activity as owner is the one the screen uses, so
        // posting a failure to it drives the screen's own error handling.
        waitFor(() -> rows.getVisibility() == View.GONE);
        // the next plaza/search/suggest fails, as it does without a network
        new ViewModelProvider(search.get()).get(SearchWordViewModel.class).searchSuggestionFailureNotifier
                .postValue(new BusinessErrorException("网络不给力", null));
        // tvBtn is searched under the whole decor view; a non-null result means the error view's
        // retry button is present.
        waitFor(() -> CourseFlows.view(search.get().getWindow().getDecorView(), R.id.tvBtn) != null);
        search.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void wordTappedInANewsArticleShowsItsPopup() throws Exception {
        AppTestRunner.SignIn.asLily();
        Bundle args = new Bundle();
        // The same id, 7002, is later the key under which the article's notes are saved.
        args.putString("arg_id", "7002");
        RouteCenter.navigate("/study/news-details", args);
        ActivityController<NewsDetailsActivity> news = Taps.next(NewsDetailsActivity.class);
        RecyclerView rows = news.get().findViewById(R.id.rvNewsDetails);
        // Turning a text offset into coordinates needs a laid-out Layout, so both the text row and
        // its layout are waited for.
        waitFor(() -> firstText(rows) != null && firstText(rows).getLayout() != null);
        WordTextView text = firstText(rows);
        String content = text.getText().toString();
        // The content is passed as the message, so a failure shows the article's text.
        assertTrue(content, content.contains("ability"));

        // A finger on "ability" (WordTextView finds the word under it), then plaza/words/info by the word.
        Layout layout = text.getLayout();
        // Two characters past the word's start lands inside "ability", away from the space before
        // it; if the word starts at 40, offset 42 is its first "i".
        int offset = content.indexOf("ability") + 2;
        int line = layout.getLineForOffset(offset);
        // Layout coordinates start inside the padding, so the total left padding is added;
        // getPrimaryHorizontal gives the left edge of the offset's character.
        float x = text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(offset);
        // y is the middle of the word's line: a line from 0 to 40 gives 20, plus the top padding.
        float y = text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // The touch is sent to the text view itself in its own coordinates, unlike Taps.touch,
        // which sends window coordinates from the root.
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The word popup is shown under the tag "WordDialog" on the activity's fragment manager.
        waitFor(() -> news.get().getSupportFragmentManager().findFragmentByTag("WordDialog") != null);
        DialogFragment popup = (DialogFragment) news.get().getSupportFragmentManager().findFragmentByTag("WordDialog");
        assertTrue(popup instanceof WordDialogV2);
        TextView means = popup.requireView().findViewById(R.id.studyTvMeans);
        waitFor(() -> means.getText().length() > 0);
        // The meaning shown is the one the lookup returned for "ability".
        assertEquals("n. 能力；才能", means.getText().toString());
        // The popup is dismissed so it does not cover the top bar touched next.
        popup.dismiss();
        pause();

        // The top bar shows its share and notes images; a finger on share opens the share page, on notes the
        // notes editor.
        View share = news.get().findViewById(R.id.iv_right_top_bar), notes = news.get().findViewById(R.id.iv_right_two);
        // Share must be visible before it is touched.
        CourseFlows.assertSeen(share);
        // Notes is checked by hand the same way: shown, laid out with a width, and drawn with a
        // background.
        assertTrue("notes shown", notes.isShown() && notes.getWidth() > 0 && notes.getBackground() != null);
        Taps.touch(share);
        // The shadow returns the intent this activity started without launching it; the share page
        // is then built from it.
        android.content.Intent started = shadowOf(news.get()).getNextStartedActivity();
        // The null check comes first, so a missing intent fails the assertion instead of throwing.
        assertTrue("share page started", started != null
                && NewsShareActivity.class.getName().equals(started.getComponent().getClassName()));
        // The share page's poster is a card holding the article; 保存 draws it into a picture in the device's album.
        ActivityController<NewsShareActivity> sharePage = Robolectric.buildActivity(NewsShareActivity.class, started).setup().visible();
        // The poster and the save button are read from the share page's own layout.
        View poster = sharePage.get().findViewById(R.id.clPoster), save = sharePage.get().findViewById(R.id.btnSave);
        RecyclerView article = sharePage.get().findViewById(R.id.rvNewsDetails);
        // Every adapter item must have a child, meaning the whole article is laid out inside the
        // poster before it is drawn.
        waitFor(() -> article.getAdapter() != null && article.getChildCount() == article.getAdapter().getItemCount());
        // Identity, not equality: the article list found is the one inside the poster.
        assertTrue("article in the poster", poster.findViewById(R.id.rvNewsDetails) == article);
        // Storage permissions are granted before 保存 is touched, since the save writes into the
        // device's image store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        pause();
        CourseFlows.assertSeen(save);
        CourseFlows.tapGuarded(save);
        // The toast is waited for before the image store is queried.
        waitFor(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The image store is queried for file paths; moveToFirst fails the test if no picture was
        // written.
        try (Cursor album = sharePage.get().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(album.moveToFirst());
            // The picture's height, read back from its file, must equal the poster view's height,
            // so the poster was drawn at its own size.
            assertEquals(poster.getHeight(), ImageIO.read(new File(album.getString(0))).getHeight());
        }
        // The share page is closed before returning to the news screen.
        sharePage.pause().stop().destroy();
        pause();
        // Notes is reached with a real touch, like share.
        Taps.touch(notes);
        // The editor is shown under the tag "NotesEditorDialog".
        waitFor(() -> news.get().getSupportFragmentManager().findFragmentByTag("NotesEditorDialog") != null);
        // The notes editor shows 退出 and 保存; a note written and saved is posted and the editor closes.
        View editor = ((DialogFragment) news.get().getSupportFragmentManager().findFragmentByTag("NotesEditorDialog")).requireView();
        // The exit and save labels are read from the editor's own view.
        TextView exitNotes = editor.findViewById(R.id.tv_action_exit), saveNotes = editor.findViewById(R.id.tv_action_save);
        CourseFlows.assertSeen(exitNotes);
        CourseFlows.assertSeen(saveNotes);
        // Both labels are checked in one string, "退出 保存".
        assertEquals("退出 保存", exitNotes.getText() + " " + saveNotes.getText());
        ((TextView) editor.findViewById(R.id.rt_editor)).setText("Spaced repetition helps me remember.");
        // Follows writing the note, before save is touched.
        pause();
        // Saving must both close the editor and give the article's notes an id, which the
        // following wait checks together.
        Taps.touch(saveNotes);
        waitFor(() -> news.get().getSupportFragmentManager().findFragmentByTag("NotesEditorDialog") == null
                && !android.text.TextUtils.isEmpty(NotesManager.getInstance().getSubjectNotes("7002").getId()));
        // The saved note is read back by the article's id and must hold the written text.
        assertTrue(NotesManager.getInstance().getSubjectNotes("7002").getContent().contains("Spaced repetition"));
        news.pause().stop().destroy();
    }

    /**
     * This test reaches my words from the recite-words home, like the others.
     */
    @Test
    public void myWordsListLikedWordsAndLearnedWords() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/study/recite-words");
        ActivityController<WordStudyHomeActivityV3> home = Taps.next(WordStudyHomeActivityV3.class);
        pause();
        // clBook on the home opens the word collection.
        home.get().findViewById(R.id.clBook).performClick();
        ActivityController<WordCollectionActivity> words = Taps.next(WordCollectionActivity.class);
        // plaza/words/likes: user 1001's two liked words; plaza/words/finish: the words learned so far.
        waitFor(() -> texts(words.get().getWindow().getDecorView()).contains("abstract"));
        // The first page lists liked words; both of the account's liked words must be visible
        // there.
        assertTrue(texts(words.get().getWindow().getDecorView()).contains("ability"));
        ((androidx.viewpager2.widget.ViewPager2) words.get().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The second page lists learned words, shown once its page is current.
        waitFor(() -> texts(words.get().getWindow().getDecorView()).contains("absolute"));
        pause();
        // The collection is closed before the home.
        words.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * Scans only the rows currently laid out and returns the first tvNewsContentEn that is a
     * WordTextView with some text, or null when none has text yet, which the waits above treat as
     * not ready.
     */
    private static WordTextView firstText(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View v = rows.getChildAt(i).findViewById(R.id.tvNewsContentEn);
            if (v instanceof WordTextView && ((WordTextView) v).getText().length() > 0) return (WordTextView) v;
        }
        return null;
    }

    /**
     * Walks the tree depth-first, adding each shown TextView's text before its children's; a view
     * that is not shown adds nothing and hides its whole subtree. For example, a shown row holding
     * a shown "abandon" and a GONE meaning gives ["abandon"].
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown also fails when an ancestor is hidden, so an empty list comes back for any view
        // that is not on screen.
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
