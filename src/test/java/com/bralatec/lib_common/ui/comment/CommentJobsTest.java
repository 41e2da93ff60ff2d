package com.bralatec.lib_common.ui.comment;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MyViewPager2;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.comment.CommentEntity;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.common.adapter.CommentOneAdapter;
import com.bralatec.lib_common.router.RouterVideo;
import com.bralatec.lib_common.ui.input.InputDialog;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.module_video.ui.drama.DramaDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Arrays;

/**
 * The comments of a drama's page with translation: a like and a reply on another user's comment reach
 * the stand-in; a comment typed in Chinese is translated to English before it is posted, and the poster can delete
 * it from its actions; the actions of another's comment translate it (the translation service's stand-in). The
 * first comment of a drama that has none takes the place of its empty page.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class CommentJobsTest {
    private CommonCommentFragment comments;
    private RecyclerView list;

    @Before
    public void onTheDramasComments() {
        AppTestRunner.SignIn.asLily();
        ContextVipHelper.fetchVipLimit();
        waitFor(ContextVipHelper::isAvailable);
        open("5001");
        waitFor(() -> list.getAdapter().getItemCount() >= 1 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Very useful, thanks!", text(0, R.id.iv_comment_item_content_en));
    }

    /** As a drama row of the home feed does, then the page's comments tab. */
    private void open(String dramaId) {
        RouterVideo.navigateDramaDetailScreen(dramaId, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DramaDetailActivity page = Robolectric.buildActivity(DramaDetailActivity.class, started).setup().get();
        MyViewPager2 pages = page.findViewById(com.bralatec.module_video.R.id.vp2_drama_detail);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 3);
        pages.setCurrentItem(3, false);
        waitFor(() -> (comments = find(page.getSupportFragmentManager())) != null && comments.getView() != null);
        list = comments.getView().findViewById(R.id.rv_comment_list);
    }

    @Test
    public void aLikeAndAReplyReachTheComment() {
        assertEquals("2", text(0, R.id.iv_comment_item_num));
        row(0).findViewById(R.id.ll_comment_like_group).performClick();
        waitFor(() -> "3".equals(text(0, R.id.iv_comment_item_num)));

        pause();
        row(0).findViewById(R.id.iv_comment_item_reply).performClick();
        submit("Thanks for the tip");
        RecyclerView replies = row(0).findViewById(R.id.rv_child_comment);
        waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1 && replies.getChildCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // loaded again from the stand-in, the comment holds the like and counts the reply (home/likes/add, home/comments/add)
        CommentEntity before = (CommentEntity) ((CommentOneAdapter) list.getAdapter()).getItem(0);
        comments.refreshData("5001", "SNIPPET");
        waitFor(() -> ((CommentOneAdapter) list.getAdapter()).getItem(0) != before);
        CommentEntity loaded = ((CommentOneAdapter) list.getAdapter()).getItem(0);
        assertTrue(loaded.like);
        assertEquals(3, loaded.getLikeCount());
        assertEquals(1, loaded.replyCount);
        // and the reply comes back inside it (its replies), shown under it naming whom it answers
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((RecyclerView) row(0).findViewById(R.id.rv_child_comment)).getChildCount() == 1);
        View reply = ((RecyclerView) row(0).findViewById(R.id.rv_child_comment)).getChildAt(0);
        assertTrue(reply.isShown());
        assertEquals("Thanks for the tip", ((TextView) reply.findViewById(R.id.iv_comment_child_item_content_en)).getText().toString());
        assertEquals("Tom", ((TextView) reply.findViewById(R.id.iv_comment_child_item_target_name)).getText().toString());
        // the reply's 收起 (iv_comment_child_item_recovery) is one these comments never show: their footer folds the replies
        TextView fold = reply.findViewById(R.id.iv_comment_child_item_recovery);
        assertEquals("收起", fold.getText().toString());
        assertFalse(fold.isShown());
    }

    @Test
    public void aCommentInChineseIsPostedInEnglishAndItsPosterDeletesIt() {
        pause();
        comments.getView().findViewById(R.id.ll_comment_input).performClick();
        submit("这一集很好看");
        waitFor(() -> "This episode is great".equals(text(0, R.id.iv_comment_item_content_en)));
        assertEquals(2, list.getAdapter().getItemCount());

        row(0).findViewById(R.id.ll_comment_item_content).performLongClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        View delete = actions.findViewById(R.id.ll_comment_pop_delete);
        assertTrue(delete.isShown());
        delete.performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1
                && "Very useful, thanks!".equals(text(0, R.id.iv_comment_item_content_en)));
    }

    @Test
    public void anotherUsersCommentIsTranslatedFromItsActions() {
        row(0).findViewById(R.id.ll_comment_item_content).performLongClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        // only one's own comments can be deleted
        assertEquals(View.GONE, actions.findViewById(R.id.ll_comment_pop_delete).getVisibility());
        actions.findViewById(R.id.tv_comment_pop_translate).performClick();
        waitFor(() -> "非常有用，谢谢！".equals(text(0, R.id.iv_comment_item_content_cn)));
        assertTrue(row(0).findViewById(R.id.iv_comment_item_content_cn).isShown());
    }

    @Test
    public void theFirstCommentOfADramaTakesThePlaceOfItsEmptyPage() {
        open("5002");
        TextView[] tip = new TextView[1];
        waitFor(() -> (tip[0] = comments.getView().findViewById(R.id.tvTip)) != null && tip[0].isShown());
        assertFalse(list.isShown());

        pause();
        comments.getView().findViewById(R.id.ll_comment_input).performClick();
        submit("A good start");
        waitFor(() -> "A good start".equals(text(0, R.id.iv_comment_item_content_en)));
        assertTrue(list.isShown());
        assertFalse(tip[0].isShown());
    }

    /** Rolling comments started from a list that cannot grow still take a comment appended later and roll it in. */
    @Test
    public void rollingCommentsStartedFromAFixedListTakeAnAppendedComment() {
        CommentEntity first = ((CommentOneAdapter) list.getAdapter()).getItem(0);
        CommentEntity later = new CommentEntity();
        later.content = "Great scene";
        later.user = first.user;
        RecyclerView rolling = new RecyclerView(list.getContext());
        RollingMessageRvHelper2.ItemRolling roll = RollingMessageRvHelper2.populateComments(rolling, Collections.singletonList(first), true);
        roll.appendData(Collections.singletonList(later));
        // a comment every 2 s: the first, then the appended one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertTrue(((RollingMessageRvHelper2.MessageAdapter) rolling.getAdapter()).getData().contains(later));
        roll.stopAll();
    }

    /** A friend @-mentioned at the end and then again at the start (out of the order typed) is named twice by the comment. */
    @Test
    public void aCommentWithMentionsTypedOutOfTextOrderIsPosted() {
        pause();
        comments.getView().findViewById(R.id.ll_comment_input).performClick();
        InputDialog[] input = new InputDialog[1];
        waitFor(() -> (input[0] = (InputDialog) comments.getChildFragmentManager().findFragmentByTag("InputDialog")) != null
                && input[0].getView() != null);
        EditText field = input[0].getView().findViewById(R.id.ed_comment_content);
        field.setText("Thanks ");
        long anna = mention(input[0], field, field.length());
        assertEquals(anna, mention(input[0], field, 0));
        field.append("see you both");
        input[0].getView().findViewById(R.id.tv_comment_post).performClick();
        CommentEntity[] posted = new CommentEntity[1];
        waitFor(() -> (posted[0] = NetDataImpl.getInstance().getComments(0, "5001", "SNIPPET").blockingFirst().stream()
                .filter(c -> c.content != null && c.content.endsWith("see you both")).findFirst().orElse(null)) != null);
        assertEquals(Arrays.asList(anna, anna), posted[0].atUserIds);
    }

    /** Types "@" at the given place in the input and picks the first friend it offers; that friend's id. */
    private static long mention(InputDialog input, EditText field, int at) {
        field.getText().insert(at, "@");
        field.setSelection(at + 1);
        RecyclerView friends = input.getView().findViewById(R.id.rcv_at_friends);
        waitFor(() -> friends.isShown() && friends.findViewHolderForAdapterPosition(0) != null);
        long id = Long.parseLong(input.getFriendsAdapter().getItem(0).getUserIdString());
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        return id;
    }

    /** Types into the input dialog the comments opened and sends it. */
    private void submit(String text) {
        DialogFragment[] input = new DialogFragment[1];
        waitFor(() -> (input[0] = (DialogFragment) comments.getChildFragmentManager().findFragmentByTag("InputDialog")) != null
                && input[0].getView() != null);
        ((EditText) input[0].getView().findViewById(R.id.ed_comment_content)).setText(text);
        input[0].getView().findViewById(R.id.tv_comment_post).performClick();
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's text, or null while the row is not laid out (the list just changed). */
    private String text(int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static CommonCommentFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof CommonCommentFragment) {
                return (CommonCommentFragment) f;
            }
            CommonCommentFragment inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
