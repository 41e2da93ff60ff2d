package com.bralatec.module_study;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.pause;
import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static com.bralatec.module_study.CourseFlows.fragment;
import static com.bralatec.module_study.CourseFlows.mainScreenOnSlot;
import static com.bralatec.module_study.CourseFlows.next;
import static com.bralatec.module_study.CourseFlows.tapText;
import static com.bralatec.module_study.CourseFlows.texts;
import static com.bralatec.module_study.CourseFlows.waitForTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.dialog.coupon.RedeemCouponDialog;
import com.bralatec.lib_common.dialog.coupon.RedeemSuccessDialog;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_my.activity.CouponsActivity;
import com.bralatec.module_my.fragment.MeFragmentV2;
import com.bralatec.module_study.activity.course.CouponCourseActivity;
import com.bralatec.module_study.activity.course.CourseCartActivity;
import com.bralatec.module_study.activity.course.StudyingActivity;
import com.bralatec.module_study.activity.member.VipMemberEquityActivity;
import com.bralatec.module_study.activity.order.OrderPrepareActivityV2;
import com.bralatec.module_study.activity.test.EnglishLevelTestActivity;
import com.bralatec.module_study.activity.test.EnglishTestReportActivity;
import com.bralatec.module_study.activity.test.OralTranslationTestFragment;
import com.bralatec.module_study.activity.test.WordMeaningPickerTestFragment;
import com.bralatec.module_study.activity.test.WordReadingTestFragment;
import com.bralatec.module_study.fragment.CourseHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The Me slot's study entries: studying history, coupons, the cart, VIP equity and buying a card, the level test and its report. */
@RunWith(AppTestRunner.class)
public class MeEntriesTest {

    private static View me(ActivityController<MainActivity> main) {
        View me = fragment(main.get(), MeFragmentV2.class).getView();
        waitForTexts(me, "Lily");
        return me;
    }

    @Test
    public void studyingHistoryTabListsTheViewedCourses() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        CourseFlows.tapGuarded(me(main).findViewById(R.id.clStudying));
        ActivityController<StudyingActivity> studying = next(main.get(), StudyingActivity.class);
        waitForTexts(studying.get().findViewById(R.id.tabLayout), "历史预览");
        tapText(studying.get().findViewById(R.id.tabLayout), "历史预览");
        View history = fragment(studying.get(), CourseHistoryFragment.class).getView();
        // plaza/courses/history: each viewed course as a row (no view of the row is missing)
        waitForTexts(history, "Everyday Spoken English", "Business Email Writing", "Phonetics in 7 Days");
        studying.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void aRedeemedCouponShowsTheCoursesItCanBuy() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        CourseFlows.tapGuarded(me(main).findViewById(R.id.tvCoupons));
        ActivityController<CouponsActivity> coupons = next(main.get(), CouponsActivity.class);
        coupons.get().findViewById(R.id.tv_right_top_bar).performClick();
        RedeemCouponDialog redeem = dialog(coupons.get(), RedeemCouponDialog.class);
        ((EditText) redeem.getView().findViewById(R.id.etCode)).setText("FLO020");
        redeem.getView().findViewById(R.id.btnOk).performClick();
        // home/users/coupon/redeem: the code gives a coupon without a course or study target
        RedeemSuccessDialog success = dialog(coupons.get(), RedeemSuccessDialog.class);
        success.getView().findViewById(R.id.btnUse).performClick();
        ActivityController<CouponCourseActivity> courses = next(coupons.get(), CouponCourseActivity.class);
        View root = courses.get().getWindow().getDecorView();
        // plaza/coupon/course
        waitForTexts(root, "Everyday Spoken English");
        // each course row is laid out: its name beside its cover, for two rows or more
        pause();
        assertTrue(CourseFlows.count(root, R.id.tvName) >= 2);
        CourseFlows.assertBeside(CourseFlows.view(root, R.id.ivImage), CourseFlows.view(root, R.id.tvName));
        courses.pause().stop().destroy();
        coupons.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void cartShowsItsCoursesAndCouponsAndChecksOutBoth() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        CourseFlows.tapGuarded(me(main).findViewById(R.id.tvCourseCart));
        ActivityController<CourseCartActivity> cart = next(main.get(), CourseCartActivity.class);
        // home/users/coupons (unused, course coupons): offered as the cart opens
        View coupons = waitForDialogView(cart.get(), R.id.rvCoupons);
        waitForTexts(coupons, "使用条件", "有效期至");
        coupons.getRootView().findViewById(R.id.ivClose).performClick();
        // plaza/cart/goods: the two courses the user put in the cart
        RecyclerView list = cart.get().findViewById(R.id.recyclerView);
        waitForTexts(list, "Everyday Spoken English", "Business Email Writing");
        // the cart's rows span both columns of its two-column grid
        assertTrue(((StaggeredGridLayoutManager.LayoutParams) list.getChildAt(0).getLayoutParams()).isFullSpan());

        pause();
        cart.get().findViewById(R.id.cb_action_check_all_for_buy).performClick();
        cart.get().findViewById(R.id.tv_action_buy_items).performClick();
        // plaza/courses/orders/prepare with both courses
        ActivityController<OrderPrepareActivityV2> prepare = next(cart.get(), OrderPrepareActivityV2.class);
        RecyclerView rows = prepare.get().findViewById(R.id.rvCourse);
        waitFor(() -> CourseFlows.courseNames(rows).size() == 2);
        assertEquals("[Everyday Spoken English, Business Email Writing]", CourseFlows.courseNames(rows).toString());
        prepare.pause().stop().destroy();
        cart.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void vipEquityShowsTheCardsAndRights() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        me(main);
        // as the Me slot's VIP banner does
        RouterStudy.navigateMemberEquityPage(62);
        ActivityController<VipMemberEquityActivity> vip = next(main.get(), VipMemberEquityActivity.class);
        View root = vip.get().getWindow().getDecorView();
        // home/vip-card/rights: the cards on sale, the sales count and broadcasts
        waitForTexts(root, "限期推广:¥198", "已有140人快速学成英语，现在开始一起进步吧～");
        assertEquals(2, ((RecyclerView) vip.get().findViewById(R.id.rvVipCard)).getAdapter().getItemCount());
        // the rights picture (rights: the stand-in's picture address)
        ImageView equity = vip.get().findViewById(R.id.ivEquity);
        waitFor(() -> equity.getDrawable() != null);
        CourseFlows.assertSeen(equity);
        pause();
        vip.get().findViewById(R.id.cbAgree).performClick();
        pause(); // the page drops a second tap within 600 ms
        vip.get().findViewById(R.id.btnPay).performClick();
        // home/orders/vip-card/add: the first card's order is made unpaid; the wallet (0 coins) cannot pay it, so the recharge picker opens
        waitForTexts(waitForDialogView(vip.get(), R.id.tvRechargeCoin), "300语贝");
        vip.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a phone's height: the question pages are one column, and the reading page's play-back stands at its foot
    public void levelTestIsAnsweredAndReportsTheLevelReached() {
        AppTestRunner.SignIn.asLily().grantPermissions("android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE");
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        CourseFlows.tapGuarded(me(main).findViewById(R.id.tvEnglishTest));
        ActivityController<EnglishLevelTestActivity> test = next(main.get(), EnglishLevelTestActivity.class);
        View root = test.get().getWindow().getDecorView();
        // plaza/words/review/exam/questions: the first (word meaning) question with its choices
        waitForTexts(root, "colleague", "同事");
        // a wrong pick, sent by 下一题; the two spoken answers are scored by the speech engine (60 or more is right)
        View pick = fragment(test.get(), WordMeaningPickerTestFragment.class).getView();
        tapText(pick, "大学");
        CourseFlows.tapGuarded(CourseFlows.view(pick, R.id.tv_action_view_next));
        waitForTexts(root, "2/3");
        View reading = fragment(test.get(), WordReadingTestFragment.class).getView();
        CourseFlows.tapGuarded(CourseFlows.view(reading, R.id.layout_action_record_voice));
        CourseFlows.tapGuarded(CourseFlows.view(reading, R.id.layout_action_record_voice));
        waitForTexts(reading, "分");
        // the scored reading shows the word's play control and 播放, which plays one's own recording
        pause();
        CourseFlows.assertSeen(CourseFlows.view(reading, R.id.iv_word_voice));
        View play = CourseFlows.view(reading, R.id.layout_action_play_voice);
        CourseFlows.assertSeen(play);
        CourseFlows.assertSeen(CourseFlows.view(reading, R.id.iv_action_play_record));
        waitForTexts(play, "播放");
        play.performClick();
        waitForTexts(play, "停止");
        pause();
        CourseFlows.tapGuarded(CourseFlows.view(reading, R.id.tv_action_view_next));
        waitForTexts(root, "3/3");
        View oral = fragment(test.get(), OralTranslationTestFragment.class).getView();
        CourseFlows.tapGuarded(CourseFlows.view(oral, R.id.layout_action_record_voice));
        CourseFlows.tapGuarded(CourseFlows.view(oral, R.id.layout_action_record_voice));
        waitForTexts(oral, "分");
        // the scored answer shows its sentence and the control that plays it
        CourseFlows.assertSeen(CourseFlows.view(oral, R.id.iv_action_play_sentence_voice));
        CourseFlows.tapGuarded(CourseFlows.view(oral, R.id.tv_action_view_next));
        // 提交测试 opens the report: plaza/words/level/exam/info counts 2 of the 3 answers right, the second of 3 levels
        ActivityController<EnglishTestReportActivity> report = next(test.get(), EnglishTestReportActivity.class);
        waitForTexts(report.get().getWindow().getDecorView(), "Intermediate水平", "朕知道了");
        CourseFlows.assertSeen(report.get().findViewById(R.id.btnLook));
        report.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    private static <D extends DialogFragment> D dialog(androidx.fragment.app.FragmentActivity activity, Class<D> type) {
        Object[] found = {null};
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** A view of a dialog fragment the activity shows, by id. */
    private static View waitForDialogView(androidx.fragment.app.FragmentActivity activity, int id) {
        View[] found = {null};
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) {
                    found[0] = f.getView().findViewById(id);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
