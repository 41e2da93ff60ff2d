/*
 * Exercises the notes screens with a signed-in user. The notes list is launched through its own
 * launch intent from a bare host activity, and each following screen is built from the intent the
 * previous one started, so navigation follows the intents the app really sends. Tests type into
 * the rich-text editor, press save or back, then wait for the list, the share poster or the draft
 * table to show the result; the list starts with four notes. Helpers read a row's text, check that
 * a text holds one loaded picture span, and find views in the last window added through
 * WindowManagerGlobal.
 */
package com.bralatec.lib_base.common.notes2;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.common.notes2.db.NotesDraftDatabaseHelper;
import com.bralatec.lib_base.common.notes2.spans.RTImageSpan;
import com.bralatec.lib_base.common.notes2.ui.NotesEditorActivityV2;
import com.bralatec.lib_base.common.notes2.ui.NotesShareActivity;
import com.bralatec.lib_base.common.notes2.ui.UserNotesListActivity;
import com.bralatec.lib_common.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notes as the Me slot opens them: my notes from home/notes, a new note written and saved (home/notes/add),
 * shared as a poster from its menu; a note left with unsaved changes keeps them as a draft that the editor shows
 * when the note is opened again.
 */
@RunWith(AppTestRunner.class)
public class NotesJobsTest {

    /**
     * Runs before each test, so every test starts signed in.
     */
    @Before
    public void signedIn() {
        AppTestRunner.SignIn.asLily();
    }

    @Test
    public void aNoteIsWrittenListedAndSharedAsAPoster() {
        UserNotesListActivity list = openList();
        RecyclerView notes = list.findViewById(R.id.recyclerView);
        // The list loads asynchronously; four notes mark that it has finished.
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 4);
        assertEquals("Coffee words: latte, espresso, cappuccino", noteText(notes, 0));

        pause();
        list.findViewById(R.id.tv_action_add_notes).performClick();
        // Builds the editor from the intent the add button started, failing if another screen was
        // started.
        NotesEditorActivityV2 editor = next(NotesEditorActivityV2.class).get();
        ((TextView) editor.findViewById(R.id.rt_editor)).setText("Phrasal verbs: look up, give up");
        pause();
        editor.findViewById(R.id.tv_action_save).performClick();
        waitFor(() -> "保存成功～".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save also finishes the editor.
        assertTrue(editor.isFinishing());
        // the list reloads on the change and shows the new note first
        waitFor(() -> notes.getAdapter().getItemCount() == 5 && "Phrasal verbs: look up, give up".equals(noteText(notes, 0)));

        pause();
        // The menu opens in a popup window, which the list activity's findViewById cannot reach,
        // so popupView looks for its share item.
        notes.getChildAt(0).findViewById(R.id.iv_action_more).performClick();
        View share = popupView(R.id.action_share);
        share.performClick();
        NotesShareActivity poster = next(NotesShareActivity.class).get();
        TextView content = poster.findViewById(R.id.tvNoteContent);
        waitFor(() -> "Phrasal verbs: look up, give up".equals(content.getText().toString()));
        // The poster shows the signed-in user's name.
        assertEquals("Lily", ((TextView) poster.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void aSavedNotesPictureShowsInTheListOnThePosterAndWhenOpenedAgain() {
        UserNotesListActivity list = openList();
        RecyclerView notes = list.findViewById(R.id.recyclerView);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 4);
        pause();
        list.findViewById(R.id.tv_action_add_notes).performClick();
        NotesEditorActivityV2 editor = next(NotesEditorActivityV2.class).get();
        ((TextView) editor.findViewById(R.id.rt_editor)).setText("A note with a picture");
        pause();
        // The image button starts the picture picker for a result.
        editor.findViewById(R.id.view_operation_image).performClick();
        // a device picture, picked as the picker answers
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.jpg");
        LocalMedia picture = new LocalMedia();
        picture.setPath(file.getAbsolutePath());
        picture.setRealPath(file.getAbsolutePath());
        picture.setMimeType("image/jpeg");
        picture.setFileName(file.getName());
        picture.setId(1);
        // Takes the intent the picker was started with, so the answer goes back to the same
        // request.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // PictureSelector.putIntentResult wraps the one LocalMedia as the picker's result extras,
        // so the editor handles it as a picture the user picked.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(picture))));
        pause();
        editor.findViewById(R.id.tv_action_save).performClick();
        waitFor(() -> "保存成功～".equals(ShadowToast.getTextOfLatestToast()));

        // the saved note holds the served picture: my notes, the poster and the note opened again each show it
        waitFor(() -> notes.getAdapter().getItemCount() == 5 && shownPicture(notes.getChildAt(0).findViewById(R.id.tv_note_content)));
        pause();
        notes.getChildAt(0).findViewById(R.id.iv_action_more).performClick();
        popupView(R.id.action_share).performClick();
        TextView poster = next(NotesShareActivity.class).get().findViewById(R.id.tvNoteContent);
        waitFor(() -> shownPicture(poster));
        pause();
        // Tapping the row itself, not its menu button, opens the note in the editor.
        notes.getChildAt(0).performClick();
        TextView reopened = next(NotesEditorActivityV2.class).get().findViewById(R.id.rt_editor);
        waitFor(() -> shownPicture(reopened));
    }

    @Test
    public void unsavedChangesToANoteAreKeptAsADraft() {
        UserNotesListActivity list = openList();
        RecyclerView notes = list.findViewById(R.id.recyclerView);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 4);

        pause();
        // Row 1 is the note that begins "Past tense of irregular verbs", whose drafts are stored
        // under id 1001.
        notes.getChildAt(1).performClick();
        ActivityController<NotesEditorActivityV2> editing = next(NotesEditorActivityV2.class);
        TextView editor = editing.get().findViewById(R.id.rt_editor);
        waitFor(() -> editor.getText().toString().startsWith("Past tense of irregular verbs"));
        // The appended line is the unsaved change the draft must keep.
        editor.append("\nrun - ran");
        pause();
        // Leaves through back, with no save.
        editing.get().onBackPressed();
        assertTrue(editing.get().isFinishing());
        editing.pause().stop().destroy();

        // the draft is stored under the note's id; opened again, the note shows it (it is newer than the stored note)
        waitFor(() -> !NotesDraftDatabaseHelper.getChatRecordDatabase(RuntimeEnvironment.getApplication()).notesDao()
                .loadAllNotesDrafts("1001").isEmpty());
        pause();
        notes.getChildAt(1).performClick();
        TextView reopened = next(NotesEditorActivityV2.class).get().findViewById(R.id.rt_editor);
        // The reopened editor shows the draft, so it holds the added line as well as the note's
        // first line.
        waitFor(() -> reopened.getText().toString().contains("run - ran"));
        assertTrue(reopened.getText().toString().startsWith("Past tense of irregular verbs"));
    }

    @Test
    public void aNoteOpenedAgainAndLeftUnchangedKeepsNoDraft() {
        UserNotesListActivity list = openList();
        RecyclerView notes = list.findViewById(R.id.recyclerView);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 4);
        pause();
        list.findViewById(R.id.tv_action_add_notes).performClick();
        NotesEditorActivityV2 writing = next(NotesEditorActivityV2.class).get();
        ((TextView) writing.findViewById(R.id.rt_editor)).setText("Phrasal verbs: look up, give up");
        pause();
        writing.findViewById(R.id.tv_action_save).performClick();
        waitFor(() -> notes.getAdapter().getItemCount() == 5 && "Phrasal verbs: look up, give up".equals(noteText(notes, 0)));

        pause();
        notes.getChildAt(0).performClick();
        ActivityController<NotesEditorActivityV2> reading = next(NotesEditorActivityV2.class);
        TextView editor = reading.get().findViewById(R.id.rt_editor);
        waitFor(() -> "Phrasal verbs: look up, give up".equals(editor.getText().toString().trim()));
        // Counts the drafts before leaving, so the check below compares with this count rather
        // than with zero.
        int drafts = NotesDraftDatabaseHelper.getChatRecordDatabase(RuntimeEnvironment.getApplication()).notesDao().loadAllNotesDrafts("1001").size();
        reading.get().onBackPressed();
        reading.pause().stop().destroy();
        pause();
        // An equal count means leaving an unchanged note added no draft.
        assertEquals(drafts, NotesDraftDatabaseHelper.getChatRecordDatabase(RuntimeEnvironment.getApplication()).notesDao()
                .loadAllNotesDrafts("1001").size());
    }

    private static UserNotesListActivity openList() {
        // A bare Activity is the host for startActivity, so the list is built from the intent
        // getLaunchIntent returns.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the Me slot's notes entry does
        host.startActivity(UserNotesListActivity.Companion.getLaunchIntent(host));
        return next(UserNotesListActivity.class).get();
    }

    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // getNextStartedActivity returns the oldest started intent not yet read; null here fails
        // with NullPointerException.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup takes the built activity through create, start and resume.
        return Robolectric.buildActivity(type, started).setup();
    }

    /** The text shows one picture, and it is a loaded bitmap (not the grey box of a picture with no file). */
    private static boolean shownPicture(TextView view) {
        // Collects image spans over the whole text; more than one counts as a failure.
        RTImageSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), RTImageSpan.class);
        // getCurrent gives the drawable actually drawn; a grey placeholder box is not a
        // BitmapDrawable, so only a loaded picture passes.
        return spans.length == 1 && spans[0].getDrawable().getCurrent() instanceof BitmapDrawable;
    }

    private static String noteText(RecyclerView notes, int row) {
        // getChildAt counts laid-out rows, so row matches adapter position only while the list has
        // not scrolled.
        return ((TextView) notes.getChildAt(row).findViewById(R.id.tv_note_content)).getText().toString();
    }

    /** A view of the window shown last over the activity (the note's menu, a popup window inside a window). */
    @SuppressWarnings("unchecked")
    private static View popupView(int id) {
        // A one-element array lets the lambda hand the found view back.
        View[] found = new View[1];
        waitFor(() -> {
            try {
                // WindowManagerGlobal is hidden, so its mViews list of window roots is read by
                // reflection; the last root is the window added most recently.
                Class<?> global = Class.forName("android.view.WindowManagerGlobal");
                Field views = global.getDeclaredField("mViews");
                views.setAccessible(true);
                List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
                found[0] = find(roots.get(roots.size() - 1), id);
                // Keeps waiting until the view exists and is shown; reflection failures end the
                // test as an AssertionError.
                return found[0] != null && found[0].isShown();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return found[0];
    }

    /** findViewById stops at a popup's own root; this looks through it. */
    private static View find(View view, int id) {
        // Depth-first by id in child order, returning the first match and crossing the popup's own
        // root.
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), id);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
