package com.bralatec.module_my;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_my.MeJobsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.module_im.vm.UserFriendsViewModel;
import com.bralatec.module_login.R;
import com.bralatec.module_my.activity.UserCenterActivity;
import com.bralatec.module_my.activity.UserInformationSettingsActivity;
import com.bralatec.module_my.activity.UserNickNameUpdateActivity;
import com.bralatec.module_my.activity.UserSignatureUpdateActivity;
import com.bralatec.module_my.activity.VoiceRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.atomic.AtomicBoolean;

/** A user's page and the profile editors, as their routes open them, on the stand-in's users. */
@RunWith(AppTestRunner.class)
public class ProfileJobsTest {

    /** Following a user from their page's share sheet counts one more fan on their page. */
    @Test
    public void followFromTheUserPagesShareSheetReachesTheBackend() {
        AppTestRunner.SignIn.asLily();
        RouterUserCenter.navigateUserCenterScreen("1003");
        ActivityController<UserCenterActivity> page = start(UserCenterActivity.class);
        TextView fans = page.get().findViewById(R.id.tv_follower_num);
        waitFor(() -> fans.getText().toString().matches("\\d+"));
        int before = Integer.parseInt(fans.getText().toString());

        page.get().findViewById(R.id.imgShare).performClick();
        waitFor(() -> text(dialogView(page.get().getSupportFragmentManager()), "关注") != null);
        clickable(text(dialogView(page.get().getSupportFragmentManager()), "关注")).performClick();
        // Anna follows Lily back: the greeting pop-up shows a seen ✕, and 发送 opens the chat with the greeting
        waitFor(() -> dialogView(page.get().getSupportFragmentManager()) != null
                && dialogView(page.get().getSupportFragmentManager()).findViewById(R.id.send) != null
                && dialogView(page.get().getSupportFragmentManager()).findViewById(R.id.send).getHeight() > 0);
        ImageView close = dialogView(page.get().getSupportFragmentManager()).findViewById(R.id.close);
        assertTrue(close.getWidth() > 0 && close.getDrawable() != null);
        dialogView(page.get().getSupportFragmentManager()).findViewById(R.id.send).performClick();
        Intent[] chat = {null};
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && chat[0].hasExtra("key_greeting"));
        assertEquals("Hi Anna, nice to meet you! Shall we practise English together?", chat[0].getStringExtra("key_greeting"));
        waitFor(() -> dialogView(page.get().getSupportFragmentManager()) == null);
        page.pause().stop().destroy();

        RouterUserCenter.navigateUserCenterScreen("1003");
        ActivityController<UserCenterActivity> again = start(UserCenterActivity.class);
        TextView fansNow = again.get().findViewById(R.id.tv_follower_num);
        waitFor(() -> String.valueOf(before + 1).contentEquals(fansNow.getText()));
        again.pause().stop().destroy();

        // back to the stand-in's starting state for the other tests: Lily follows no one
        AtomicBoolean unfollowed = new AtomicBoolean();
        new UserFriendsViewModel().unfollowUser(false, "1003", null, result -> unfollowed.set(result.second));
        waitFor(unfollowed::get);
    }

    /** The nickname and signature editors save to the profile, which the information page then shows. */
    @Test
    public void nicknameAndSignatureEditorsSaveToTheProfile() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/user/info");
        ActivityController<UserInformationSettingsActivity> info = start(UserInformationSettingsActivity.class);
        rename(info, "Lily Chen");
        waitFor(() -> "Lily Chen".equals(content(info.get().findViewById(R.id.userName))));

        pause();
        info.get().findViewById(R.id.sign).performClick();
        info.pause();
        ActivityController<UserSignatureUpdateActivity> sign = start(UserSignatureUpdateActivity.class);
        ((TextView) sign.get().findViewById(R.id.editUserName)).setText("Reading every day");
        sign.get().findViewById(R.id.ok).performClick();
        waitFor(() -> sign.get().isFinishing());
        sign.pause().stop().destroy();
        info.resume();
        waitFor(() -> "Reading every day".equals(content(info.get().findViewById(R.id.sign))));

        // back to the stand-in's starting name and signature for the other tests
        pause();
        info.get().findViewById(R.id.sign).performClick();
        info.pause();
        ActivityController<UserSignatureUpdateActivity> restore = start(UserSignatureUpdateActivity.class);
        ((TextView) restore.get().findViewById(R.id.editUserName)).setText("Learning English every day");
        restore.get().findViewById(R.id.ok).performClick();
        waitFor(() -> restore.get().isFinishing());
        restore.pause().stop().destroy();
        info.resume();
        rename(info, "Lily");
        waitFor(() -> "Lily".equals(content(info.get().findViewById(R.id.userName))));
        info.pause().stop().destroy();
    }

    /** The city, job and industry pickers save their picks (home/users/locations/edit, home/user/edit), shown again when the profile reopens. */
    @Test
    public void cityJobAndIndustryPicksAreSavedToTheProfile() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/user/info");
        ActivityController<UserInformationSettingsActivity> info = start(UserInformationSettingsActivity.class);
        pick(info, R.id.city, 2); // Zhejiang, its first city
        waitFor(() -> "Hangzhou".equals(content(info.get().findViewById(R.id.city))));
        pick(info, R.id.profession, 1);
        waitFor(() -> "教师".equals(content(info.get().findViewById(R.id.profession))));
        pick(info, R.id.industry, 2);
        waitFor(() -> "金融".equals(content(info.get().findViewById(R.id.industry))));
        info.pause().stop().destroy();

        RouteCenter.navigate("/user/info");
        ActivityController<UserInformationSettingsActivity> again = start(UserInformationSettingsActivity.class);
        waitFor(() -> "Hangzhou".equals(content(again.get().findViewById(R.id.city)))
                && "教师".equals(content(again.get().findViewById(R.id.profession)))
                && "金融".equals(content(again.get().findViewById(R.id.industry))));
        again.pause().stop().destroy();
    }

    /** Taps a profile row, turns the picker's first wheel to the item and saves. */
    private static void pick(ActivityController<UserInformationSettingsActivity> info, int row, int item) {
        pause();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        info.get().findViewById(row).performClick();
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown != before && shown.isShowing();
        });
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) ((ViewGroup) picker.findViewById(R.id.ly_dialog_picker)).getChildAt(0)).setCurrentItem(item);
        picker.findViewById(R.id.btn_dialog_sure).performClick();
    }

    /**
     * A voice introduction recorded on the voice page goes up through the COS stand-in and is saved to the
     * profile with its length; the own page's voice card then opens the own-voice dialog, whose 重录 leads back to the
     * voice page.
     */
    @Test
    public void voiceIntroductionIsUploadedAndSavedToTheProfile() throws Exception {
        AppTestRunner.SignIn.asLily();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RouteCenter.navigate("/user/profile/voice");
        ActivityController<VoiceRecordActivity> page = start(VoiceRecordActivity.class);
        TextView time = page.get().findViewById(R.id.tvTipTime);
        page.get().findViewById(R.id.imgPlay).performClick();
        waitFor(() -> "2s".contentEquals(time.getText()));

        pause(); // the recording goes on while the finger rests: its length is what the page shows when it is saved
        int shown = Integer.parseInt(time.getText().toString().replace("s", ""));
        page.get().findViewById(R.id.imgOk).performClick();
        waitFor(() -> page.get().isFinishing());
        UserProfileEntity me = NetDataImpl.getInstance().getUserProfile().blockingFirst().getUserEntity();
        assertEquals(shown, me.getVoiceDuration());
        assertTrue(me.getVoice(), me.getVoice().endsWith(".aac"));
        page.pause().stop().destroy();

        // the own page's voice card now opens the own-voice dialog: its play button and 重录 show, and 重录 opens the voice page
        RouterUserCenter.navigateUserCenterScreen("1001");
        ActivityController<UserCenterActivity> mine = start(UserCenterActivity.class);
        View card = mine.get().findViewById(R.id.llVideo);
        waitFor(card::isShown);
        card.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ImageView play = ShadowDialog.getLatestDialog().findViewById(R.id.img_play);
        TextView again = ShadowDialog.getLatestDialog().findViewById(R.id.tv_rerecord);
        waitFor(() -> play.getWidth() > 0 && again.getWidth() > 0);
        assertTrue(play.isShown() && play.getHeight() > 0 && play.getDrawable() != null);
        assertTrue(again.isShown() && again.getHeight() > 0);
        assertEquals("重录", again.getText().toString());
        pause();
        again.performClick();
        start(VoiceRecordActivity.class).pause().stop().destroy();
        mine.pause().stop().destroy();
    }

    /** The voice page shows its title and tip as sentences; none of its texts is the name of a text. */
    @Test
    public void voicePageShowsItsTexts() {
        AppTestRunner.SignIn.asLily();
        RouteCenter.navigate("/user/profile/voice");
        ActivityController<VoiceRecordActivity> page = start(VoiceRecordActivity.class);
        TextView title = page.get().findViewById(R.id.tvTitle);
        TextView tip = page.get().findViewById(R.id.tvTipTime);
        assertEquals("用声音交朋友", title.getText().toString());
        assertEquals("录一段语音介绍自己，最长60秒", tip.getText().toString());
        for (TextView t : new TextView[]{title, tip, page.get().findViewById(R.id.tvRecordStatus), page.get().findViewById(R.id.tvCancel)}) {
            String asName = t.getText().toString().toLowerCase().replace(' ', '_');
            assertEquals(t.getText().toString(), 0, page.get().getResources().getIdentifier(asName, "string", page.get().getPackageName()));
        }
        page.pause().stop().destroy();
    }

    /** Cancelling on the voice page, or leaving it, before anything was played asks nothing of the unprepared player. */
    @Test
    public void voicePageLeftBeforeAnyPlaybackLeavesItsPlayerAlone() {
        AppTestRunner.SignIn.asLily();
        // the player refuses a call its state does not take, as a device's does
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        RouteCenter.navigate("/user/profile/voice");
        ActivityController<VoiceRecordActivity> page = start(VoiceRecordActivity.class);
        page.get().findViewById(R.id.imgCancel).performClick();
        page.pause().stop().destroy();
    }

    private static void rename(ActivityController<UserInformationSettingsActivity> info, String name) {
        pause();
        info.get().findViewById(R.id.userName).performClick();
        info.pause();
        ActivityController<UserNickNameUpdateActivity> editor = start(UserNickNameUpdateActivity.class);
        ((TextView) editor.get().findViewById(R.id.editUserName)).setText(name);
        editor.get().findViewById(R.id.ok).performClick();
        waitFor(() -> editor.get().isFinishing());
        editor.pause().stop().destroy();
        info.resume();
    }

    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.tv_editing_content)).getText().toString();
    }

    /** The view of the dialog fragment showing in the manager or its children, or null. */
    private static View dialogView(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return f.getView();
            }
            View inner = dialogView(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    private static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickable(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }
}
