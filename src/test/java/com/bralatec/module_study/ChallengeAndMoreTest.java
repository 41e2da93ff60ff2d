/*
 * Drives the Me slot's earning and study screens end to end under Robolectric on a 360 by 720
 * screen, asserting what each screen shows and where its taps lead. Most tests sign in with one of
 * two accounts, tap a Me entry through tapMeEntry or tapMeEntryAsTom, or start a screen by route
 * or by building the activity directly, then walk each next screen with next or Taps.next and wait
 * for its texts. The default account has no challenge or shop; the second account has both, so the
 * same entry takes a different branch depending on who is signed in. Each test destroys its
 * controllers, children first and the main screen last. Shared state is process-wide: the
 * signed-in user, the shadow application's queue of started activities, the picker's static
 * listener and one system property, which the Alipay test sets and clears itself.
 */
package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_study.CourseFlows.fragment;
import static com.bralatec.module_study.CourseFlows.mainScreenOnSlot;
import static com.bralatec.module_study.CourseFlows.next;
import static com.bralatec.module_study.CourseFlows.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_my.fragment.MeFragmentV2;
import com.bralatec.module_study.activity.challenge.ChallengeCollegeActivity;
import com.bralatec.module_study.activity.challenge.InvitationDetailsActivity;
import com.bralatec.module_study.activity.challenge.MyShopActivity;
import com.bralatec.module_study.activity.challenge.ShopPackageActivity;
import com.bralatec.module_study.activity.challenge.UserInvitationActivity;
import com.bralatec.module_study.activity.parttime.PartTimeApplyActivity;
import com.bralatec.module_study.activity.room.StudyRoomListActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Me slot's earning and study entries: the study challenge, its college, invitations, the shop package, part-time, study rooms; the chat-mate home. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ChallengeAndMoreTest {

    /** Signed in, the Me slot shown; taps its entry of the given id. */
    private static ActivityController<MainActivity> tapMeEntry(int id) {
        // Signs in with the default account before opening the Me slot, so the shared overload
        // waits for that account's shown name, Lily, before it taps.
        AppTestRunner.SignIn.asLily();
        return tapMeEntry(id, "Lily");
    }

    /** As Tom (his challenge shop, a challenge in progress, his real-name check passed), the Me slot's entry of the given id. */
    private static ActivityController<MainActivity> tapMeEntryAsTom(int id) {
        // Signs in with the second account instead. The shared overload then waits for Tom, so
        // every test that needs a user with a shop, an open challenge and a passed real-name check
        // starts here.
        AppTestRunner.SignIn.as("13800000002", "abcdef", "1002");
        return tapMeEntry(id, "Tom");
    }

    /**
     * Shared tail of both overloads. Opens the main screen on slot index 4, takes the MeFragmentV2
     * view, waits for the signed-in user's name, then taps the entry. It returns the main
     * controller so the caller can chain next(...) from it and destroy it last.
     */
    private static ActivityController<MainActivity> tapMeEntry(int id, String name) {
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        View me = fragment(main.get(), MeFragmentV2.class).getView();
        // The shown name marks the Me page as loaded for this user. A tap made before it appears
        // could hit a page whose data has not yet arrived.
        waitForTexts(me, name);
        CourseFlows.tapGuarded(me.findViewById(id));
        return main;
    }

    @Test
    public void challengeOfAUserWithoutOneShowsItsPoster() {
        // The default account has no challenge, so this entry takes the poster branch rather than
        // the list the next test checks.
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivMakeMoney);
        ActivityController<com.bralatec.module_study.activity.challenge.StudyChallengeActivity> challenge =
                next(main.get(), com.bralatec.module_study.activity.challenge.StudyChallengeActivity.class);
        // home/study-challenge/index and /rule: no open challenge, so the poster in place of the challenge list.
        com.bralatec.module_study.fragment.StudyChallengeMainFragment home =
                fragment(challenge.get(), com.bralatec.module_study.fragment.StudyChallengeMainFragment.class);
        View poster = home.requireView().findViewById(R.id.iv_study_earn_poster);
        View list = home.requireView().findViewById(R.id.recyclerView);
        // Both conditions must hold together, the poster visible and the list disabled. That pair
        // is how this fragment shows the no-challenge state, not the poster alone.
        waitFor(() -> poster.getVisibility() == View.VISIBLE && !list.isEnabled());
        // The poster's picture (the rules' introImage, a file the backend serves) loads and, once drawn, the open button shows.
        View open = home.requireView().findViewById(R.id.iv_study_challenge_open);
        // An off-screen bitmap the size of the configured 360 by 720 qualifiers. It serves only as
        // a drawing target for the poster.
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 720, android.graphics.Bitmap.Config.ARGB_8888));
        // The poster is drawn inside the condition, so each check renders it again before the open
        // button's visibility is read. A wait that only read visibility would never drive the
        // drawing that makes the button appear.
        waitFor(() -> {
            poster.draw(screen);
            return open.getVisibility() == View.VISIBLE;
        });
        // The open button shows the challenge package (recourse-package/info) in its bottom dialog, rights with their texts.
        pause();
        // The open button reads 立即开启, the word laid over it.
        assertEquals(open.getWidth(), CourseFlows.findText(home.requireView(), "立即开启").getWidth());
        // The purchase fragment appears inside the same StudyChallengeActivity, so it is found on
        // challenge rather than reached through next(...).
        CourseFlows.tapGuarded(open);
        View purchase = fragment(challenge.get(), com.bralatec.module_study.fragment.ChallengePackagePurchaseFragment.class).requireView();
        // The package name, its price, one right's title and that right's description must all
        // appear under the purchase fragment's view.
        waitForTexts(purchase, "Study shop package", "¥99.00", "权益二", "好友在你的小店购课，每单可得20%佣金");
        // Teardown runs child controller first, then main, each through pause, stop and destroy in
        // lifecycle order. Every test here ends the same way.
        challenge.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void challengeOfAUserWithAnOpenChallengeListsItAndItsSummaryOpensTheRecords() {
        // The second account has a shop and an open challenge, so the same entry leads to the
        // challenge list instead of the poster.
        ActivityController<MainActivity> main = tapMeEntryAsTom(R.id.ivMakeMoney);
        ActivityController<com.bralatec.module_study.activity.challenge.StudyChallengeActivity> challenge =
                next(main.get(), com.bralatec.module_study.activity.challenge.StudyChallengeActivity.class);
        // Tom has his shop (store/info), so the list: his totals and the challenge in progress (home/study-challenge/index).
        androidx.recyclerview.widget.RecyclerView list = fragment(challenge.get(),
                com.bralatec.module_study.fragment.StudyChallengeMainFragment.class).requireView().findViewById(R.id.recyclerView);
        // The two totals and the invite row are searched only under the list's RecyclerView, so
        // texts elsewhere on the screen cannot satisfy the wait.
        waitForTexts(list, "80.00元", "40.00元", "邀请好友加速解锁");
        pause();
        // Tapping the summary's record text starts ChallengeRecordsActivity. It only does so
        // because this account's real-name check passed.
        CourseFlows.tapText(list, "查看挑战记录");
        // His real-name check passed (the rules' certifyVerify), so his records open.
        ActivityController<com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity> records =
                next(challenge.get(), com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity.class);
        // Waiting for 50.00 in the record list shows the records screen loaded a record, not just
        // its empty frame.
        waitForTexts(fragment(records.get(), com.bralatec.module_study.fragment.ChallengeRecordFragment.class)
                .requireView().findViewById(R.id.recyclerView), "50.00");
        records.pause().stop().destroy();
        challenge.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void challengeRecordsListTheChallengesInProgressAndThePastOnes() {
        // Signs in directly because this test opens the records by route rather than through the
        // Me slot.
        AppTestRunner.SignIn.asLily();
        // As a challenge notification opens it.
        com.bralatec.lib_base.route.RouteCenter.navigate("/study/challenge-records");
        ActivityController<com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity> records =
                Taps.next(com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity.class);
        // home/user/study-challenge status=1: the caller's open challenges (one waits to be activated).
        com.bralatec.module_study.fragment.ChallengeRecordFragment open =
                fragment(records.get(), com.bralatec.module_study.fragment.ChallengeRecordFragment.class);
        // The open tab's list is kept so the negative check below runs on the same rows that just
        // showed the waiting challenge.
        androidx.recyclerview.widget.RecyclerView openList = open.requireView().findViewById(R.id.recyclerView);
        waitForTexts(openList, "挑战待激活");
        // The open tab must hold no finished challenge. Any collected text containing 挑战完成, even
        // as a substring, makes assertEquals(false, ...) fail.
        assertEquals(false, CourseFlows.texts(openList).stream().anyMatch(t -> t.contains("挑战完成")));
        // status=2 on the second tab: the finished challenge.
        ((androidx.viewpager.widget.ViewPager) records.get().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Looked up again after the switch rather than reusing open, because the past tab has its
        // own ChallengeRecordFragment and list.
        com.bralatec.module_study.fragment.ChallengeRecordFragment past =
                fragment(records.get(), com.bralatec.module_study.fragment.ChallengeRecordFragment.class);
        waitForTexts(past.requireView().findViewById(R.id.recyclerView), "挑战完成");
        records.pause().stop().destroy();
    }

    @Test
    public void pastChallengesListTheUnlockedOneWithItsUnlockRecords() {
        // Same second account as tapMeEntryAsTom, signed in directly because the records are
        // opened by route.
        AppTestRunner.SignIn.as("13800000002", "abcdef", "1002");
        com.bralatec.lib_base.route.RouteCenter.navigate("/study/challenge-records");
        ActivityController<com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity> records =
                Taps.next(com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity.class);
        // The return value is discarded. The lookup still happens on the first tab before the page
        // switch, in the same order as the previous test.
        fragment(records.get(), com.bralatec.module_study.fragment.ChallengeRecordFragment.class);
        ((androidx.viewpager.widget.ViewPager) records.get().findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Tom's unlocked challenge (to withdraw) is also a past one; its unlock records (home/study-challenge/unlock).
        View past = fragment(records.get(), com.bralatec.module_study.fragment.ChallengeRecordFragment.class).requireView();
        // The past tab must show both the finished state and this account's 30.00, the unlocked
        // challenge that also counts as past.
        waitForTexts(past.findViewById(R.id.recyclerView), "挑战完成", "30.00");
        pause();
        // Tapping the unlock-records text opens ChallengeFinishRecordFragment in the same
        // activity. Its rows pair a source with a signed amount.
        CourseFlows.tapText(past.findViewById(R.id.recyclerView), "解锁记录");
        // The two entries, +20.00 and +10.00, add up to the 30.00 that the past tab's row showed
        // for this challenge.
        waitForTexts(fragment(records.get(), com.bralatec.module_study.fragment.ChallengeFinishRecordFragment.class).requireView(),
                "购买课程", "+20.00", "新手任务", "+10.00");
        records.pause().stop().destroy();
    }

    @Test
    public void collegeListsItsCategoriesWithTheirArticles() {
        // The college entry leads straight to ChallengeCollegeActivity, without a middle screen.
        ActivityController<MainActivity> main = tapMeEntry(R.id.tvCollege);
        ActivityController<ChallengeCollegeActivity> college = next(main.get(), ChallengeCollegeActivity.class);
        // home/study-challenge/school/categorys: each category as a header with its articles under it.
        waitForTexts(college.get().findViewById(R.id.rvArticles), "新手入门", "How the study challenge works", "Inviting friends", "提现说明");
        college.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void invitationShowsTheRewardTheInvitersRankingAndTheInvitedFriends() {
        // The default account is the inviter here. Its name is expected in the invite line below.
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivInvitation);
        ActivityController<UserInvitationActivity> invitation = next(main.get(), UserInvitationActivity.class);
        // home/study-challenge/invitation/setting and /rank.
        TextView gold = invitation.get().findViewById(R.id.tvChallengeGold);
        // The gold amount must read exactly 20.00. Its arrival also marks the settings request as
        // answered before the other reads.
        waitFor(() -> "20.00".equals(gold.getText().toString()));
        // The ranking's flip view must show the top inviter together with the amount next to the
        // name.
        waitForTexts(invitation.get().findViewById(R.id.flipView), "Tom", "120.00元");
        // Read at once once gold has loaded. The line must be exactly the signed-in name followed
        // by the invite phrase.
        assertEquals("Lily 邀请您一起学好英语", ((TextView) invitation.get().findViewById(R.id.tvUserName)).getText().toString());
        pause();
        // The details row opens InvitationDetailsActivity, which the next(...) call below takes
        // from the invitation screen.
        CourseFlows.tapGuarded(invitation.get().findViewById(R.id.llDetails));

        // home/study-challenge/invitation/logs: the friends the caller invited.
        ActivityController<InvitationDetailsActivity> details = next(invitation.get(), InvitationDetailsActivity.class);
        // The whole decor view is searched, so the two names may appear anywhere on the details
        // screen.
        waitForTexts(details.get().getWindow().getDecorView(), "Tom", "Anna");
        // the top bar with its title stands above the tabs and the list; each row is laid out: the name beside the avatar
        pause();
        View topBar = details.get().findViewById(R.id.widgetTopBar);
        waitForTexts(topBar, "邀请明细");
        // A bottom above 0 shows the bar was laid out with height. A bottom at or above the tabs'
        // top keeps it clear of them: bottom 56 with tabs at 56 passes, tabs at 40 fails.
        assertTrue(topBar.getBottom() > 0 && topBar.getBottom() <= details.get().findViewById(R.id.tabLayout).getTop());
        View rows = details.get().findViewById(R.id.viewpager);
        // Checks the first avatar and first name view found under the pager against each other.
        CourseFlows.assertBeside(CourseFlows.view(rows, R.id.ivAvatar), CourseFlows.view(rows, R.id.tvName));
        // 全部 lists the newest first (sortProperty createTime, DESC); 未登录 (status 1) only the friend who has not logged in
        assertEquals("Jack", ((TextView) CourseFlows.view(rows, R.id.tvName)).getText().toString());
        // Jack has never logged in, yet he is a user: his name opens his page, which shows his name
        CourseFlows.tapGuarded(CourseFlows.view(rows, R.id.tvName));
        ActivityController<com.bralatec.module_my.activity.UserCenterActivity> jack =
                next(details.get(), com.bralatec.module_my.activity.UserCenterActivity.class);
        TextView jackName = jack.get().findViewById(R.id.tvName);
        // contentEquals compares characters, so a styled or spanned name still matches plain Jack.
        waitFor(() -> "Jack".contentEquals(jackName.getText()));
        // The user page is destroyed here, while the details screen stays for the tab switch
        // below.
        jack.pause().stop().destroy();
        CourseFlows.tapText(details.get().findViewById(R.id.tabLayout), "未登录");
        // The second tab's fragment is found under tag f1. Both it and its view must exist, since
        // a fragment can be added before its view is created.
        waitFor(() -> details.get().getSupportFragmentManager().findFragmentByTag("f1") != null
                && details.get().getSupportFragmentManager().findFragmentByTag("f1").getView() != null);
        View notLoggedIn = details.get().getSupportFragmentManager().findFragmentByTag("f1").getView();
        // Jack, who has never logged in, must appear on this tab.
        waitForTexts(notLoggedIn, "Jack");
        // Collection.contains matches whole texts, so this fails only on a text exactly equal to
        // Tom, unlike the substring check in the records test.
        assertTrue(!CourseFlows.texts(notLoggedIn).contains("Tom"));
        details.pause().stop().destroy();
        invitation.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The invitation poster is shared on the share sheet, whose title 分享到 stands clear above the channels. */
    @Test
    public void invitationPosterIsSharedOnTheShareSheetWithItsTitleClear() {
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivInvitation);
        // visible() attaches the activity's window, so the share sheet is laid out with real sizes
        // for the position checks below.
        ActivityController<UserInvitationActivity> invitation = next(main.get(), UserInvitationActivity.class).visible();
        TextView gold = invitation.get().findViewById(R.id.tvChallengeGold);
        // Loaded gold serves as the sign that the invitation data arrived before the share tap.
        waitFor(() -> "20.00".equals(gold.getText().toString()));
        // Storage permissions are granted on the shadow application before the tap, so they are
        // already held when sharing starts.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        CourseFlows.tapGuarded(invitation.get().findViewById(R.id.btnShare));

        // One-slot array so the lambda can store the sheet it finds. A captured local must be
        // effectively final, but an array element can still be assigned.
        androidx.fragment.app.DialogFragment[] sheet = {null};
        // Needs both the fragment tagged ShareDialogFragment and its view, since the title and
        // channels are read from that view.
        waitFor(() -> (sheet[0] = (androidx.fragment.app.DialogFragment) invitation.get().getSupportFragmentManager()
                .findFragmentByTag("ShareDialogFragment")) != null && sheet[0].getView() != null);
        pause();
        // Both ids come from lib_common's R, because the share sheet's layout belongs to that
        // module.
        TextView title = sheet[0].getView().findViewById(com.bralatec.lib_common.R.id.tvShareTitle);
        View channels = sheet[0].getView().findViewById(com.bralatec.lib_common.R.id.viewPager);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("分享到", title.getText().toString());
        // The failure message carries both positions. Channels starting at 48 under a title ending
        // at 48 pass, 40 fails, and a bottom of 0 rules out an unlaid-out title.
        assertTrue("channels at " + channels.getTop() + " under the title ending at " + title.getBottom(),
                title.getBottom() > 0 && channels.getTop() >= title.getBottom());
        invitation.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** 换一张 and then 分享 at once: each button keeps its own tap guard, so the share sheet still opens. */
    @Test
    public void posterSwitchedAndSharedAtOnceOpensTheShareSheet() {
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivInvitation);
        // visible() is used as in the previous test, so both clicks land on an attached, laid-out
        // window.
        ActivityController<UserInvitationActivity> invitation = next(main.get(), UserInvitationActivity.class).visible();
        TextView gold = invitation.get().findViewById(R.id.tvChallengeGold);
        waitFor(() -> "20.00".equals(gold.getText().toString()));
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // The single pause comes before the pair of clicks, none between them.
        pause();
        // performClick bypasses CourseFlows.tapGuarded, and the share click follows at once. The
        // wait below passes only if the switch click did not swallow the share click.
        invitation.get().findViewById(R.id.llSwitch).performClick();
        invitation.get().findViewById(R.id.btnShare).performClick();
        // Only the sheet's presence under its tag is required here, not its view or layout.
        waitFor(() -> invitation.get().getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
        invitation.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void shopOfAUserWithoutOneOffersTheShopPackage() {
        // The default account has no shop, so MyShopActivity hands on to ShopPackageActivity. That
        // is why two next(...) calls come in a row, the second from myShop.
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivShop);
        // home/study-challenge/store/info has no shop for the user: my shop hands on to the package page.
        ActivityController<MyShopActivity> myShop = next(main.get(), MyShopActivity.class);
        ActivityController<ShopPackageActivity> shop = next(myShop.get(), ShopPackageActivity.class);
        // home/study-challenge/recourse-package/info: the package, its price and rights; /store/rank: the sellers.
        waitForTexts(shop.get().getWindow().getDecorView(), "Study shop package", "¥99.00", "128人已购买");
        // The seller ranking's flip view must show the top seller and the amount beside the name.
        waitForTexts(shop.get().findViewById(R.id.flipView), "Tom", "360.00元");
        // Each right shows its text (the rights' desc).
        waitForTexts(shop.get().findViewById(R.id.rvInterests), "权益二", "好友在你的小店购课，每单可得20%佣金", "权益三", "专属学习小店，开店即可分享赚钱");
        // The agreement line reads 服务协议 and 活动规则; the rules open in the web page.
        waitForTexts(shop.get().getWindow().getDecorView(), "我已阅读并同意", "《服务协议》", "《活动规则》");
        // The rules link opens WebViewX5Activity. The next line only checks that it started, then
        // tears it down at once.
        CourseFlows.tapText(shop.get().getWindow().getDecorView(), "《活动规则》");
        next(shop.get(), com.bralatec.module_main.ui.WebViewX5Activity.class).pause().stop().destroy();
        // Agreed and bought, plaza/courses/orders/prepare (the package by resourcePackageId) and the order are made;
        // the wallet does not cover it, so the payment picker opens.
        shop.get().findViewById(R.id.cbAgree).performClick();
        pause();
        CourseFlows.tapGuarded(shop.get().findViewById(R.id.btnBuy));
        // The payment picker is found under its own simple class name as tag. Its presence alone
        // shows the order was made and the wallet did not cover it.
        waitFor(() -> shop.get().getSupportFragmentManager()
                .findFragmentByTag(com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2.class.getSimpleName()) != null);
        shop.pause().stop().destroy();
        // Teardown runs in reverse creation order: package page, my shop, then main.
        myShop.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void shopOfAUserWithOneShowsItsSalesCommissionRankingAndCommissionRecords() {
        ActivityController<MainActivity> main = tapMeEntryAsTom(R.id.ivShop);
        // home/study-challenge/store/info: Tom's shop; /store/rank: the sellers.
        ActivityController<MyShopActivity> shop = next(main.get(), MyShopActivity.class);
        // One wait under the refresh layout covers the shop title, its two amounts and a ranking
        // entry with its amount.
        waitForTexts(shop.get().findViewById(R.id.smartRefreshLayoutParent), "Tom 的小店", "360.00元", "36.00元", "Anna", "240.00元");
        pause();
        // 佣金记录, his commission to withdraw and his commissions (home/study-challenge/store/commission).
        ((com.bralatec.lib_common.widget.WidgetTopBar) shop.get().findViewById(R.id.widgetTopBar)).getRightTextView().performClick();
        ActivityController<com.bralatec.module_study.activity.challenge.ChallengeCommissionRecordActivity> commissions =
                next(shop.get(), com.bralatec.module_study.activity.challenge.ChallengeCommissionRecordActivity.class);
        // Read without a wait, unlike the record list below. The commission must already be set
        // when next(...) returns.
        assertEquals("36.00元", ((TextView) commissions.get().findViewById(R.id.tvCommission)).getText().toString());
        // A course title and its commission amount must appear together in the record list.
        waitForTexts(commissions.get().findViewById(R.id.rvRecord), "Business Email Writing", "14.90");
        commissions.pause().stop().destroy();
        shop.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void studyRoomsListTheOpenStudyRooms() {
        ActivityController<MainActivity> main = tapMeEntry(R.id.tvStudyRoom);
        ActivityController<StudyRoomListActivityV2> rooms = next(main.get(), StudyRoomListActivityV2.class);
        // plaza/film/rooms/study/new: the rooms of type STUDY with their learners.
        waitForTexts(rooms.get().findViewById(R.id.recyclerView), "Morning study room", "2人已学", "Exam prep room");
        rooms.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void partTimeOfAUserWhoHasNotAppliedOpensTheApplyPage() {
        // The default account has no part-time application, so the entry opens the apply page
        // directly.
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivPartTime);
        // plaza/part-time/index has no application of the user: the apply page, with its poster from the app settings.
        ActivityController<PartTimeApplyActivity> apply = next(main.get(), PartTimeApplyActivity.class);
        View open = apply.get().findViewById(R.id.layout_part_time_open);
        // The open layout turning visible marks the apply page as filled from its settings.
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        apply.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void partTimeApplicationStopsAtTheRealNameFaceCheckWhichRefuses() {
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivPartTime);
        ActivityController<PartTimeApplyActivity> apply = next(main.get(), PartTimeApplyActivity.class);
        View open = apply.get().findViewById(R.id.iv_part_time_open);
        // isShown requires the button and every ancestor to be visible, which is stricter than its
        // own visibility. It is the button tapped below.
        waitFor(() -> open.isShown());
        ((android.widget.CompoundButton) apply.get().findViewById(R.id.cb_part_time_terms)).setChecked(true);
        // Tapped only after the terms box is set checked directly rather than through a click.
        CourseFlows.tapGuarded(open);
        // Lily is not verified (the challenge rules), so the real-name screen; its face check
        // (face-certify/init, then /verify) refuses, the app says so and no application is sent.
        ActivityController<com.bralatec.module_study.activity.parttime.PartTimeRealNameVerifyActivity> verify =
                next(apply.get(), com.bralatec.module_study.activity.parttime.PartTimeRealNameVerifyActivity.class);
        ((TextView) verify.get().findViewById(R.id.et_verify_username)).setText("王丽");
        ((TextView) verify.get().findViewById(R.id.et_verify_id_card)).setText("11010519491231002X");
        // Starts the face check with the name and ID number typed into the two fields above.
        CourseFlows.tapGuarded(verify.get().findViewById(R.id.tv_action_start_verify));
        // Waited for rather than read at once, since the failure toast appears only after the
        // face-check replies arrive.
        waitFor(() -> "实名认证失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The verify screen must not be finishing, so a refused check leaves the user on it rather
        // than returning to the apply page.
        assertEquals(false, verify.get().isFinishing());
        verify.pause().stop().destroy();
        apply.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** An ID card number pasted with its spaces and a lowercase x reads without the spaces and with X on the real-name screen. */
    @Test
    public void realNameIdCardPastedWithSpacesAndALowercaseXKeepsItsDigitsAndAnUppercaseX() {
        ActivityController<MainActivity> main = tapMeEntry(R.id.ivPartTime);
        ActivityController<PartTimeApplyActivity> apply = next(main.get(), PartTimeApplyActivity.class);
        View open = apply.get().findViewById(R.id.iv_part_time_open);
        waitFor(() -> open.isShown());
        ((android.widget.CompoundButton) apply.get().findViewById(R.id.cb_part_time_terms)).setChecked(true);
        CourseFlows.tapGuarded(open);
        ActivityController<com.bralatec.module_study.activity.parttime.PartTimeRealNameVerifyActivity> verify =
                next(apply.get(), com.bralatec.module_study.activity.parttime.PartTimeRealNameVerifyActivity.class);
        TextView idCard = verify.get().findViewById(R.id.et_verify_id_card);
        // Twenty characters typed, including two spaces and a lowercase x.
        idCard.setText("110105 19491231 002x");
        // Read right after setText with no wait, so the field rewrites its text during setText.
        // The 6, 8 and 4 character groups join to 18 characters with an uppercase X.
        assertEquals("11010519491231002X", idCard.getText().toString());
        verify.pause().stop().destroy();
        apply.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void chatMateHomeListsTheHotAndTheRecommendedChatMates() {
        AppTestRunner.SignIn.asLily();
        // As the messages tab's chat-mate recommendation opens it.
        com.bralatec.lib_base.route.RouteCenter.navigate("/study/chat-mate/home-v3");
        ActivityController<com.bralatec.module_study.activity.chatmate.OneForOneChatActivityV3> home =
                Taps.next(com.bralatec.module_study.activity.chatmate.OneForOneChatActivityV3.class);
        // plaza/chatmates/hot and /recommend: Tom not yet asked (apply), Anna asked and waiting.
        com.bralatec.module_study.fragment.PopularAndRecommendedChatMatesFragment page =
                fragment(home.get(), com.bralatec.module_study.fragment.PopularAndRecommendedChatMatesFragment.class);
        // The hot list must show a chat mate's name with the school next to it.
        waitForTexts(page.requireView().findViewById(R.id.rvHotChat), "Tom", "Peking University");
        androidx.recyclerview.widget.RecyclerView recommended = page.requireView().findViewById(R.id.recyclerView);
        // Exactly two rows must be laid out, so the two index reads below cannot go out of range.
        waitFor(() -> recommended.getChildCount() == 2);
        // The first row shows the apply marker for a chat mate not yet asked.
        assertEquals(View.VISIBLE, recommended.getChildAt(0).findViewById(R.id.tvEquipped).getVisibility());
        // The second row shows the added state for a chat mate already asked.
        assertEquals(View.VISIBLE, recommended.getChildAt(1).findViewById(R.id.llAddSuccess).getVisibility());
        home.pause().stop().destroy();
    }

    @Test
    public void aChatMatesProfileLoadsAndBooksTheChatMate() {
        AppTestRunner.SignIn.asLily();
        com.bralatec.lib_base.route.RouteCenter.navigate("/study/chat-mate/home-v3");
        ActivityController<com.bralatec.module_study.activity.chatmate.OneForOneChatActivityV3> home =
                Taps.next(com.bralatec.module_study.activity.chatmate.OneForOneChatActivityV3.class);
        androidx.recyclerview.widget.RecyclerView hot =
                fragment(home.get(), com.bralatec.module_study.fragment.PopularAndRecommendedChatMatesFragment.class)
                        .requireView().findViewById(R.id.rvHotChat);
        waitForTexts(hot, "Tom");
        pause();
        // Clicking the first hot row opens that chat mate's profile, which Taps.next then takes.
        hot.getChildAt(0).performClick();
        // The profile of the tapped chat mate (plaza/chatmates/hot's record), its home and comment tabs.
        ActivityController<com.bralatec.module_study.activity.chatmate.ChatMateTeacherHomeActivityV2> profile =
                Taps.next(com.bralatec.module_study.activity.chatmate.ChatMateTeacherHomeActivityV2.class);
        View page = profile.get().findViewById(R.id.clContent);
        // Name, school, both tab titles and the intro text must all appear in the profile's
        // content view.
        waitForTexts(page, "Tom", "Peking University", "主页", "评论", "Native speaker, happy to talk about travel and films.");
        // the home tab's banner shows his intro video, which opens the player filling the page with its back seen
        android.widget.ImageView[] cover = {null};
        // The cover is searched in the whole decor view. Width above 0 and isShown make sure it is
        // laid out and visible before it is clicked.
        waitFor(() -> (cover[0] = CourseFlows.view(profile.get().getWindow().getDecorView(), R.id.video)) != null
                && cover[0].getWidth() > 0 && cover[0].isShown());
        // the intro text and the video banner each stand under their header, its picture beside its words
        View decor = profile.get().getWindow().getDecorView();
        // The two header pictures are found by id in the decor view. The next four lines check
        // each one against its header word.
        View personal = CourseFlows.view(decor, R.id.studyIvPersonalIntroduce), videoHeader = CourseFlows.view(decor, R.id.studyIvVideoIntroduce);
        CourseFlows.assertSeen(personal);
        CourseFlows.assertSeen(videoHeader);
        CourseFlows.assertBeside(personal, CourseFlows.findText(decor, "个人介绍"));
        CourseFlows.assertBeside(videoHeader, CourseFlows.findText(decor, "视频介绍"));
        // Clicking the cover starts UrlVideoPlayerActivity from the profile.
        cover[0].performClick();
        ActivityController<com.bralatec.module_study.activity.video.UrlVideoPlayerActivity> player =
                next(profile.get(), com.bralatec.module_study.activity.video.UrlVideoPlayerActivity.class);
        // Only the path end is pinned, so the server address in front of it can be anything.
        assertTrue(player.get().getIntent().getStringExtra("url").endsWith("/files/intro_tom.mp4"));
        android.widget.ImageView back = player.get().findViewById(R.id.ivBack);
        View video = player.get().findViewById(R.id.vv), content = player.get().findViewById(android.R.id.content);
        // Waits until the back button has width and the video view has height, so the size checks
        // below compare laid-out values.
        waitFor(() -> back.getWidth() > 0 && video.getHeight() > 0);
        CourseFlows.assertSeen(back);
        // The video view must match the content area in both width and height, so it fills the
        // page.
        assertEquals(content.getWidth(), video.getWidth());
        assertEquals(content.getHeight(), video.getHeight());
        back.performClick();
        // Checked right after the click, so the back button finishes the player synchronously.
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        TextView book = profile.get().findViewById(R.id.tvApply);
        // Before booking, the button must read 立即预约.
        assertEquals("立即预约", book.getText().toString());
        pause();
        // The booking click opens a confirmation dialog tagged YesOrNoDialog rather than sending
        // at once.
        book.performClick();
        // The booking is asked for once more, then sent (plaza/chatmates/booking/add) and shown as pending.
        androidx.fragment.app.Fragment[] confirm = new androidx.fragment.app.Fragment[1];
        waitFor(() -> (confirm[0] = profile.get().getSupportFragmentManager().findFragmentByTag("YesOrNoDialog")) != null
                && confirm[0].getView() != null);
        // Confirming in the dialog sends the booking. The text change below marks it as pending.
        confirm[0].requireView().findViewById(R.id.llConfirm).performClick();
        waitFor(() -> "预约中…".equals(book.getText().toString()));
        profile.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void aChatMateApplicationIsFilledInAndSent() throws java.io.IOException {
        AppTestRunner.SignIn.asLily();
        // The chat-mate home's apply button (no application yet) opens the terms; agreeing opens the form.
        com.bralatec.lib_base.route.RouteCenter.navigate("/study/chat-mate/apply");
        ActivityController<com.bralatec.module_study.activity.chatmate.ChatMateQualificationApplyStartActivity> terms =
                Taps.next(com.bralatec.module_study.activity.chatmate.ChatMateQualificationApplyStartActivity.class);
        // The tick and its words show, as a person sees them before tapping: unticked, of a size to hit.
        pause();
        android.widget.ImageView tick = terms.get().findViewById(R.id.studyIvCheck);
        CourseFlows.assertSeen(tick);
        TextView agree = terms.get().findViewById(R.id.studyTvAgree);
        // The agree text must be shown, laid out with width and not empty, as a person would see
        // it before tapping.
        assertTrue(agree.isShown() && agree.getWidth() > 0 && agree.getText().length() > 0);
        // 确定申请 unticked: a tip asks for the tick.
        ((com.bralatec.lib_common.widget.CommonConfirmLayout) terms.get().findViewById(R.id.commonLayoutConfirm)).getClickableView().performClick();
        pause();
        // The tip is read as the latest popup window on the shadow application.
        android.widget.PopupWindow tip = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitForTexts(tip.getContentView(), "请先阅读并勾选同意协议");
        CourseFlows.assertSeen(tip.getContentView());
        // The tip is dismissed before ticking, so the confirm that follows runs with no tip left
        // open.
        tip.dismiss();
        tick.performClick();
        pause();
        ((com.bralatec.lib_common.widget.CommonConfirmLayout) terms.get().findViewById(R.id.commonLayoutConfirm)).getClickableView().performClick();
        // With the box ticked, the same confirm now starts the application form.
        ActivityController<com.bralatec.module_study.activity.chatmate.ChatMateQualificationApplyActivity> form =
                Taps.next(com.bralatec.module_study.activity.chatmate.ChatMateQualificationApplyActivity.class);
        android.app.Activity page = form.get();
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Camera is granted along with storage before any of the form's pickers are opened.
        app.grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");

        // An avatar picked and uploaded.
        page.findViewById(R.id.studyIvAvatar).performClick();
        // Robolectric records the started picker without launching it. The captured intent is
        // answered by hand below.
        org.robolectric.shadows.ShadowActivity.IntentForResult avatarPick = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
        // The result wraps a one-item list holding the face picture built by picture(...).
        org.robolectric.Shadows.shadowOf(page).receiveResult(avatarPick.intent, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picture("face.jpg")))));

        ((TextView) page.findViewById(R.id.studyEtName)).setText("王丽");
        ((TextView) page.findViewById(R.id.studyEtIDNumber)).setText("11010519491231002X");
        ((TextView) page.findViewById(R.id.studyEtIntroduce)).setText("英语专业，喜欢聊旅行和电影。");

        // The school from the school picker (home/user/schools); the pickers show 请选择 until chosen.
        for (int id : new int[]{R.id.studyTvSchool, R.id.studyTvTeachYears}) {
            TextView chooser = page.findViewById(id);
            CourseFlows.assertSeen(chooser);
            assertEquals("请选择", chooser.getText().toString());
        }
        page.findViewById(R.id.studyTvSchool).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult schoolPick = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult();
        // Built and set up from the captured intent, because Robolectric does not launch the
        // started picker by itself.
        ActivityController<com.bralatec.module_my.activity.SchoolPickerActivity> picker =
                org.robolectric.Robolectric.buildActivity(com.bralatec.module_my.activity.SchoolPickerActivity.class, schoolPick.intent).setup();
        androidx.recyclerview.widget.RecyclerView schools = picker.get().findViewById(R.id.recyclerView);
        waitForTexts(schools, "Peking University");
        // Scans the laid-out rows for the school's name. If several match, the last one found is
        // kept.
        View peking = null;
        for (int i = 0; i < schools.getChildCount(); i++) {
            TextView name = schools.getChildAt(i).findViewById(R.id.name);
            if (name != null && "Peking University".contentEquals(name.getText())) peking = schools.getChildAt(i);
        }
        peking.performClick();
        ((com.bralatec.lib_common.widget.WidgetTopBar) picker.get().findViewById(R.id.widgetTopBar)).getRightTextView().performClick();
        waitFor(() -> picker.get().isFinishing());
        // The picker's own result code and intent are handed back to the form, since nothing links
        // this separately built picker to the form's request.
        org.robolectric.Shadows.shadowOf(page).receiveResult(schoolPick.intent,
                org.robolectric.Shadows.shadowOf(picker.get()).getResultCode(), org.robolectric.Shadows.shadowOf(picker.get()).getResultIntent());
        assertEquals("Peking University", ((TextView) page.findViewById(R.id.studyTvSchool)).getText().toString());

        // Teaching age from its picker (the first choice), a certificate photo and a label.
        page.findViewById(R.id.studyTvTeachYears).performClick();
        // The latest popup here is the teaching-years picker just opened, since the earlier tip
        // was dismissed.
        android.widget.PopupWindow years = app.getLatestPopupWindow();
        // Confirming without moving the picker keeps its first choice.
        years.getContentView().findViewById(R.id.btn_dialog_sure).performClick();
        androidx.recyclerview.widget.RecyclerView certificates = page.findViewById(R.id.studyRvQualification);
        // One child in the certificate grid is the slot tapped next to add a photo.
        waitFor(() -> certificates.getChildCount() == 1);
        pause();
        certificates.getChildAt(0).performClick();
        // The picker opened by the slot sets this static listener. The test then feeds it a
        // one-picture result directly.
        waitFor(() -> com.luck.picture.lib.config.PictureSelectionConfig.listener != null);
        com.luck.picture.lib.config.PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(picture("degree.jpg")));
        androidx.recyclerview.widget.RecyclerView labels = page.findViewById(R.id.studyRvLabel);
        waitForTexts(labels, "Travel");
        // Picks the first label once Travel has appeared in the list.
        labels.getChildAt(0).performClick();

        // All filled in: the button is on; sending uploads the photos and posts the application (plaza/chatmates/add).
        waitFor(() -> page.findViewById(R.id.studyTvConfrim).isEnabled());
        // Empties the shadow application's queue of started activities, so only what the confirm
        // tap starts remains in it.
        while (app.getNextStartedActivity() != null) {
            // the pickers started above
        }
        pause();
        // The confirm button was waited on as enabled above, so this click sends the filled-in
        // application.
        page.findViewById(R.id.studyTvConfrim).performClick();
        ActivityController<com.bralatec.module_study.activity.chatmate.ChatMateQualificationSuccessActivity> sent =
                Taps.next(com.bralatec.module_study.activity.chatmate.ChatMateQualificationSuccessActivity.class);
        // The success screen must show its title and the pending-review message.
        waitForTexts(sent.get().getWindow().getDecorView(), "伴读申请", "申请已提交，请耐心等待审核");
        sent.pause().stop().destroy();
        // The school picker was built apart from the form, so it is destroyed here with the
        // others.
        picker.pause().stop().destroy();
        form.pause().stop().destroy();
    }

    /** A picture file as the picker hands it back (compressed, as the pickers here ask). */
    private static com.luck.picture.lib.entity.LocalMedia picture(String name) throws java.io.IOException {
        // Created in the app's cache directory under the given name. A second call with the same
        // name overwrites the same file.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Four fixed bytes make the file non-empty. The mime type is set separately below.
        java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        // Path, real path and compress path all point to the same file, and the compressed flag is
        // set, so the picture reads as already compressed.
        media.setPath(file.getAbsolutePath());
        media.setRealPath(file.getAbsolutePath());
        media.setCompressPath(file.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/jpeg");
        media.setFileName(name);
        // The id comes from name.hashCode(), so the same name always gives the same id. face.jpg
        // and degree.jpg get their ids from different names.
        media.setId(name.hashCode());
        return media;
    }

    @Test
    public void aChatMateRenamesThemselvesFromTheirProfile() {
        // Tom is a chat mate (audit passed); his chat-mate home's button opens his own profile.
        new com.bralatec.module_login.vm.CommonLoginViewModel().passwordLogin(null, "13800000002", "abcdef", "86");
        // Waits until UserManager reports a logged-in user before any route is opened.
        waitFor(() -> com.bralatec.lib_base.base.UserManager.getInstance().isUserLogged());
        pause();
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Drains the activities the login started, so the next activity taken after navigate is
        // the chat-mate home.
        while (app.getNextStartedActivity() != null) {
        }
        com.bralatec.lib_base.route.RouteCenter.navigate("/study/chat-mate/home-v3");
        ActivityController<com.bralatec.module_study.activity.chatmate.OneForOneChatActivityV3> home =
                Taps.next(com.bralatec.module_study.activity.chatmate.OneForOneChatActivityV3.class);
        View page = fragment(home.get(), com.bralatec.module_study.fragment.PopularAndRecommendedChatMatesFragment.class).requireView();
        waitForTexts(page.findViewById(R.id.rvHotChat), "Tom");
        pause();
        // The status view sits in the fragment's view outside the hot list. For a chat mate it
        // opens their own profile.
        page.findViewById(R.id.tvStatus).performClick();
        ActivityController<com.bralatec.module_study.activity.chatmate.ChatMateTeacherHomeActivityV2> profile =
                Taps.next(com.bralatec.module_study.activity.chatmate.ChatMateTeacherHomeActivityV2.class);
        View own = profile.get().findViewById(R.id.clContent);
        // The own profile shows the name and the chat-mate mark 伴读.
        waitForTexts(own, "Tom", "伴读");
        pause();
        // The edit icon opens ChatMateTeacherProfileEditionActivity, which Taps.next takes.
        profile.get().findViewById(R.id.studyIvEdit).performClick();
        ActivityController<com.bralatec.module_study.activity.chatmate.ChatMateTeacherProfileEditionActivity> settings =
                Taps.next(com.bralatec.module_study.activity.chatmate.ChatMateTeacherProfileEditionActivity.class);
        // The label must match exactly, including the two spaces before the arrow. Otherwise
        // textView returns null.
        View nicknameEntry = textView(settings.get().findViewById(R.id.frameLayout), "昵称  >");
        nicknameEntry.performClick();
        ActivityController<com.bralatec.module_study.activity.chatmate.ChatMateTeacherNicknameEditionActivity> nickname =
                Taps.next(com.bralatec.module_study.activity.chatmate.ChatMateTeacherNicknameEditionActivity.class);
        // Found by the current name. The cast requires the view showing that name to be an
        // EditText.
        android.widget.EditText name = (android.widget.EditText) textView(nickname.get().findViewById(R.id.frameLayout), "Tom");
        name.setText("Tommy");
        ((com.bralatec.lib_common.widget.WidgetTopBar) ((android.view.ViewGroup) ((android.view.ViewGroup) nickname.get()
                .findViewById(R.id.frameLayout)).getChildAt(0)).getChildAt(0)).getRightTextView().performClick();
        // Saved (plaza/chatmates/edit): the editor closes and the profile reloads with the new name.
        waitFor(() -> nickname.get().isFinishing());
        // Waits on the profile view found before editing, so the new name must appear in that same
        // screen after it reloads.
        waitForTexts(own, "Tommy");
        nickname.pause().stop().destroy();
        settings.pause().stop().destroy();
        profile.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** The first view under root showing exactly this text. */
    private static TextView textView(View root, String text) {
        // The root is checked before its children, giving a depth-first, pre-order search.
        // contentEquals compares characters, so styled text still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            // Children are tried in index order, and the first hit in any subtree ends the search.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = textView(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when neither the root nor any descendant shows exactly this text.
        return null;
    }

    @Test
    public void aWithdrawalChannelIsBoundToTheAlipayAccountOnTheDevice() {
        // Set before sign-in and cleared in the finally block below, so later tests never see it,
        // even when this one fails.
        System.setProperty("stub.alipay.uid", "2088000000001001");
        try {
            AppTestRunner.SignIn.asLily();
            // Built directly with an explicit intent and no extras, then set up and made visible,
            // without going through the records screen.
            ActivityController<com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2> withdraw =
                    org.robolectric.Robolectric.buildActivity(com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2.class,
                            new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                                    com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2.class)).setup().visible();
            androidx.recyclerview.widget.RecyclerView channels = withdraw.get().findViewById(R.id.rv_challenge_withdraw_channel);
            // The channel list must show the channel's label and its unbound hint before the tap.
            waitForTexts(channels, "支付宝", "（未绑定）");
            pause();
            // Tapping the channel opens a ConfirmDialog, found below under its simple class name.
            CourseFlows.tapText(channels, "支付宝");
            androidx.fragment.app.Fragment[] ask = new androidx.fragment.app.Fragment[1];
            waitFor(() -> (ask[0] = withdraw.get().getSupportFragmentManager()
                    .findFragmentByTag(com.bralatec.lib_common.dialog.ConfirmDialog.class.getSimpleName())) != null && ask[0].getView() != null);
            // Confirming starts the binding requests. The wait below watches the row's hint.
            ask[0].requireView().findViewById(R.id.llConfirm).performClick();
            // POST home/users/accounts/authorize, the Alipay SDK's auth code, POST .../bind: the channel reads bound.
            waitFor(() -> {
                // Rows are matched by channel name rather than position, so a reordered list still
                // finds the right row.
                for (int i = 0; i < channels.getChildCount(); i++) {
                    View row = channels.getChildAt(i);
                    if ("支付宝".contentEquals(((TextView) row.findViewById(R.id.tv_challenge_withdraw_channel_name)).getText())) {
                        return "（已绑定）".contentEquals(((TextView) row.findViewById(R.id.tv_challenge_withdraw_channel_bound_hint)).getText());
                    }
                }
                // False when no row carries the channel name yet, so the wait continues until the
                // bound hint appears.
                return false;
            });
            withdraw.pause().stop().destroy();
        } finally {
            // Runs whether the test passes or fails.
            System.clearProperty("stub.alipay.uid");
        }
    }

    @Test
    public void anUnlockedChallengeIsWithdrawnToCoins() {
        AppTestRunner.SignIn.asLily();
        // Withdrawal, as the challenge records' withdraw button starts it.
        ActivityController<com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2> withdraw =
                org.robolectric.Robolectric.buildActivity(com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2.class,
                        new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                                com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2.class)).setup().visible();
        // home/user/study-challenge status=3: the unlocked challenge is picked; the poster's channels, coins first and checked.
        TextView amount = withdraw.get().findViewById(R.id.tv_challenge_withdraw_amount);
        // A non-empty amount marks the unlocked challenge as picked.
        waitFor(() -> amount.getText().length() > 0);
        // The channels must show both coin types before the picker is opened.
        waitForTexts(withdraw.get().findViewById(R.id.rv_challenge_withdraw_channel), "语贝", "积分");
        pause();
        // 选择挑战金 >: the challenges under a title, with a close picture; Ok keeps the pick
        withdraw.get().findViewById(R.id.tvSelectChallengeAmount).performClick();
        androidx.fragment.app.Fragment[] pick = new androidx.fragment.app.Fragment[1];
        // The picker is found under tag SelectChallengeAmountDialog, and its view must exist
        // before the sheet is read.
        waitFor(() -> (pick[0] = withdraw.get().getSupportFragmentManager().findFragmentByTag("SelectChallengeAmountDialog")) != null
                && pick[0].getView() != null);
        View sheet = pick[0].requireView();
        assertEquals("选择挑战金", ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString());
        // A non-null drawable shows the close picture was actually set on its image view.
        assertTrue(((android.widget.ImageView) sheet.findViewById(R.id.ivClose)).getDrawable() != null);
        // Ok keeps the current pick, so the withdrawal below uses the challenge already chosen.
        sheet.findViewById(R.id.btnOk).performClick();
        pause();
        // The withdraw click sends the request. Its reply shows as a ConfirmDialog.
        withdraw.get().findViewById(R.id.btn_action_withdraw).performClick();
        // POST home/study-challenge/withdraw: the request is taken and the app says so.
        waitFor(() -> withdraw.get().getSupportFragmentManager()
                .findFragmentByTag(com.bralatec.lib_common.dialog.ConfirmDialog.class.getSimpleName()) != null);
        // Taken after the wait above, so it is non-null. Its view can still be missing, which the
        // next line waits for.
        androidx.fragment.app.Fragment done = withdraw.get().getSupportFragmentManager()
                .findFragmentByTag(com.bralatec.lib_common.dialog.ConfirmDialog.class.getSimpleName());
        waitFor(() -> done.getView() != null);
        // The dialog title must read 已提交 once the request is taken.
        assertEquals("已提交", ((TextView) done.requireView().findViewById(R.id.txtTitle)).getText().toString());
        withdraw.pause().stop().destroy();
    }
}
