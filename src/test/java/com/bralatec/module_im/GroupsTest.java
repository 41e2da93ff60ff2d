/*
 * Exercises chat groups as Lily, checking both what the screens show and what the data repository
 * from Injection holds after each action. Every screen is built by hand from the intent the app
 * recorded, and results between screens are passed back through receiveResult. Dialogs are found
 * either among ShadowDialog's shown dialogs or by the fragment tag "confirmDialog", usually after
 * idle has let the fragment commit. The repository is shared across tests, so the group made in
 * the second test is dismissed before that test ends and the recommended list is checked again.
 * Small helpers find a row by its text, find the join-request dialog and compute a text's contrast
 * ratio.
 */
package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.im.ui.ChatBackgroundSettingActivity;
import com.bralatec.im.ui.ChatGroupAnnouncementUpdateActivity;
import com.bralatec.im.ui.ChatGroupDetailActivity;
import com.bralatec.im.ui.ChatGroupStepEditAndConfirmActivityV2;
import com.bralatec.im.ui.ChatGroupStepSelectUserActivity;
import com.bralatec.im.ui.ChatGroupUsersActivity;
import com.bralatec.im.ui.GroupAtMemberActivity;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.module_im.ui.activity.EnglishCornerActivity;
import com.bralatec.module_search.SearchTest;
import com.hyphenate.easeim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat groups: the English corner, making a group from it, a group's detail and its owner's edits. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class GroupsTest {

    @Test
    public void englishCornerShowsTheJoinRequestsMyGroupsAndTheRecommendedGroups() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // Navigating by route path, as the shortcut does, is checked by the class name of the
        // recorded intent.
        RouteCenter.navigate("/message/english_corner"); // as the messages slot's shortcut does
        Intent started = app.getNextStartedActivity();
        assertEquals(EnglishCornerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<EnglishCornerActivity> corner = Robolectric.buildActivity(EnglishCornerActivity.class, started).setup();
        // idle runs the main-looper tasks due now without advancing the clock, unlike waitFor's
        // polling.
        idle();

        RecyclerView notices = corner.get().findViewById(R.id.im_group_notify_rv);
        RecyclerView mine = corner.get().findViewById(R.id.im_group_my_joined_rv);
        // One pending join request and two joined groups, checked by row position below.
        waitFor(() -> notices.getChildCount() == 1 && mine.getChildCount() == 2);
        assertEquals("Movie Lovers", text(notices, 0, R.id.im_group_name));
        assertEquals("Anna", text(notices, 0, R.id.im_group_notify_tip_name));
        assertEquals("English Corner", text(mine, 0, R.id.im_group_find_name));
        assertEquals("Movie Lovers", text(mine, 1, R.id.im_group_find_name));

        // Join on a private recommended group asks for a request on a card with its OK and Cancel; an empty one is
        // refused with its message, a written one is sent and closes the card.
        RecyclerView recommended = corner.get().findViewById(R.id.imGroupFindRecyclerview);
        // row returns null until the recommended list has drawn that group, which keeps waitFor
        // polling.
        waitFor(() -> row(recommended, R.id.im_group_find_name, "Business English") != null);
        row(recommended, R.id.im_group_find_name, "Business English").findViewById(R.id.im_group_agreement).performClick();
        waitFor(() -> applyDialog() != null);
        Dialog apply = applyDialog();
        TextView ok = apply.findViewById(R.id.btnOk);
        assertEquals("OK", ok.getText().toString());
        assertEquals("Cancel", ((TextView) apply.findViewById(R.id.btnCancle)).getText().toString());
        // With the request field still empty, OK is refused with a toast and the card stays open.
        ok.performClick();
        waitFor(() -> "需填写入群申请哦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isShowing());
        ((EditText) apply.findViewById(R.id.applymessage_editText)).setText("I write business emails every day.");
        ok.performClick();
        // The card closes only after the written request has been sent.
        waitFor(() -> !apply.isShowing());

        // A public recommended group's detail (its name tapped) joins it with its button and opens its chat.
        AppTestRunner.MainLooper.pause();
        row(recommended, R.id.im_group_find_name, "Travel Talk").findViewById(R.id.im_group_find_name).performClick();
        ActivityController<ChatGroupDetailActivity> detail = Robolectric.buildActivity(ChatGroupDetailActivity.class, SignIn.next(app, ChatGroupDetailActivity.class)).setup();
        // For a non-member this button joins; in the owner's detail in the last test the same view
        // reads 解散群聊.
        detail.get().findViewById(R.id.tv_group_refund).performClick();
        // The chat opens on the group's conversation id, which is passed as the
        // key_conversation_id extra.
        assertEquals("g9004", SignIn.next(app, ImChatActivity.class).getStringExtra("key_conversation_id"));
        detail.pause().stop().destroy();
        corner.pause().stop().destroy();
    }

    @Test
    public void aGroupMadeFromTheEnglishCornerWithAPickedFanOpensItsChat() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/message/english_corner");
        ActivityController<EnglishCornerActivity> corner = Robolectric.buildActivity(EnglishCornerActivity.class, SignIn.next(app, EnglishCornerActivity.class)).setup();
        idle();
        // The pal chat entry opens the user picker that starts a new group.
        corner.get().findViewById(R.id.palChat).performClick();
        ActivityController<ChatGroupStepSelectUserActivity> pick = Robolectric.buildActivity(ChatGroupStepSelectUserActivity.class, SignIn.next(app, ChatGroupStepSelectUserActivity.class)).setup();
        RecyclerView users = pick.get().findViewById(R.id.imAllRecyclerView);
        // The fans tab may not exist until the picker has loaded, so it is tapped on every poll
        // until Anna's row appears.
        waitFor(() -> {
            View fans = pick.get().findViewById(R.id.imTvFollowMe);
            if (fans != null) fans.performClick(); // Anna follows Lily: she is among the fans
            return row(users, R.id.iv_username, "Anna") != null;
        });
        // The row's item_layout takes the tap that picks her; tapping the name alone is not used.
        row(users, R.id.iv_username, "Anna").findViewById(R.id.item_layout).performClick();
        TextView next = ((WidgetTopBar) pick.get().findViewById(R.id.topbar)).getRightTextView();
        assertEquals(View.VISIBLE, next.getVisibility()); // the picker's title bar shows its Next
        assertEquals("Next", next.getText().toString());
        next.performClick();

        ActivityController<ChatGroupStepEditAndConfirmActivityV2> name = Robolectric.buildActivity(ChatGroupStepEditAndConfirmActivityV2.class, SignIn.next(app, ChatGroupStepEditAndConfirmActivityV2.class)).setup();
        // A background on the open option's image is what marks it as chosen.
        assertNotNull(name.get().findViewById(R.id.imageView_select_open).getBackground()); // 公开群 marked, as a group made now is open
        ((EditText) name.get().findViewById(R.id.edit_text_group_name)).setText("Weekend Speakers");
        name.get().findViewById(R.id.tvGroupEditOk).performClick();
        Intent chat = SignIn.next(app, ImChatActivity.class);
        // Chat type 2 is the same value the last test passes when it routes to a group chat.
        assertEquals(2, chat.getIntExtra("key_chat_type", -1));

        ChatGroupEntity made = null;
        // The first page of up to 100 groups is scanned by name; if none matches, made stays null
        // and the next line throws, failing the test.
        for (ChatGroupEntity g : Injection.INSTANCE.getDataRepository().getAllMyChatGroups(0, 100).blockingFirst()) {
            if ("Weekend Speakers".equals(g.getName())) made = g;
        }
        // Two members: Lily as the owner and Anna as the one picked.
        assertEquals(2, made.getMemberNum());
        // The chat opened on the group's HuanXin id, tying the screen to the stored group.
        assertEquals(made.getHuanXinGroupId(), chat.getStringExtra("key_conversation_id"));

        // Its owner's 群成员 list (as the detail's 群成员 opens it): a long press on Anna's row opens the sheet with
        // 移出 and 取消 in words; 移出 and the confirm's Ok take her out of the group.
        ChatGroupUsersActivity.actionStart(corner.get(), made.getHuanXinGroupId(), made.getId(), ChatGroupUsersActivity.TYPE_GROUP_ADMIN);
        ActivityController<ChatGroupUsersActivity> members = Robolectric.buildActivity(ChatGroupUsersActivity.class, SignIn.next(app, ChatGroupUsersActivity.class)).setup();
        RecyclerView list = members.get().findViewById(R.id.rv_list);
        waitFor(() -> row(list, R.id.tvName, "Anna") != null);
        // Its 禁言 marks her row in words, her name beside her avatar.
        row(list, R.id.tvName, "Anna").performLongClick();
        // SearchTest.shown finds the shown view carrying that text inside the sheet's decor view.
        SearchTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言").performClick();
        // The muted marker on her row turns visible once the change has gone through.
        waitFor(() -> row(list, R.id.tvName, "Anna").findViewById(R.id.ivjinyan).isShown());
        View anna = row(list, R.id.tvName, "Anna"), avatar = anna.findViewById(R.id.ivAvatar), annaName = anna.findViewById(R.id.tvName);
        // The name starts at or after the avatar's right edge and its top lies above the avatar's
        // bottom, so the two sit side by side.
        assertTrue("禁言".contentEquals(((TextView) anna.findViewById(R.id.ivjinyan)).getText()) && annaName.getLeft() >= avatar.getRight() && annaName.getTop() < avatar.getBottom());
        row(list, R.id.tvName, "Anna").performLongClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(SearchTest.shown(sheet, "取消"));
        SearchTest.shown(sheet, "移出").performClick();
        // The confirm is a dialog fragment; idling lets its transaction commit so the tag lookup
        // finds it.
        idle();
        ((ConfirmDialog) members.get().getSupportFragmentManager().findFragmentByTag("confirmDialog")).getView().findViewById(R.id.llConfirm).performClick();
        String madeId = made.getId();
        // The count drops from two to one once Anna is removed; the id is copied to a local for
        // use inside the lambda.
        waitFor(() -> Injection.INSTANCE.getDataRepository().getChatGroupInfo(madeId, null).blockingFirst().getMemberNum() == 1);
        members.pause().stop().destroy();
        // gone again, for the other tests
        Injection.INSTANCE.getDataRepository().dismissChatGroup(made.getId(), 1001L).blockingFirst();
        name.pause().stop().destroy();
        pick.pause().stop().destroy();

        RecyclerView recommended = corner.get().findViewById(R.id.imGroupFindRecyclerview);
        // The recommended list must settle at five items before the corner is torn down.
        waitFor(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 5);
        corner.pause().stop().destroy();
    }

    @Test
    public void aFanPickedForANewGroupStaysPickedWhenTheScreenIsMadeAgain() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // Started from the application context, as a plain entry into the picker.
        ChatGroupStepSelectUserActivity.actionStart(RuntimeEnvironment.getApplication());
        ActivityController<ChatGroupStepSelectUserActivity> pick = Robolectric.buildActivity(ChatGroupStepSelectUserActivity.class, SignIn.next(app, ChatGroupStepSelectUserActivity.class)).setup();
        waitFor(() -> {
            View fans = pick.get().findViewById(R.id.imTvFollowMe);
            if (fans != null) fans.performClick();
            return row(pick.get().findViewById(R.id.imAllRecyclerView), R.id.iv_username, "Anna") != null;
        });
        row(pick.get().findViewById(R.id.imAllRecyclerView), R.id.iv_username, "Anna").findViewById(R.id.item_layout).performClick();
        // As a turn of the device does: the picker is made again from its saved state; Anna stays picked and Next goes on.
        pick.recreate();
        waitFor(() -> pick.get().findViewById(R.id.imAllRecyclerView) != null);
        ((WidgetTopBar) pick.get().findViewById(R.id.topbar)).getRightTextView().performClick();
        assertNotNull(SignIn.next(app, ChatGroupStepEditAndConfirmActivityV2.class));
        // The picker is finished before it is destroyed, as when it closes normally.
        pick.get().finish();
        pick.pause().stop().destroy();
    }

    @Test
    public void theOwnerEditsTheAnnouncementFromTheGroupChatsDetail() {
        ShadowApplication app = AppTestRunner.SignIn.asLily();
        // The group chat as a group push or the conversation list opens it, then its top bar's detail button.
        Postcard route = ARouter.getInstance().build("/message/chat-page").withString("key_conversation_id", "g9002").withInt("key_chat_type", 2);
        LogisticsCenter.completion(route);
        ActivityController<ImChatActivity> chat = Robolectric.buildActivity(ImChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras())).setup();
        idle();
        // Drains every intent recorded while the chat set itself up, so the next lookup sees only
        // what the detail button starts.
        while (app.getNextStartedActivity() != null) {
        }
        WidgetTopBar bar = chat.get().findViewById(R.id.title_bar_message);
        // startsWith lets the title carry more after the group's name.
        waitFor(() -> bar.getCenterTitleView().getText().toString().startsWith("Movie Lovers"));
        bar.getRightImageView().performClick();
        ActivityController<ChatGroupDetailActivity> detail = Robolectric.buildActivity(ChatGroupDetailActivity.class, SignIn.next(app, ChatGroupDetailActivity.class)).setup();
        TextView notice = detail.get().findViewById(R.id.tv_group_notice);
        // Owner rights show on the detail as the 解散群聊 text on the same button that joins for a
        // non-member.
        waitFor(() -> "One film a week.".contentEquals(notice.getText()) && "解散群聊".contentEquals(((TextView) detail.get().findViewById(R.id.tv_group_refund)).getText()));
        // Its member strip: Lily and Tom side by side within the screen, each name readable on what lies behind it.
        RecyclerView strip = detail.get().findViewById(R.id.rv_im_chatgroup_members);
        // The adapter must hold both members before their positions are compared.
        waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 2);
        View lily = strip.getChildAt(0), tom = strip.getChildAt(1);
        TextView lilyName = lily.findViewById(R.id.name);
        // Tom starts at or after Lily's right edge and ends within the strip, and Lily's name has
        // a contrast of at least 3 against what lies behind it.
        assertTrue(tom != null && tom.getLeft() >= lily.getRight() && tom.getRight() <= strip.getWidth()
                && "Tom".contentEquals(((TextView) tom.findViewById(R.id.name)).getText()) && contrast(lilyName) >= 3);

        detail.get().findViewById(R.id.item_group_notice).performClick();
        ActivityController<ChatGroupAnnouncementUpdateActivity> edit = Robolectric.buildActivity(ChatGroupAnnouncementUpdateActivity.class, SignIn.next(app, ChatGroupAnnouncementUpdateActivity.class)).setup();
        ((EditText) edit.get().findViewById(R.id.et_content)).setText("Two films a week.");
        edit.get().findViewById(R.id.tv_group_edit_ok).performClick();
        waitFor(() -> edit.get().isFinishing());
        // The group is read by the id "9002", while the chat was opened with the conversation id
        // "g9002".
        ChatGroupEntity group = Injection.INSTANCE.getDataRepository().getChatGroupInfo("9002", null).blockingFirst();
        assertEquals("Two films a week.", group.getAnnouncement());
        edit.pause().stop().destroy();

        // 聊天背景 opens with the offered backgrounds; the one picked and confirmed becomes the group's and the chat shows it.
        detail.get().findViewById(R.id.item_group_tip).performClick();
        ActivityController<ChatBackgroundSettingActivity> background = Robolectric.buildActivity(ChatBackgroundSettingActivity.class, SignIn.next(app, ChatBackgroundSettingActivity.class)).setup();
        RecyclerView offered = background.get().findViewById(R.id.recyclerView);
        waitFor(() -> offered.getChildCount() == 3);
        // The second of the three offered backgrounds is picked; the title bar's right text
        // confirms it.
        offered.getChildAt(1).performClick();
        ((WidgetTopBar) background.get().findViewById(R.id.title_bar)).getRightTextView().performClick();
        waitFor(() -> background.get().isFinishing());
        // Only the tail of the stored path is compared, leaving whatever comes before the file
        // name free.
        assertTrue(Injection.INSTANCE.getDataRepository().getChatGroupInfo("9002", null).blockingFirst().getBackground().endsWith("/files/picture.png"));
        ImageView chatBackground = chat.get().findViewById(R.id.im_iv_chat_background);
        // The chat already open picks up the new background, shown once its image view has a
        // drawable.
        waitFor(() -> chatBackground.getDrawable() != null);
        background.pause().stop().destroy();

        // @ typed in the group chat opens the member picker; the member picked is put in the text.
        EditText input = chat.get().findViewById(R.id.et_sendmessage);
        // Typing a lone @ starts the member picker, taken from the recorded intents.
        input.setText("@");
        Intent pick = SignIn.next(app, GroupAtMemberActivity.class);
        ActivityController<GroupAtMemberActivity> at = Robolectric.buildActivity(GroupAtMemberActivity.class, pick).setup();
        RecyclerView members = at.get().findViewById(R.id.rv);
        waitFor(() -> row(members, R.id.imTvNickname, "Tom") != null);
        row(members, R.id.imTvNickname, "Tom").performClick();
        assertTrue(at.get().isFinishing());
        // The picker's result is handed to the chat by hand, with the intent that started it as
        // the request.
        shadowOf(chat.get()).receiveResult(pick, shadowOf(at.get()).getResultCode(), shadowOf(at.get()).getResultIntent());
        // startsWith lets the inserted mention be followed by a space or more text.
        waitFor(() -> input.getText().toString().startsWith("@Tom"));
        at.pause().stop().destroy();

        // 转让群主: the dark confirm shows its words on its buttons, and its Ok hands the group to Tom.
        detail.get().findViewById(R.id.item_group_changeforother).performClick();
        ActivityController<ChatGroupUsersActivity> users = Robolectric.buildActivity(ChatGroupUsersActivity.class, SignIn.next(app, ChatGroupUsersActivity.class)).setup();
        RecyclerView list = users.get().findViewById(R.id.rv_list);
        waitFor(() -> row(list, R.id.tvName, "Tom") != null);
        // Picking Tom in the transfer list raises the confirm dialog fragment.
        row(list, R.id.tvName, "Tom").performClick();
        idle();
        ConfirmDialog confirm = (ConfirmDialog) users.get().getSupportFragmentManager().findFragmentByTag("confirmDialog");
        View confirmButton = confirm.getView().findViewById(R.id.llConfirm);
        // The confirm's button shows its word, Ok, in its own text view.
        assertEquals("Ok", ((TextView) confirmButton.findViewById(R.id.btnConfirmCn)).getText().toString());
        confirmButton.performClick();
        // The group's admin id becomes 1002, the value this test expects for Tom.
        waitFor(() -> Injection.INSTANCE.getDataRepository().getChatGroupInfo("9002", null).blockingFirst().getAdminUserId() == 1002L);
        users.pause().stop().destroy();
        detail.pause().stop().destroy();
        chat.pause().stop().destroy();
    }

    /**
     * Returns the first attached row whose view of that id has exactly the given text, or null;
     * used directly as a waitFor condition.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The shown join-request dialog (the one with the request field). */
    private static Dialog applyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a dialog still showing and holding the request field counts, so other dialogs
            // and dismissed ones are passed over.
            if (d.isShowing() && d.findViewById(R.id.applymessage_editText) != null) return d;
        }
        return null;
    }

    /** WCAG contrast ratio of a text's colour (its alpha laid on) against the first plain colour behind it. */
    private static double contrast(TextView text) {
        // White is the fallback when no opaque plain colour is found up the tree.
        int back = Color.WHITE;
        // Walks up the parents until the parent is no longer a View, which is where the view
        // hierarchy ends.
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // Only a fully opaque ColorDrawable counts; translucent colours and other drawables
            // are stepped over.
            if (v.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) v.getBackground()).getColor()) == 255) {
                back = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        // The text colour's alpha is laid over the background, so a half-transparent text is
        // judged by the colour it actually shows.
        int fore = ColorUtils.compositeColors(text.getCurrentTextColor(), back);
        double a = ColorUtils.calculateLuminance(fore) + 0.05, b = ColorUtils.calculateLuminance(back) + 0.05;
        // For black text on white, the luminances 0 and 1 give 1.05 / 0.05 = 21; equal colours
        // give 1.
        return Math.max(a, b) / Math.min(a, b);
    }

    private static String text(RecyclerView list, int row, int id) {
        // Throws if the row is not laid out or has no such view, failing the test at that point.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs the tasks now due on the main looper; delayed ones stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
