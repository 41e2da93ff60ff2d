/*
 * Drives the settings screens under Robolectric through real taps, starting each test as the
 * account signed in by the @Before method. Each screen opens from the settings hub through
 * screen(), given the expected activity class and a lambda that performs the opening tap. Loads
 * and saves finish on the main looper, so results are polled with waitFor rather than read at
 * once. A save is checked in one of two ways: through the data repository reached via Injection,
 * or by opening the screen again and reading what it shows. When one screen takes a second tap,
 * pause() is called between the taps.
 */
package com.bralatec.module_my;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_my.AccountJobsTest.click;
import static com.bralatec.module_my.AccountJobsTest.screen;
import static com.bralatec.module_my.AccountJobsTest.settings;
import static com.bralatec.module_my.AccountJobsTest.signIn;
import static com.bralatec.module_my.AccountJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_common.dialog.wheel.WheelView;
import com.bralatec.lib_common.widget.LabelsView;
import com.bralatec.lib_common.widget.VerificationCodeView;
import com.bralatec.module_login.R;
import com.bralatec.module_login.ui.activity.UserLabelsUpdateActivity;
import com.bralatec.module_main.MainScreenTest;
import com.bralatec.module_my.activity.AboutActivity;
import com.bralatec.module_my.activity.AppSettingsActivity;
import com.bralatec.module_my.activity.BlackListActivity;
import com.bralatec.module_my.activity.ClearCacheActivity;
import com.bralatec.module_my.activity.ContactUsActivity;
import com.bralatec.module_my.activity.PrivacySettingActivity;
import com.bralatec.module_my.activity.SettingNotificationActivityV2;
import com.bralatec.module_my.activity.SettingRecommendationActivity;
import com.bralatec.module_my.activity.UserInformationSettingsActivity;
import com.bralatec.module_my.activity.youth.YouthModeActivity;
import com.bralatec.module_my.activity.youth.YouthModeAlertActivity;
import com.bralatec.module_my.activity.youth.YouthModeCloseActivity;
import com.bralatec.module_my.activity.youth.YouthModeOpenActivity;
import com.bralatec.module_my.base.youth.YouthConstant;
import com.bralatec.module_my.view.LayoutTipsContentView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Settings screens from Me's settings hub, on the stand-in's records: notification switches and reminder time,
 * the recommendation switch, privacy and the blacklist, youth mode on and off, about and
 * the update check and contact us' numbers, clearing the cache, and interest labels from the profile.
 */
@RunWith(AppTestRunner.class)
public class AppSettingsJobsTest {

    /**
     * Runs before each test, so every screen below opens for the same signed-in account.
     */
    @Before
    public void signedIn() {
        signIn("13800000001");
    }

    @Test
    public void notificationSwitchAndReminderTimeAreSaved() {
        AppSettingsActivity hub = settings();
        // The tap inside the lambda opens the screen, and screen() is handed the activity class it
        // should find.
        SettingNotificationActivityV2 notification = screen(SettingNotificationActivityV2.class, () -> hub.findViewById(R.id.notification).performClick());
        TextView time = notification.findViewById(R.id.tvCourseStudyTime);
        // The reminder row is filled once the settings have loaded, so waiting for its text keeps
        // the switch from being read while it still holds its default.
        waitFor(() -> time.getText().toString().startsWith("每日"));

        Switch news = ((LayoutTipsContentView) notification.findViewById(R.id.news)).getSwitch();
        // The state before the tap is recorded, so the test holds whichever value the account
        // starts with.
        boolean was = news.isChecked();
        news.performClick();
        // the switch's update returns before the time is picked from the settings it answered
        waitFor(() -> Injection.INSTANCE.getDataRepository().getNotificationSettings().blockingFirst().isRecommendNews() != was);
        pause();
        // Tapping the reminder row opens the time picker as a PopupWindow, which the application
        // shadow reports as its latest popup.
        notification.findViewById(R.id.llCourseStudyTime).performClick();
        // The popup must be showing and its first wheel laid out with a nonzero height before an
        // item is set on that wheel.
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing()
                    && ((ViewGroup) shown.getContentView().findViewById(R.id.ly_dialog_picker)).getChildAt(0).getHeight() > 0;
        });
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup wheels = picker.getContentView().findViewById(R.id.ly_dialog_picker);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(8);
        picker.getContentView().findViewById(R.id.btn_dialog_sure).performClick();
        // Confirming writes the picked time back into the row's text.
        waitFor(() -> "每日08:00提醒".equals(time.getText().toString()));

        // home/user/message/settings keeps both: the screen opened again shows them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second tap on the hub builds a new instance, so anything it shows comes from saved
        // settings rather than from the first instance's views.
        SettingNotificationActivityV2 again = screen(SettingNotificationActivityV2.class, () -> hub.findViewById(R.id.notification).performClick());
        TextView timeAgain = again.findViewById(R.id.tvCourseStudyTime);
        waitFor(() -> "每日08:00提醒".equals(timeAgain.getText().toString()));
        // The reopened switch shows the flipped state; for example, if was is false, it must now
        // be checked.
        assertEquals(!was, ((LayoutTipsContentView) again.findViewById(R.id.news)).getSwitch().isChecked());
    }

    @Test
    public void recommendationScreenShowsItsSwitch() {
        AppSettingsActivity hub = settings();
        SettingRecommendationActivity recommendation = screen(SettingRecommendationActivity.class, () -> hub.findViewById(R.id.recommendation).performClick());
        // The screen's tip row carries its fixed title, and its switch must be visible.
        assertEquals("个性化内容推荐", ((TextView) recommendation.findViewById(R.id.tv_editing_tips)).getText().toString());
        assertTrue(recommendation.findViewById(R.id.switch_open).isShown());
    }

    @Test
    public void contactsSwitchIsSavedAndABlockedUserIsRemovedFromTheBlacklist() {
        // The contacts permission is granted before the tap, so turning the switch on does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        AppSettingsActivity hub = settings();
        PrivacySettingActivity privacy = screen(PrivacySettingActivity.class, () -> hub.findViewById(R.id.privacySetting).performClick());
        Switch contacts = ((LayoutTipsContentView) privacy.findViewById(R.id.contactsFriends)).getSwitch();
        pause();
        contacts.performClick();
        // The switch is checked as soon as it is tapped, before the save has been confirmed.
        assertTrue(contacts.isChecked());
        // home/user/news/switch/set saved it
        waitFor(() -> Injection.INSTANCE.getDataRepository().getUserPrivacySettings().blockingFirst().isBookFriends());
        pause();
        contacts.performClick(); // back off
        // The switch is set back off, and the test waits for the repository to report off.
        waitFor(() -> !Injection.INSTANCE.getDataRepository().getUserPrivacySettings().blockingFirst().isBookFriends());

        // a user blocked from their page is listed, and removed from the list
        Injection.INSTANCE.getDataRepository().moveUserToBlacklist("1002").blockingFirst();
        BlackListActivity blacklist = screen(BlackListActivity.class, () -> privacy.findViewById(R.id.blackName).performClick());
        RecyclerView list = blacklist.findViewById(R.id.recyclerView);
        // The list must hold exactly one row, the user blocked above, and that row shows the name
        // Tom.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Tom", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        pause();
        list.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        // Removal asks for confirmation in a DialogFragment tagged confirmDialog; its transaction
        // commits later, so the test waits for the tag.
        waitFor(() -> blacklist.getSupportFragmentManager().findFragmentByTag("confirmDialog") != null);
        ((DialogFragment) blacklist.getSupportFragmentManager().findFragmentByTag("confirmDialog")).requireView()
                .findViewById(R.id.llConfirm).performClick();
        // The success toast appears only after the removal call has answered.
        waitFor(() -> "移除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void youthModeIsTurnedOnWithAPasswordAndOffWithIt() {
        AppSettingsActivity hub = settings();
        YouthModeActivity youth = screen(YouthModeActivity.class, () -> hub.findViewById(R.id.youthMode).performClick());
        TextView title = youth.findViewById(R.id.tvTitle);
        // The youth screen's title starts at its "not on" text; the test waits for it because the
        // state loads asynchronously.
        waitFor(() -> "青少年模式未开启".equals(title.getText().toString()));
        // The same confirm control opens the open screen here and the close screen later,
        // depending on the current mode.
        YouthModeOpenActivity open = screen(YouthModeOpenActivity.class, () -> click(youth, R.id.commonLayoutConfirm));
        ((VerificationCodeView) open.findViewById(R.id.verificationCodeView)).getEditText().setText("1234");
        ((VerificationCodeView) open.findViewById(R.id.verificationCodeViewConfirm)).getEditText().setText("1234");
        // The code box and the confirm box hold the same four digits, so the submit is accepted.
        open.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "青少年模式开启成功".equals(ShadowToast.getTextOfLatestToast()));
        // The title view read earlier changes in place once the mode is on, with no reopening of
        // the youth screen.
        waitFor(() -> "青少年模式已开启".equals(title.getText().toString()));

        // off: a wrong password is refused, the right one turns it off
        pause();
        // With the mode on, the confirm control leads to the close screen.
        YouthModeCloseActivity close = screen(YouthModeCloseActivity.class, () -> click(youth, R.id.commonLayoutConfirm));
        VerificationCodeView code = close.findViewById(R.id.verificationCodeView);
        // A password that differs from the one set is refused, and a toast says so.
        code.getEditText().setText("9999");
        close.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "你输入的密码错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
        pause();
        // The same code view is reused; after the matching digits, the mode turns off and the
        // title returns to its first text.
        code.getEditText().setText("1234");
        close.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "青少年模式关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "青少年模式未开启".equals(title.getText().toString()));
    }

    /**
     * Youth mode turned on here, the main screen's next start asks for it in its start-up work and starts the
     * youth-mode timer, which opens the prompt once the allowance of use has run out. The timer measures wall-clock
     * time (System.currentTimeMillis, which Robolectric leaves real in the app's classes), so the allowance is cut to
     * 3 s here: its ticks come while the main looper runs.
     */
    @Test
    public void youthModeOnOpensThePromptOnTheNextStartOnceTheAllowanceIsUsed() {
        // The mode is turned on exactly as in the previous test, so the next start of the main
        // screen finds it on.
        AppSettingsActivity hub = settings();
        YouthModeActivity youth = screen(YouthModeActivity.class, () -> hub.findViewById(R.id.youthMode).performClick());
        YouthModeOpenActivity open = screen(YouthModeOpenActivity.class, () -> click(youth, R.id.commonLayoutConfirm));
        ((VerificationCodeView) open.findViewById(R.id.verificationCodeView)).getEditText().setText("1234");
        ((VerificationCodeView) open.findViewById(R.id.verificationCodeViewConfirm)).getEditText().setText("1234");
        open.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "青少年模式开启成功".equals(ShadowToast.getTextOfLatestToast()));

        // The static allowance is saved so it can be restored in the finally block, whatever the
        // start does.
        long allowance = YouthConstant.MAX_TIME_DURATION;
        // Lowered to 3000 ms so the timer reaches the allowance while the test waits.
        YouthConstant.MAX_TIME_DURATION = 3000;
        try {
            MainScreenTest.startPastTheStudyArchive();
            started(YouthModeAlertActivity.class); // the prompt screen, at /user/youth/alert-dialog
        } finally {
            // Restoring the value keeps the full allowance for any later test in the same run.
            YouthConstant.MAX_TIME_DURATION = allowance;
        }
    }

    @Test
    public void aboutShowsTheVersionAndTheUpdateCheckAnswers() {
        AppSettingsActivity hub = settings();
        AboutActivity about = screen(AboutActivity.class, () -> hub.findViewById(R.id.aboutDipTok).performClick());
        // The version row shows the app's version name as text.
        assertEquals("4.8.9", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        pause();
        // The update check answers with a toast that says this version is current.
        about.findViewById(R.id.CheckForUpdates).performClick();
        // plaza/apps has this version (489)
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactUsShowsTheNumbersItsRowsDial() {
        AppSettingsActivity hub = settings();
        // Contact us is reached from the about screen, not from the hub.
        AboutActivity about = screen(AboutActivity.class, () -> hub.findViewById(R.id.aboutDipTok).performClick());
        ContactUsActivity contact = screen(ContactUsActivity.class, () -> about.findViewById(R.id.contactUs).performClick());
        // plaza/apps/settings: hotlinePhone, reportingPhone, protectionPhone
        TextView youth = contact.findViewById(R.id.youthPhone).findViewById(R.id.tv_editing_content);
        // The numbers arrive asynchronously, so the youth row is waited on first.
        waitFor(() -> "400-000-0002".contentEquals(youth.getText()));
        // The official row is read only after the youth row has filled.
        assertEquals("400-000-0000", ((TextView) contact.findViewById(R.id.officialPhone).findViewById(R.id.tv_editing_content)).getText().toString());
        assertTrue(youth.isShown());
    }

    @Test
    public void clearCacheDeletesTheCachedFilesAndShowsTheNewSize() throws IOException {
        // a voice message the app kept in its files
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice/y17.amr");
        voice.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(voice)) {
            // Writing 2048 zero bytes gives the cache a known, nonzero size.
            out.write(new byte[2048]);
        }
        AppSettingsActivity hub = settings();
        ClearCacheActivity clear = screen(ClearCacheActivity.class, () -> hub.findViewById(R.id.clearCache).performClick());
        TextView size = clear.findViewById(R.id.tvSelectCacheSize);
        TextView hint = clear.findViewById(R.id.tvHint);
        // The hint changes to its "found" text once scanning ends, and only then is the size
        // checked.
        waitFor(() -> hint.getText().toString().startsWith("检测到"));
        assertFalse("0.00B".equals(size.getText().toString()));
        pause();
        // Clearing reports back with a toast, then the hint, the total and the file are checked.
        clear.findViewById(R.id.btnClear).performClick();
        waitFor(() -> "缓存已成功清理".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "未检测到可清理缓存".equals(hint.getText().toString()));
        assertEquals("0.00B", size.getText().toString());
        // The file written above must be gone from disk, not just left out of the count.
        assertFalse(voice.exists());
        // the hub's row is told and shows the new size
        TextView row = hub.findViewById(R.id.clearCache).findViewById(R.id.tv_editing_content);
        // The hub's row updates to the same zero size as the clear screen.
        waitFor(() -> "0.00B".equals(row.getText().toString()));
    }

    @Test
    public void clearCacheShowsAVoiceMessageAtItsFullSize() throws IOException {
        File voice = new File(RuntimeEnvironment.getApplication().getFilesDir(), "voice/y18.amr");
        voice.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[2048]);
        }
        AppSettingsActivity hub = settings();
        ClearCacheActivity clear = screen(ClearCacheActivity.class, () -> hub.findViewById(R.id.clearCache).performClick());
        RecyclerView rows = clear.findViewById(R.id.rvCaches);
        // rows are video, voice, image, net, WebView, other
        waitFor(() -> rows.getChildCount() > 1);
        // Row 1 is the voice row: 2048 bytes / 1024 gives 2 KB, shown with two decimals as 2.00KB.
        assertEquals("2.00KB", ((TextView) rows.getChildAt(1).findViewById(R.id.tvCacheSize)).getText().toString());
    }

    @Test
    public void labelsPickedFromTheProfileAreSaved() {
        AppSettingsActivity hub = settings();
        UserInformationSettingsActivity profile = screen(UserInformationSettingsActivity.class, () -> hub.findViewById(R.id.personalInformation).performClick());
        // The tag row on the profile opens the labels screen, which comes from the login module.
        UserLabelsUpdateActivity labels = screen(UserLabelsUpdateActivity.class, () -> profile.findViewById(R.id.tag).performClick());
        RecyclerView groups = labels.findViewById(R.id.recyclerView);
        // A one-element array lets the lambda store the view it finds, since a captured local must
        // be effectively final.
        LabelsView[] first = new LabelsView[1];
        waitFor(() -> {
            // Group rows are searched in order, and the search stops at the first one that holds a
            // labels layout.
            for (int i = 0; i < groups.getChildCount() && first[0] == null; i++) {
                first[0] = groups.getChildAt(i).findViewById(R.id.layout_labels);
            }
            // The layout must also hold at least one label, which shows the labels have loaded.
            return first[0] != null && first[0].getChildCount() > 0;
        });
        View submit = labels.findViewById(R.id.btnSubmit);
        pause();
        // Ticking one label enables submit, and the test asserts this before tapping it.
        first[0].getChildAt(0).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // home/login/info/fill took them: the screen closes, the profile's row shows the label
        waitFor(labels::isFinishing);
        RecyclerView row = profile.findViewById(R.id.rvTag);
        // The profile's tag list holds exactly one item, the label that was picked.
        waitFor(() -> row.getAdapter() != null && row.getAdapter().getItemCount() == 1);

        // the labels screen opened again starts with it ticked
        UserLabelsUpdateActivity again = screen(UserLabelsUpdateActivity.class, () -> profile.findViewById(R.id.tag).performClick());
        RecyclerView groupsAgain = again.findViewById(R.id.recyclerView);
        // The reopened screen shows index 0 selected in the labels layout of group row 1, which
        // shows the saved pick was loaded back.
        waitFor(() -> groupsAgain.getChildCount() > 1 && groupsAgain.getChildAt(1).findViewById(R.id.layout_labels) != null
                && ((LabelsView) groupsAgain.getChildAt(1).findViewById(R.id.layout_labels)).getSelectLabels().contains(0));
    }
}
