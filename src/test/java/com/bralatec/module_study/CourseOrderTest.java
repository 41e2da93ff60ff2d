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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.module_main.ui.MainActivity;
import com.bralatec.module_study.activity.camp.OralCampWebActivity;
import com.bralatec.module_study.activity.course.CourseDetailExtActivity;
import com.bralatec.module_study.activity.course.TeacherHomeActivity;
import com.bralatec.module_study.activity.order.CoursesPayResultActivityV2;
import com.bralatec.module_study.activity.order.MyCourseOrdersActivity;
import com.bralatec.module_study.activity.order.OrderDetailActivity;
import com.bralatec.module_study.activity.order.OrderPrepareActivityV2;
import com.bralatec.module_study.fragment.MyOrderListFragment;
import com.bralatec.module_study.fragment.TeacherClassFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** A course's page, its teacher and buying it. Orders with a price stay unpaid unless the test marks one paid. */
@RunWith(AppTestRunner.class)
public class CourseOrderTest {

    /** The course page as the study slot's rows open it. */
    private static ActivityController<CourseDetailExtActivity> coursePage(String courseId, String name) {
        pause(); // the route ignores a course page asked for within a second of the last one
        RouterStudy.navigateCourseDetailPage(courseId, 21, false);
        Intent[] found = {null};
        waitFor(() -> { // the course page's start, after any the app made on signing in
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (CourseDetailExtActivity.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        Intent started = found[0];
        ActivityController<CourseDetailExtActivity> page = Robolectric.buildActivity(CourseDetailExtActivity.class, started).setup();
        View root = page.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains(name));
        return page;
    }

    @Test
    public void coursePageLoadsItsSideDataWithoutErrors() {
        AppTestRunner.SignIn.asLily();
        ActivityController<CourseDetailExtActivity> page = coursePage("3002", "Business Email Writing");
        // plaza/teacher-plan/ad, home/study-challenge/task/info, home/users/coupons/available answer: no error toast
        pause();
        String toast = ShadowToast.getTextOfLatestToast();
        assertFalse(String.valueOf(toast), toast != null && toast.contains("no route"));
        page.pause().stop().destroy();
    }

    @Test
    public void teacherHomeShowsTheTeacherAndHerCourses() {
        AppTestRunner.SignIn.asLily();
        ActivityController<CourseDetailExtActivity> page = coursePage("3002", "Business Email Writing");
        page.get().findViewById(R.id.clTeacherInfo).performClick();
        ActivityController<TeacherHomeActivity> teacher = next(page.get(), TeacherHomeActivity.class);
        View root = teacher.get().getWindow().getDecorView();
        // plaza/courses/teachers: name and labels; plaza/teachers/courses: her courses
        waitForTexts(root, "Anna", "Business writing");
        View courses = fragment(teacher.get(), TeacherClassFragment.class).getView();
        waitForTexts(courses, "Everyday Spoken English");
        teacher.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyingForACourseMakesAnUnpaidOrder() {
        AppTestRunner.SignIn.asLily();
        ActivityController<CourseDetailExtActivity> page = coursePage("3002", "Business Email Writing");
        // The bottom bar: the wish-list and apply buttons stand clear of 客服 (measured text, a phone's width).
        TextView cart = page.get().findViewById(R.id.tvAddOrViewCart);
        View buttons = page.get().findViewById(R.id.tvApplyContainer);
        waitFor(() -> cart.getText().length() > 0 && cart.getWidth() > cart.getPaddingLeft() + cart.getPaddingRight());
        assertTrue(buttons.getLeft() >= page.get().findViewById(R.id.tvContact).getRight());
        page.get().findViewById(R.id.tvApply).performClick();
        // plaza/courses/orders/prepare: the course, its price and the wallet
        ActivityController<OrderPrepareActivityV2> prepare = next(page.get(), OrderPrepareActivityV2.class);
        View root = prepare.get().getWindow().getDecorView();
        waitForTexts(root, "Business Email Writing", "(1490语贝)");
        pause();
        prepare.get().findViewById(R.id.cbAgree).performClick();
        prepare.get().findViewById(R.id.btnPay).performClick();
        // plaza/courses/orders: the order is made; the wallet (0 coins) cannot pay it, so the recharge picker opens
        waitFor(() -> shownDialogText(prepare.get(), "1490语贝"));
        prepare.pause().stop().destroy();
        page.pause().stop().destroy();

        ActivityController<MyCourseOrdersActivity> orders = myOrders();
        tapText(orders.get().findViewById(R.id.tabLayout), "待支付");
        // the newest unpaid order first
        waitFor(() -> !orderNames(orders.get()).isEmpty());
        assertEquals("Business Email Writing", orderNames(orders.get()).get(0));
        orders.pause().stop().destroy();
    }

    /** The oral camp's page (opened as the system would: its report entry, level-test origin 2, is deprecated and passed by no caller) buys the courses its H5 page names through the page's bridge: the order is prepared and the order page opens on them. */
    @Test
    public void oralCampBuysTheCoursesItsPageNames() throws Exception {
        AppTestRunner.SignIn.asLily();
        ActivityController<OralCampWebActivity> camp = Robolectric.buildActivity(OralCampWebActivity.class,
                OralCampWebActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication())).setup();
        WebView web = camp.get().findViewById(R.id.webView);
        Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        bridge.getClass().getMethod("callApp", String.class, String.class).invoke(bridge, "oral-camp",
                "{\"method\": \"oral-camp-buy\", \"args\": {\"course_ids\": [\"3002\"]}}");
        ActivityController<OrderPrepareActivityV2> prepare = next(camp.get(), OrderPrepareActivityV2.class);
        waitForTexts(prepare.get().getWindow().getDecorView(), "Business Email Writing", "(1490语贝)");
        prepare.pause().stop().destroy();
        camp.pause().stop().destroy();
    }

    /** The oral camp's bridge hands the user's token to the camp's own pages, not to another site's page opened in its view. */
    @Test
    public void oralCampBridgeHandsTheTokenToItsOwnPagesOnly() throws Exception {
        AppTestRunner.SignIn.asLily();
        ActivityController<OralCampWebActivity> camp = Robolectric.buildActivity(OralCampWebActivity.class,
                OralCampWebActivity.Companion.getLaunchIntent(RuntimeEnvironment.getApplication())).setup();
        WebView web = camp.get().findViewById(R.id.webView);
        Object bridge = shadowOf(web).getJavascriptInterface("jsBridge");
        java.lang.reflect.Method getAppToken = bridge.getClass().getMethod("getAppToken", String.class);
        String token = TokenProvider.getTokenProvider().getToken();
        assertEquals(token, getAppToken.invoke(bridge, "oral-camp"));
        // a link followed in the page: the web view reports each page load it starts
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.loadUrl("https://elsewhere.example/page");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", getAppToken.invoke(bridge, "oral-camp"));
        web.loadUrl("https://share.example/info/#/pages/oral/start");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(token, getAppToken.invoke(bridge, "oral-camp"));
        camp.pause().stop().destroy();
    }

    @Test
    public void myOrdersListsTheOrdersInTheirStates() {
        AppTestRunner.SignIn.asLily();
        ActivityController<MainActivity> main = mainScreenOnSlot(4);
        View me = fragment(main.get(), com.bralatec.module_my.fragment.MeFragmentV2.class).getView();
        waitForTexts(me, "Lily");
        CourseFlows.tapGuarded(me.findViewById(R.id.tvOrders));
        ActivityController<MyCourseOrdersActivity> orders = next(main.get(), MyCourseOrdersActivity.class);
        // plaza/courses/orders/batch: paid, cancelled and unpaid orders
        waitFor(() -> orderNames(orders.get()).size() >= 3);
        java.util.Set<Integer> states = new java.util.TreeSet<>();
        RecyclerView list = fragment(orders.get(), MyOrderListFragment.class).getView().findViewById(R.id.recyclerView);
        for (Object order : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            states.add(((com.bralatec.lib_base.bean.study.OrderDetailEntity) order).getOrderStatus());
        }
        // 1 unpaid (8104 and 8103, payable until 2100), 2 paid, 3 cancelled (8102): each row shows its state and actions
        assertEquals("[1, 2, 3]", states.toString());
        waitForTexts(list, "待支付", "取消订单");
        // a course order's price line shows its price; the points (积分) are for type-9 orders only
        for (int i = 0; i < list.getChildCount(); i++) {
            assertTrue(list.getChildAt(i).findViewById(R.id.tvCourseOrderPrice).isShown());
            assertFalse(list.getChildAt(i).findViewById(R.id.tvIntegral).isShown());
        }
        orders.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void orderDetailShowsAnUnpaidOrderLessItsCoupon() {
        AppTestRunner.SignIn.asLily();
        Bundle args = new Bundle();
        // as the orders list opens an unpaid order
        args.putString("arg_id", "8103");
        args.putInt("arg_action", 201);
        RouteCenter.navigate("/study/order/detail", args);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup();
        View root = detail.get().getWindow().getDecorView();
        // plaza/courses/orders?orderId=8103: the course, the price less the coupon; still payable
        waitForTexts(root, "Business Email Writing", "SN1703000000000103", "待支付");
        // the amount is the course's price, with no 积分
        assertTrue(root.findViewById(R.id.tvCourseOrderPrice).isShown());
        assertFalse(root.findViewById(R.id.tvIntegral).isShown());
        detail.pause().stop().destroy();
    }

    @Test
    public void aPaidOrderShowsAsPaidAndAFreeCourseOpensThePayResult() {
        AppTestRunner.SignIn.asLily();
        ActivityController<CourseDetailExtActivity> page = coursePage("3003", "Phonetics in 7 Days");
        page.get().findViewById(R.id.tvApply).performClick();
        ActivityController<OrderPrepareActivityV2> prepare = next(page.get(), OrderPrepareActivityV2.class);
        waitFor(() -> texts(prepare.get().getWindow().getDecorView()).contains("Phonetics in 7 Days"));
        pause();
        prepare.get().findViewById(R.id.cbAgree).performClick();
        prepare.get().findViewById(R.id.btnPay).performClick();
        // a free course needs no coins: home/wallet/pay, then the pay result (no challenge for a course order)
        ActivityController<CoursesPayResultActivityV2> result = next(prepare.get(), CoursesPayResultActivityV2.class);
        waitFor(() -> result.get().findViewById(R.id.tvBtn) == null || result.get().findViewById(R.id.tvBtn).getVisibility() != View.VISIBLE);
        result.pause().stop().destroy();
        prepare.pause().stop().destroy();
        page.pause().stop().destroy();

        // The stand-in takes no payment for a priced order: a test marks the seeded unpaid order paid.
        assertTrue(BackendServer.markPaid("8103"));
        ActivityController<MyCourseOrdersActivity> orders = myOrders();
        tapText(orders.get().findViewById(R.id.tabLayout), "已支付");
        waitFor(() -> orderNames(orders.get()).contains("Business Email Writing"));
        orders.pause().stop().destroy();
    }

    /** The wallet pays a free course's order, so after 支付成功 the orders page lists it paid. */
    @Test
    public void aFreeCoursePaidFromTheWalletIsListedPaid() {
        AppTestRunner.SignIn.asLily();
        ActivityController<CourseDetailExtActivity> page = coursePage("3003", "Phonetics in 7 Days");
        // 立即报名 on a course neither bought nor in the cart (its corners rounded by the page) keeps the widget's red under its white text
        View apply = page.get().findViewById(R.id.tvApply);
        CourseFlows.assertSeen(apply);
        assertEquals(0xFFFF4A4A, ((GradientDrawable) apply.getBackground().getCurrent()).getColor().getDefaultColor());
        apply.performClick();
        ActivityController<OrderPrepareActivityV2> prepare = next(page.get(), OrderPrepareActivityV2.class);
        waitFor(() -> texts(prepare.get().getWindow().getDecorView()).contains("Phonetics in 7 Days"));
        pause();
        prepare.get().findViewById(R.id.cbAgree).performClick();
        prepare.get().findViewById(R.id.btnPay).performClick();
        ActivityController<CoursesPayResultActivityV2> result = next(prepare.get(), CoursesPayResultActivityV2.class);
        assertEquals(View.VISIBLE, result.get().findViewById(R.id.tv_pay_success).getVisibility());
        result.get().findViewById(R.id.tv_view_order).performClick();
        ActivityController<MyCourseOrdersActivity> orders = next(result.get(), MyCourseOrdersActivity.class);
        tapText(orders.get().findViewById(R.id.tabLayout), "已支付");
        waitFor(() -> orderNames(orders.get()).contains("Phonetics in 7 Days"));
        orders.pause().stop().destroy();
        result.pause().stop().destroy();
        prepare.pause().stop().destroy();
        page.pause().stop().destroy();
    }

    /** An unpaid order's 支付 with an empty wallet recharges through WeChat; the pay app completes no payment, so the page says so and the order stays unpaid; 我的订单 lists no recharge. */
    @Test
    public void anUnpaidOrderPaidThroughWechatStaysUnpaid() {
        AppTestRunner.SignIn.asLily();
        Bundle args = new Bundle();
        args.putString("arg_id", "8104");
        args.putInt("arg_action", 201);
        RouteCenter.navigate("/study/order/detail", args);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup();
        waitForTexts(detail.get().getWindow().getDecorView(), "Everyday Spoken English", "待支付");
        pause();
        detail.get().findViewById(R.id.tvPayOrder).performClick();
        // the recharge sheet (WeChat ticked): home/orders/wallet/add, then pay-way/change answers WeChat's prepay id
        waitFor(() -> shownDialogText(detail.get(), "立即充值"));
        com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2 sheet = (com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2)
                detail.get().getSupportFragmentManager().findFragmentByTag("PaymentPickerPopupFragmentV2");
        sheet.requireView().findViewById(com.bralatec.lib_common.R.id.btnRecharge).performClick();
        waitFor(() -> "支付未完成，请重新发起支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, com.bralatec.lib_base.data.source.impl.NetDataImpl.getInstance().getCourseOrderDetail("8104").blockingFirst().getOrderStatus());
        // the recharge order (home/orders/wallet/add) holds no course: the list's rows are the four course orders
        ActivityController<MyCourseOrdersActivity> orders = myOrders();
        waitFor(() -> orderNames(orders.get()).size() == 4);
        orders.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    @Test
    public void aBoughtCourseOffersItsStudyGroup() {
        AppTestRunner.SignIn.asLily();
        ActivityController<CourseDetailExtActivity> page = coursePage("3004", "Listening Practice Daily");
        // home/community/join: the bought course's WeChat group, offered by the banner, shown by QR code
        // the banner takes its tap once the group's answer has set its title
        waitForTexts(page.get().getWindow().getDecorView(), "Join the study group");
        pause();
        View join = page.get().findViewById(R.id.viewForJoin);
        // the tap target spans the whole bar
        assertTrue(join.getHeight() > 1 && join.getHeight() == ((View) join.getParent()).getHeight());
        join.performClick();
        waitFor(() -> shownDialogText(page.get(), "Listening Practice study group")
                && shownDialogText(page.get(), "Scan to join the course's WeChat group"));
        page.pause().stop().destroy();
    }

    /** Tom's group of the bought course is an app group he has not joined: leaving its page offers the group once. */
    @Test
    public void leavingABoughtCourseOffersItsAppGroup() {
        AppTestRunner.SignIn.as("13800000002", "abcdef", "1002");
        ActivityController<CourseDetailExtActivity> page = coursePage("3004", "Listening Practice Daily");
        waitForTexts(page.get().getWindow().getDecorView(), "Learn with classmates in the app");
        page.get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        // StudyCoursePackageDialog with the group's texts; the page stays until the next back
        waitFor(() -> shownDialogText(page.get(), "Listening Practice study group") && shownDialogText(page.get(), "立即进群"));
        assertFalse(page.get().isFinishing());
        page.pause().stop().destroy();
    }

    private static ActivityController<MyCourseOrdersActivity> myOrders() {
        RouteCenter.navigate("/study/course/orders");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MyCourseOrdersActivity.class, started).setup();
    }

    /** The course names of the orders the shown orders page lists. */
    private static java.util.List<String> orderNames(MyCourseOrdersActivity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        MyOrderListFragment page = fragment(activity, MyOrderListFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        if (list.getAdapter() == null) {
            return names;
        }
        for (Object order : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            for (com.bralatec.lib_base.bean.study.CourseEntity c : ((com.bralatec.lib_base.bean.study.OrderDetailEntity) order).getCourses()) {
                names.add(c.getName());
            }
        }
        return names;
    }

    private static boolean shownDialogText(androidx.fragment.app.FragmentActivity activity, String text) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && CourseFlows.findText(f.getView(), text) != null) {
                return true;
            }
        }
        return false;
    }
}
