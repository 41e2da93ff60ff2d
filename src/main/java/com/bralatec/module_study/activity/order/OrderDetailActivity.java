/*
 * Shows one order loaded by id and lets the user pay for it with in-app coin (语贝), topping up the
 * wallet through Alipay or WeChat Pay when the balance is too low. When the view model delivers
 * the order detail, the observer stores it and picks one product panel (context VIP card, GPT VIP
 * card, VIP card, resource package or course list). It then fills the coin balance, wires the pay
 * buttons and calls beginTimeEngine, which uses mShowUiAction and the expiry time to pick the
 * final layout. A top-up is a chain of view-model callbacks: create the recharge order, fetch
 * channel metadata, run the payment SDK, confirm the recharge, then pay the order from the wallet.
 * Payment outcomes that do more than show a toast end in gotoPayResultAc or
 * handlePayResultFailure, which open a result screen, post LiveEventBus events and finish this
 * activity.
 */
package com.bralatec.module_study.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity;
import com.bralatec.lib_base.bean.member.ContextVipCardEntity;
import com.bralatec.lib_base.bean.member.VipCardEntity;
import com.bralatec.lib_base.bean.study.ChallengeEquityListInner;
import com.bralatec.lib_base.bean.study.ChallengePackageEquityEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.CourseOrderGoodSubEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.bean.study.ResourcePackageEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.AppCommonUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.TimeSyncHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.payment.alipay.AliPayTools;
import com.bralatec.lib_common.payment.interfaces.OnPayResultListener;
import com.bralatec.lib_common.payment.wechat.WechatPayTool;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.BigDecimalUtils;
import com.bralatec.lib_common.utils.CouponHelper;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.lib_common.utils.NumberUtil;
import com.bralatec.lib_common.utils.RecyclerViewUtils;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.lib_common.widget.MyCountDownTimer;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.CommonCourseListAdapterV2;
import com.bralatec.module_study.adapter.InterestsAdapter;
import com.bralatec.module_study.adapter.LabelAdapterOneLine;
import com.bralatec.module_study.adapter.OrderCourseEntryAdapter;
import com.bralatec.module_study.databinding.StudyActivityOrderDetailBinding;
import com.bralatec.module_study.databinding.StudyPayIncludeTopCourseInfoBinding;
import com.bralatec.module_study.helper.CustomerServiceHelper;
import com.bralatec.module_study.helper.OrderTextViewCountDownTimer;
import com.bralatec.module_study.vm.CourseOrderViewModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderDetailActivity extends BaseStateActivity<StudyActivityOrderDetailBinding, CourseOrderViewModel> {

    /**
     * Display modes read by changeUiStepA, beginTimeEngine and showUiWhenTimeOver. 100 is the
     * confirm-order mode; 200, 201 and 202 are the paid, waiting and cancelled detail modes, each
     * of which builds its own bottom bar and order-info block.
     */
    public static final int SHOW_UI_ACTION_CONFIRM_ORDER = 100;
    public static final int SHOW_UI_ACTION_DETAIL_ORDER_PAYED = 200;
    public static final int SHOW_UI_ACTION_DETAIL_ORDER_WAIT = 201;
    public static final int SHOW_UI_ACTION_DETAIL_ORDER_CANCEL = 202;

    /**
     * Defaults to confirm-order mode. Nothing in this class assigns another value, so the branches
     * taken by beginTimeEngine, changeUiStepA and showUiWhenTimeOver depend on how this field is
     * set before the detail arrives.
     */
    int mShowUiAction = SHOW_UI_ACTION_CONFIRM_ORDER;

    /**
     * Key for every detail, recharge-metadata and wallet-pay request. initUi closes the screen at
     * once if this is still null or empty, so no request is ever sent without it.
     */
    String mCourseOrderId = null;

    /**
     * Courses passed in under arg_entity_list. If none were passed, the detail observer copies the
     * order's own course list here. Whether the field is still null after that copy decides
     * between initUIForCourseGoodInfoWhenError and initUIForCourseGoodInfo.
     */
    List<CourseEntity> mCourseEntityList;

    /**
     * Order detail from the latest successful load; null until then. Most layout builders below
     * read it without a null check, so they may only run after the detail observer has stored it.
     */
    private OrderDetailEntity mCourseOrderDetailsEntity;

    /**
     * Created in changeUiStepA over mRecommendedCourses. The recommendation observer clears and
     * refills that same list and then notifies this adapter.
     */
    private CommonCourseListAdapterV2 mRecommendedCourseAdapter;
    private List<CourseEntity> mRecommendedCourses = new ArrayList<>();

    /**
     * Id of the wallet recharge order created for a top-up. It stays empty until
     * walletRechargeOrderSuccess fires, and the SDK callbacks skip the confirm call while it is
     * empty.
     */
    private String mCheckedCoinOrderId = "";
    /**
     * Top-up channel picked by the user: in rechargeMetadataSuccess, 2 launches Alipay and 1
     * launches WeChat; -1 means no channel has been picked yet. Only 1 and 2 are ever confirmed.
     */
    private int mCheckedCoinOrderPayWay = -1;

    /**
     * Coin amount to recharge. The V2 picker callback sets it, and postRechargeOrder sends it. An
     * empty value makes both picker callbacks return without closing the picker.
     */
    private String mRechargeAmount;

    /**
     * Set just before the WeChat SDK is launched, so the next onResume knows the user is coming
     * back from the payment step.
     */
    private boolean mUserEnterWechatPayStep = false;
    /**
     * Stays true until the WeChat result callback runs. If onResume finds it still true after a
     * WeChat launch, it sends the recharge confirmation itself.
     */
    private boolean mUserEnterWechatPayEndUnReceiveMessage = true;

    //是否同意协议
    private boolean isAgree = false;
    private CourseOrderGoodSubEntity mChosenGoodInfo;
    /**
     * Keeps showTips from restarting the shake while one is already running. Set when the
     * animation starts and cleared in onAnimationEnd.
     */
    private boolean mIsShowTermsTipsAnimation = false;

    /**
     * Main-looper handler, so anything posted to it, such as mTipShakeMsg, touches views on the UI
     * thread.
     */
    private Handler mTipShakeHandle = new Handler(Looper.getMainLooper());
    /**
     * Hides tvTip when it runs; it is meant to be posted through mTipShakeHandle.
     */
    private Runnable mTipShakeMsg = new Runnable() {
        @Override
        public void run() {
            binding.tvTip.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set when the base class's setup
        // runs. The unchecked cast expects a serializable List of CourseEntity; a missing extra
        // leaves the field null.
        mCourseEntityList = (List<CourseEntity>) getIntent().getSerializableExtra("arg_entity_list");

        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.study_activity_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // ARouter injection runs first. initUi, called at the end of this method, is the first
        // place mCourseOrderId is read.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setTransparentForWindow(OrderDetailActivity.this);

        binding.widgetTopBar.getCenterTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.widgetTopBar.getCenterTitleView().setText(getResString(R.string.study_mine_order_state_again));
        //点击
        initClick();

        // Observers are registered before initUi sends the first detail request, so the result has
        // handlers in place however soon it is posted.
        initObserver();

        initUi();

        // The agreement starts accepted. The pay handlers call payEngine only while isAgree is
        // true; otherwise they call showTips.
        setAgree(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pay countdown and both countdown layouts that startTimer started, so no
        // further tick updates these views once the screen is gone.
        cancelTimer();
        binding.challengeGoldCountDownLayout.stop();
        binding.refundTipsLayout.stop();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Repeats the same detail request that initUi makes. Its result goes to the
        // courseOrderDetailSuccess or courseOrderDetailFail observer, like the first load.
        showPageLoading(null);
        viewModel.getCourseOrderDetail(mCourseOrderId);
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.layoutContentContainer;
    }

    private void initUi() {

        // Nothing can load without an order id, so the screen shows an error toast and closes
        // before any request is made. The early return keeps the recommendation request below from
        // running.
        if (TextUtils.isEmpty(mCourseOrderId)) {
            ToastUtil.showCenter("出错了~");
            finish();
            return;
        }

        showPageLoading(null);
        viewModel.getCourseOrderDetail(mCourseOrderId);

        // With no intent course list, the course rows have nothing to show yet. Their group stays
        // hidden unless initUIForCourseGoodInfo later makes it visible.
        if (mCourseEntityList == null) {
            binding.layoutStudyCourseInfo.groupDataErrorNotShow.setVisibility(View.GONE);
        }

        // The recommendation request goes out alongside the detail request. Observers for its
        // result are added only later, in changeUiStepA.
        viewModel.getRecommendedCourses("", 0, 10);
    }

    /**
     * Hides all five product panels, then shows exactly one and fills it. Because the checks run
     * in a fixed order, an order that carries both a context VIP card and a VIP card shows only
     * the context card. Requires mCourseOrderDetailsEntity to be set.
     */
    private void switchLayoutVisibility() {

        binding.layoutGptMemberCard.getRoot().setVisibility(View.GONE);

        binding.layoutMemberCard.getRoot().setVisibility(View.GONE);

        binding.layoutPackageInfo.getRoot().setVisibility(View.GONE);

        binding.layoutStudyCourseInfo.getRoot().setVisibility(View.GONE);

        binding.layoutContextVipCard.getRoot().setVisibility(View.GONE);

        // Priority order: context VIP card, GPT VIP card, VIP card, resource package. The course
        // panel is the fallback when none of the four is present; that panel is filled later by
        // the course UI builders, not here.
        if (mCourseOrderDetailsEntity.getContextVipCard() != null) {
            binding.layoutContextVipCard.getRoot().setVisibility(View.VISIBLE);

            initContextVipCard(mCourseOrderDetailsEntity.getContextVipCard());
        } else if (mCourseOrderDetailsEntity.getGptVipCard() != null) {
            binding.layoutGptMemberCard.getRoot().setVisibility(View.VISIBLE);

            initGptMemberCard(mCourseOrderDetailsEntity.getGptVipCard());
        } else if (mCourseOrderDetailsEntity.getVipCard() != null) {
            binding.layoutMemberCard.getRoot().setVisibility(View.VISIBLE);

            initMemberCard(mCourseOrderDetailsEntity.getVipCard());
        } else if (mCourseOrderDetailsEntity.getResourcePackage() != null) {
            binding.layoutPackageInfo.getRoot().setVisibility(View.VISIBLE);

            initPackageInfo(mCourseOrderDetailsEntity.getResourcePackage());
        } else {
            binding.layoutStudyCourseInfo.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the context VIP panel. The list price and summary come from the card, while the paid
     * price and coin come from the order detail, so the detail must already be stored. A null or
     * empty coin string is shown as 0, e.g. "(0语贝)".
     */
    private void initContextVipCard(ContextVipCardEntity vipCardEntity) {
        com.bralatec.lib_base.extension.ImageViewExtKt.load(binding.layoutContextVipCard.ivImage, vipCardEntity.getCover(), R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true);
        binding.layoutContextVipCard.tvMemberCarName.setText("语境VIP " + vipCardEntity.getName());
        binding.layoutContextVipCard.tvNumber.setText(StringUtil.getCommentNum(vipCardEntity.getSaleCount()) + "人已购买");
        // The price string starts with the currency sign; the other panels pass the same SpanUtil
        // arguments, so all price headers render alike.
        binding.layoutContextVipCard.tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + vipCardEntity.getPrice(), 10, 0, 1));
        binding.layoutContextVipCard.tvEquity.setText(vipCardEntity.getSummary());
        binding.layoutContextVipCard.tvEquityPrice.setText("¥" + vipCardEntity.getPrice());

        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();
        binding.layoutContextVipCard.tvPayPrice.setText(String.format("¥%s", pricePaid));

        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutContextVipCard.tvPayCoin.setText(String.format("(%s语贝)", coin));
    }

    /**
     * Same filling as initContextVipCard, on the GPT card panel and with its own title prefix.
     * Paid price and coin again come from the order detail, with an empty coin shown as 0.
     */
    private void initGptMemberCard(GptVipCardEntity vipCardEntity) {
        com.bralatec.lib_base.extension.ImageViewExtKt.load(binding.layoutGptMemberCard.ivImage, vipCardEntity.getCover(), R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true);
        binding.layoutGptMemberCard.tvMemberCarName.setText("Diptok Gpt " + vipCardEntity.getName());
        binding.layoutGptMemberCard.tvNumber.setText(StringUtil.getCommentNum(vipCardEntity.getSaleCount()) + "人已购买");
        binding.layoutGptMemberCard.tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + vipCardEntity.getPrice(), 10, 0, 1));
        binding.layoutGptMemberCard.tvEquity.setText(vipCardEntity.getSummary());
        binding.layoutGptMemberCard.tvEquityPrice.setText("¥" + vipCardEntity.getPrice());

        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();
        binding.layoutGptMemberCard.tvPayPrice.setText(String.format("¥%s", pricePaid));

        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutGptMemberCard.tvPayCoin.setText(String.format("(%s语贝)", coin));
    }

    /**
     * Same filling as the other card panels on the VIP card panel. Here the card name comes first
     * and a suffix follows.
     */
    private void initMemberCard(VipCardEntity vipCardEntity) {
        com.bralatec.lib_base.extension.ImageViewExtKt.load(binding.layoutMemberCard.ivImage, vipCardEntity.getCover(), R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true);
        binding.layoutMemberCard.tvMemberCarName.setText(vipCardEntity.getName() + "会员权益");
        binding.layoutMemberCard.tvNumber.setText(StringUtil.getCommentNum(vipCardEntity.getSaleCount()) + "人已购买");
        binding.layoutMemberCard.tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + vipCardEntity.getPrice(), 10, 0, 1));
        binding.layoutMemberCard.tvEquity.setText(vipCardEntity.getSummary());
        binding.layoutMemberCard.tvEquityPrice.setText("¥" + vipCardEntity.getPrice());

        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();
        binding.layoutMemberCard.tvPayPrice.setText(String.format("¥%s", pricePaid));

        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutMemberCard.tvPayCoin.setText(String.format("(%s语贝)", coin));
    }

    /**
     * Fills the resource package panel, then builds one equity row per entry in the package's
     * equity list. Rows are titled with the Chinese ordinal of their position plus one, so the
     * first row is titled from int2chineseNum(1). Paid price and coin come from the order detail;
     * the package price comes from the package.
     */
    private void initPackageInfo(ResourcePackageEntity packageEntity) {
        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();
        binding.layoutPackageInfo.tvPayPrice.setText(String.format("¥%s", pricePaid));

        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutPackageInfo.tvPayCoin.setText(String.format("(%s语贝)", coin));

        String packagePrice = packageEntity.getPrice();
        binding.layoutPackageInfo.tvPackagePrice.setText(String.format("¥%s", packagePrice));

        com.bralatec.lib_base.extension.ImageViewExtKt.load(binding.layoutPackageInfo.ivImage, packageEntity.getCourseCover(),
                R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, true);
        binding.layoutPackageInfo.tvPackageName.setText(packageEntity.getName());
        binding.layoutPackageInfo.tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + packagePrice, 10, 0, 1));
        binding.layoutPackageInfo.tvNumber.setText(StringUtil.getCommentNum(packageEntity.getSalesCount()) + "人已购买");

        // A new layout manager and adapter are created on every call, so calling this again
        // replaces the rows rather than adding to them.
        final RecyclerView recyclerView = binding.layoutPackageInfo.rvInterests;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        final InterestsAdapter interestsAdapter = new InterestsAdapter();
        recyclerView.setAdapter(interestsAdapter);

        List<ChallengePackageEquityEntity> equityEntities = new ArrayList<>();

        // A null equity list leaves the adapter with an empty row list instead of failing.
        if (packageEntity.getEquityList() != null) {
            int index = 0;
            for (ChallengeEquityListInner item : packageEntity.getEquityList()) {
                ChallengePackageEquityEntity equityEntity = new ChallengePackageEquityEntity(String.format("权益%s", NumberUtil.int2chineseNum(index + 1)), item.getName(), item.getGained());
                // Only the first three rows get an icon here. A fourth or later entry gets no
                // setImageRes call.
                switch (index) {
                    case 0:
                        equityEntity.setImageRes(R.mipmap.ic_package_equity_v2_1);
                        break;

                    case 1:
                        equityEntity.setImageRes(R.mipmap.ic_package_equity_v2_2);
                        break;

                    case 2:
                        equityEntity.setImageRes(R.mipmap.ic_package_equity_v2_3);
                        break;
                }
                equityEntities.add(equityEntity);
                index++;
            }
        }

        // The adapter also receives the whole package. Course taps inside it open the course
        // detail page with the same arguments that order course rows use.
        interestsAdapter.setSummaryEntity(packageEntity);

        interestsAdapter.setOnCourseClickListener(new InterestsAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(String courseId) {
                RouterStudy.navigateCourseDetailPage(courseId, 11, true);
            }
        });

        // Rows are handed over last, after the summary and click listener are in place.
        interestsAdapter.setList(equityEntities);
    }

    /**
     * Fallback used when no course list is known from the intent or the order. It hides the course
     * rows and shows only the order-level totals: payable price, package price, paid price,
     * integral and coin. It then applies the mode-based visibility.
     */
    private void initUIForCourseGoodInfoWhenError() {

        binding.layoutStudyCourseInfo.groupDataErrorNotShow.setVisibility(View.GONE);

        //实付：
        TextView tvPriceAllSum = binding.layoutStudyCourseInfo.tvPriceAllSum;
        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();
        if (mCourseOrderDetailsEntity != null) {
            // The total shows the order's payable amount; the other branch would sum the course
            // list with calcTotalPrice.
            tvPriceAllSum.setText(String.format("¥%s", mCourseOrderDetailsEntity.getPricePayable()));
        } else {
            tvPriceAllSum.setText(String.format("¥%s", calcTotalPrice(mCourseEntityList)));
        }

        populatePackagedCoursePrice();

        //原价
        binding.layoutStudyCourseInfo.tvCourseOrderPrice.setText(String.format("¥%s", pricePaid));
        //积分
        binding.layoutStudyCourseInfo.tvIntegral.setText(mCourseOrderDetailsEntity.getIntegral() + "积分");
        //语贝
        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutStudyCourseInfo.tvCourseOrderCoinSum.setText(String.format("(%s语贝)", coin));

        // changeUiStepA runs last, so its mode-based visibility overrides the groups set above.
        changeUiStepA();
    }

    /**
     * Normal path when courses are known. It lists the courses, shows their summed price, the
     * discount rows and the course count, then applies the mode-based visibility.
     */
    private void initUIForCourseGoodInfo() {

        //数据已经显示正常，不用管了
        binding.layoutStudyCourseInfo.groupDataErrorNotShow.setVisibility(View.VISIBLE);

        populateOrderCourses(this, mCourseEntityList, binding.layoutStudyCourseInfo.recyclerView);

        //支付金额
        if (mCourseEntityList != null) {
            // Uses the full-width ￥ sign, and the sum comes from calcTotalPrice. For example,
            // prices 19.9 and 0.1 give "￥20.00".
            String realPriceSum = "￥" + calcTotalPrice(mCourseEntityList);
            binding.tvPayRealPrice.setText(realPriceSum);
        }

        //优惠
        handleShowDiscountUI();

        //总共 课程
        binding.tvPayCoursesSum.setText(getString(R.string.study_order_pay_course_sum, mCourseEntityList.size()));

        //UI步骤a
        changeUiStepA();
    }

    /**
     * Fills a single-course header binding with the cover, title, one-line labels, lesson count
     * and price. Static, so it touches only the context and binding passed in.
     */
    private static void populateOrderCourse(Context context, @NonNull CourseEntity courseEntity, StudyPayIncludeTopCourseInfoBinding courseInfoBinding) {

        // Asks BaseGlideRequestHelper for a resized cover URL (size argument 500). Glide then
        // loads it center-cropped, using the same placeholder image for loading and for errors.
        String ivSpec = BaseGlideRequestHelper.getResizeUrl(courseEntity.getCover(), 500);
        Glide.with(context)
                .load(ivSpec)
                .placeholder(R.mipmap.common_video_placeholder)
                .error(R.mipmap.common_video_placeholder)
                .centerCrop()
                .into(courseInfoBinding.ivBg);

        //名字
        String name = courseEntity.getName();
        courseInfoBinding.tvTitle.setText(name);

        //标签
        final List labels = courseEntity.getLabels();
        final RecyclerView labelRecyclerView = courseInfoBinding.labelRecyclerView;

        // Horizontal scrolling is switched off, so the labels stay on one fixed line that the user
        // cannot scroll.
        labelRecyclerView.setLayoutManager(new FixedLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // The spacing decoration is added only once. A binding reused for another course would
        // otherwise stack a second gap between labels on every call.
        if (labelRecyclerView.getItemDecorationCount() == 0) {
            labelRecyclerView.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 6));
        }

        // The label adapter is built after a post, so the RecyclerView has been laid out and
        // getLeft and getRight return real edges. The attach check skips the work if the view has
        // left the window in the meantime.
        labelRecyclerView.post(() -> {
            if (labelRecyclerView.isAttachedToWindow()) {
                LabelAdapterOneLine labelAdapterOneLine = new LabelAdapterOneLine(R.layout.study_adapter_label, labels);
                labelAdapterOneLine.setRvRightPos(labelRecyclerView.getRight());
                labelAdapterOneLine.setRvLeftPos(labelRecyclerView.getLeft());
                labelRecyclerView.setAdapter(labelAdapterOneLine);
            }
        });

        //课程多少节
        courseInfoBinding.studyTvCourseCount.setText(String.format(context.getString(R.string.course_hours), courseEntity.getCourseStatistic().getPeriodCount()));

        //价格
        TextView tvPrice = courseInfoBinding.tvPrice;
        String price = "￥" + String.valueOf(courseEntity.getPrice());
        SpannableString spannableString = new SpannableString(price);
        RelativeSizeSpan sizeSpan_sub = new RelativeSizeSpan(0.5f);
        // The span covers exactly one character, the leading currency sign. For "￥99.0", the sign
        // is drawn at half size and the digits keep the normal size.
        spannableString.setSpan(sizeSpan_sub, 0, price.substring(0, 1).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(spannableString);
    }

    /**
     * Binds the given courses to the RecyclerView with a new adapter on every call. A tap opens
     * that course's detail page. The list may be null, as the annotation allows.
     */
    private static void populateOrderCourses(Context context, @Nullable List<CourseEntity> courseEntity, RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        final OrderCourseEntryAdapter orderCourseEntryAdapter = new OrderCourseEntryAdapter(courseEntity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(orderCourseEntryAdapter);
        orderCourseEntryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Negative positions are ignored, and AntiShakeHelper drops taps that come too
                // quickly, so one double tap does not open two detail pages.
                if (position < 0) {
                    return;
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                // The adapter was built from CourseEntity items, so the item cast matches what was
                // passed in.
                CourseEntity entity = (CourseEntity) adapter.getItem(position);
                RouterStudy.navigateCourseDetailPage(entity.getId(), 11, true);
            }
        });
    }

    /**
     * Sets the course panel's visibility by mode. Confirm mode hides the top, integral and
     * price-total groups. The three detail modes show the price total, swap the top and integral
     * groups according to isIntegralOrder, show the lower section, and set up recommended courses
     * unless the order is a GPT or context VIP card.
     */
    private void changeUiStepA() {
        switch (mShowUiAction) {
            case SHOW_UI_ACTION_CONFIRM_ORDER:
                binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.GONE);
                binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.GONE);
                binding.layoutStudyCourseInfo.groupPriceAll.setVisibility(View.GONE);
                break;

            //支付成功
            case SHOW_UI_ACTION_DETAIL_ORDER_PAYED:
            //待支付订单
            case SHOW_UI_ACTION_DETAIL_ORDER_WAIT:
            //取消
            case SHOW_UI_ACTION_DETAIL_ORDER_CANCEL: {

                //订单信息
                binding.layoutStudyCourseInfo.groupPriceAll.setVisibility(View.VISIBLE);

                // An integral order shows the integral group instead of the top group. The same
                // swap is repeated in every layout builder below.
                if (isIntegralOrder()) {
                    binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.GONE);
                    binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.VISIBLE);
                    binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.GONE);
                }

                //更多课程
                binding.groupViewsBottom.setVisibility(View.VISIBLE);

                // GPT and context VIP card orders get no recommendations. The list and its heading
                // are hidden, and the method returns before any adapter or observer is created.
                if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity.getGptVipCard() != null || mCourseOrderDetailsEntity.getContextVipCard() != null)) {
                    binding.moreCourseRecyclerView.setVisibility(View.GONE);
                    binding.tvGoodCourse.setVisibility(View.GONE);
                    return;
                }

                // A new adapter over the shared mRecommendedCourses list; the observer below
                // updates that list in place.
                mRecommendedCourseAdapter = new CommonCourseListAdapterV2(mRecommendedCourses, 11);

                RecyclerView moreCourseRecyclerView = binding.moreCourseRecyclerView;
                moreCourseRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                moreCourseRecyclerView.setAdapter(mRecommendedCourseAdapter);
                mRecommendedCourseAdapter.setVip(UserManager.getInstance().isVip());

                //空布局
                mRecommendedCourseAdapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty);

                // The list is cleared and refilled in place, then notifyDataSetChanged runs, so
                // the list object given to the adapter is the one that changes. The heading shows
                // only when at least one course came back.
                viewModel.recommendedCoursesNotifier.observe(this, beans -> {
                    mRecommendedCourses.clear();
                    mRecommendedCourses.addAll(beans);
                    mRecommendedCourseAdapter.notifyDataSetChanged();

                    if (mRecommendedCourses != null && mRecommendedCourses.size() > 0) {
                        binding.tvGoodCourse.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvGoodCourse.setVisibility(View.GONE);
                    }
                });

                //推荐课程 拉取失败的时候
                viewModel.recommendCoursesFailureNotifier.observe(this, rootErrorInfoEntity -> binding.tvGoodCourse.setVisibility(View.GONE));
            }

            break;

            default:
                break;
        }
    }

    /**
     * Wires the controls that need no order data: copying the order number, opening the service
     * agreement page and toggling the agreement check.
     */
    private void initClick() {

        //复制 order no
        binding.layoutStudyCourseOrderInfo.tvOrderNumCopy.setOnClickListener(new OnSingleClickListener(v -> {
            // Copying does nothing until the detail has loaded, since the order number comes from
            // it.
            if (mCourseOrderDetailsEntity == null) {
                return;
            }
            copyData(mCourseOrderDetailsEntity.getOrderSn());
        }, 1000));

        binding.tvAgreement.setOnClickListener(new OnSingleClickListener(view -> {
            Bundle bundle = new Bundle();

            // Opens the shared web view route with the agreement URL and title in a Bundle.
            bundle.putString("url", getString(R.string.agree_service_url));
            bundle.putString("title", "服务协议");
            RouteCenter.navigate("/main/webview", bundle);
        }, 1000));

        binding.cbAgree.setOnClickListener(new OnSingleClickListener(view -> {
            // setAgree flips the stored flag and the check icon together, so the pay handlers read
            // the same state the user sees.
            setAgree(!isAgree);
        }, 1000));
    }

    /**
     * Keeps isAgree and the checkbox image in step. isAgree is the only gate the pay buttons check
     * before calling payEngine.
     */
    private void setAgree(boolean isAgree) {
        this.isAgree = isAgree;

        if (!isAgree) {
            binding.cbAgree.setImageResource(R.drawable.icon_nochecked);
        } else {
            binding.cbAgree.setImageResource(R.drawable.icon_check);
        }
    }

    /**
     * Scrolls so the bottom edge of the agreement row lines up with the bottom of the scroll view,
     * then shakes the row. For example, a row at top 1200 with height 80, in a scroll view 900
     * high, gives a target y of 1200 + 80 - 900 = 380.
     */
    private void showTips() {
        binding.nestedScrollview.smoothScrollTo(0, binding.llAgreement.getTop() + binding.llAgreement.getHeight() - binding.nestedScrollview.getHeight());

        // The scroll happens on every tap, but a shake that is already running is not restarted.
        // The flag clears when that shake ends.
        if (mIsShowTermsTipsAnimation) {
            return;
        }

        mIsShowTermsTipsAnimation = true;
        View view = binding.llAgreement;
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsShowTermsTipsAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(shake);
    }

    /**
     * Maps courses to their ids, keeping list order. The list must not be null, because the
     * for-each would throw; extractOrderCourseIds checks for null before calling.
     */
    public static List<String> coursesToIds(List<CourseEntity> coursesIns) {
        //课程
        List<String> courseIds = new ArrayList<>();
        for (CourseEntity courseEntity : coursesIns) {
            courseIds.add(courseEntity.getId());
        }

        return courseIds;
    }

    /**
     * Prefers the loaded order's own course list and falls back to the intent list. Returns null
     * only when both are missing.
     */
    private List<CourseEntity> extractOrderCourses() {
        List<CourseEntity> coursesIns = mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getCourses() != null
                ? mCourseOrderDetailsEntity.getCourses()
                : mCourseEntityList;

        return coursesIns;
    }

    /**
     * Never returns null. With no course list at all it returns the immutable empty list, which
     * then goes to wallet pay and to the payment-finish events.
     */
    private List<String> extractOrderCourseIds() {
        List<CourseEntity> origin = extractOrderCourses();
        if (origin == null) return Collections.emptyList();

        return coursesToIds(origin);
    }

    /**
     * Registers every view-model observer. The detail observer drives the whole screen. The
     * recharge observers form the top-up chain: walletRechargeOrderSuccess, then
     * rechargeMetadataSuccess, then the payment SDK, then walletRechargeConfirmSuccess, then
     * courseOrderWalletPay, whose result arrives in courseOrderPaySuccess or courseOrderPayFail.
     */
    private void initObserver() {
        viewModel.courseOrderDetailSuccess.observe(this, courseOrderEntity -> {
            showPageContent();

            // The detail is stored before anything else runs, because switchLayoutVisibility, the
            // coin UI and beginTimeEngine all read this field.
            this.mCourseOrderDetailsEntity = courseOrderEntity;

            // Courses from the intent win; the order's own list is used only when none were passed
            // in.
            if (mCourseEntityList == null) {
                mCourseEntityList = courseOrderEntity.getCourses();
            }

            binding.challengeGoldCountDownLayout.setChallengeGold(courseOrderEntity.getChallengeAmount());

            switchLayoutVisibility();

            // Parses the payable price as a float for the coupon lookup; an empty or malformed
            // price becomes 0.
            getAvailableCouponsEngine();

            //订单支付语贝
            String orderPayGold = courseOrderEntity.getCoin();
            // A null, empty or malformed coin string counts as 0 through getFloatByString. With 0,
            // changeUIForDeficiency takes its no-payment branch and payEngine always pays from the
            // wallet.
            float orderPayGoldFloat = getFloatByString(orderPayGold);

            //订单相关个人账号语贝
            float accountGoldNumFloat = courseOrderEntity.getWallet() == null ? 0 : courseOrderEntity.getWallet().getCoin();

            //钱包 语贝数量
            changeUIForPayGoldSum(accountGoldNumFloat);
            //钱包需要支付的数量
            if (!TextUtils.isEmpty(orderPayGold)) {
                // Shows the raw coin string rather than the parsed float, so the server's
                // formatting is kept; empty becomes "0".
                binding.tvPayGoldSum.setText(orderPayGold);
            } else {
                binding.tvPayGoldSum.setText("0");
            }

            //是否显示支付，还是充值
            //费用不足的时候
            changeUIForDeficiency(orderPayGoldFloat, accountGoldNumFloat);

            //支付
            binding.tvPay.setOnClickListener(new OnSingleClickListener(view -> {
                if (isAgree) {
                    payEngine(orderPayGoldFloat, accountGoldNumFloat, courseOrderEntity);
                } else {
                    showTips();
                }
            }, 1000));

            binding.tvPayOrder.setOnClickListener(new OnSingleClickListener(view -> {
                if (isAgree) {
                    payEngine(orderPayGoldFloat, accountGoldNumFloat, courseOrderEntity);
                } else {
                    showTips();
                }
            }, 1000));

            // mCourseEntityList can only still be null here if neither the intent nor the order
            // supplied courses.
            if (mCourseEntityList == null) {
                initUIForCourseGoodInfoWhenError();
            } else {
                initUIForCourseGoodInfo();
            }

            //开始时间的功能
            beginTimeEngine();

        });

        // On failure the error page is shown, and the wallet fields are reset to zero so no
        // earlier balance stays on screen.
        viewModel.courseOrderDetailFail.observe(this, rootErrorInfoEntity -> {
            ToastUtil.showCenter("订单获取失败，请检查网络");
            showPageError(null, null);

            //钱包 语贝数量
            changeUIForPayGoldSum(0f);
            //钱包需要支付的数量
            binding.tvPayGoldSum.setText("0");
        });

        // After a delete, listeners on _order_status_change get true and this screen closes.
        viewModel.deleteCourseOrderSuccess.observe(this, courseOrderEntity -> {
            ToastUtil.showCenter("删除订单成功");
            LiveEventBus.get("_order_status_change", Boolean.class).post(true);
            finish();
        });

        viewModel.deleteCourseOrderFail.observe(this, rootErrorInfoEntity -> {
            ToastUtil.showCenter("删除订单失败，请检查一下网络");
        });

        // Stores the recharge order id for the later confirm call, then asks for payment metadata
        // for the channel saved by postRechargeOrder.
        viewModel.walletRechargeOrderSuccess.observe(this, rechargeOrderEntity -> {
            mCheckedCoinOrderId = rechargeOrderEntity.getIdString();
            viewModel.getRechargeMetadata(rechargeOrderEntity.getIdString(), mCourseOrderId, mCheckedCoinOrderPayWay);
        });

        viewModel.rechargeMetadataSuccess.observe(this, beans -> {
            // A null payload stops here with a network toast.
            if (beans == null) {
                ToastUtil.showCenter("网络不给力，请检查网络连接");
                return;
            }

            if (mCheckedCoinOrderPayWay == 2) {
                // Missing or empty Alipay data shows the same toast. beginTimeEngine then restarts
                // the countdown that cancelTimer stopped when the channel was picked.
                if (beans.getAlipay() == null) {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                    beginTimeEngine();
                    return;
                }

                String payInfoStr = beans.getAlipay().getOrderStr();
                if (TextUtils.isEmpty(payInfoStr)) {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                    beginTimeEngine();
                    return;
                }

                AliPayTools aliPayTools = new AliPayTools();
                // On success only the recharge is confirmed. The order itself is paid later, when
                // walletRechargeConfirmSuccess fires.
                aliPayTools.aliPay(OrderDetailActivity.this, payInfoStr, new OnPayResultListener() {
                    @Override
                    public void onCallback(boolean isSuccess, int result, String tips) {
                        //充值ali支付
                        if (isSuccess) {
                            // Confirming needs a recharge order id and one of the two known
                            // channels; otherwise the success result is dropped here.
                            if (!TextUtils.isEmpty(mCheckedCoinOrderId) && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)) {
                                viewModel.walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
                            }
                            return;
                        }
                        // Result 6001 only shows a toast and leaves the user on this screen. Every
                        // other code, listed or not, opens the failure result screen. Every
                        // failure then reaches beginTimeEngine, which restarts the countdown.
                        switch (result) {
                            case 4000:
                            case 5000:
                            case 6004:
                            case 8000:
                                gotoPayResultAc(false);
                                break;

                            case 6001:
                                ToastUtil.showCenter("支付未完成，请重新发起支付");
                                break;

                            case 6002:
                                gotoPayResultAc(false);
                                break;

                            default:
                                gotoPayResultAc(false);
                                break;
                        }

                        beginTimeEngine();
                    }
                });
            } else if (mCheckedCoinOrderPayWay == 1) {
                // Missing WeChat data or an empty prepay id shows the network toast and restarts
                // the countdown, the same as the Alipay checks.
                if (beans.getWechat() == null) {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                    beginTimeEngine();
                    return;
                }

                if (TextUtils.isEmpty(beans.getWechat().getPrepayid())) {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                    beginTimeEngine();
                    return;
                }

                // Both flags are set before the SDK call. If the user returns before any SDK
                // result arrives, onResume uses them to send the recharge confirmation.
                mUserEnterWechatPayStep = true;
                mUserEnterWechatPayEndUnReceiveMessage = true;
                WechatPayTool wechatPayTool = new WechatPayTool();
                // Any callback clears the pending flag first, so onResume will not send a second
                // confirm after this one.
                wechatPayTool.wechatPayApp(OrderDetailActivity.this, beans.getWechat(), (isSuccess, result, tips) -> {
                    //充值微信支付
                    mUserEnterWechatPayEndUnReceiveMessage = false;
                    if (isSuccess) {
                        if (!TextUtils.isEmpty(mCheckedCoinOrderId) && (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1)) {
                            viewModel.walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
                        }
                    } else {
                        // Results 1 and 4 only show a toast. All other failure results open the
                        // failure result screen, and the countdown restarts afterwards in every
                        // failure case.
                        switch (result) {
                            case 1:
                                ToastUtil.showCenter("您未安装微信或微信版本过低");
                                break;

                            case 2:
                                gotoPayResultAc(false);
                                break;

                            case 3:
                                gotoPayResultAc(false);
                                break;

                            case 4:
                                ToastUtil.showCenter("支付未完成，请重新发起支付");
                                break;

                            case 5:
                                gotoPayResultAc(false);
                                break;

                            default:
                                gotoPayResultAc(false);
                                break;
                        }

                        beginTimeEngine();
                    }
                });
            }
        });

        // After the recharge is confirmed, the order is paid from the wallet with the same course
        // ids used for a direct wallet payment.
        viewModel.walletRechargeConfirmSuccess.observe(this, meGoldAddOrPay -> {
            viewModel.courseOrderWalletPay(mCourseOrderId, extractOrderCourseIds());
        });

        viewModel.walletRechargeConfirmFail.observe(this, rootErrorInfoEntity -> {
            // A failed recharge confirm goes straight to the failure result screen without paying
            // the order.
            gotoPayResultAc(false);
        });

        // The delivered value is passed on as the order detail for the success result screen.
        viewModel.courseOrderPaySuccess.observe(this, aBoolean -> {
            if (mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getOrderType() != 6 &&
                    mCourseOrderDetailsEntity.getResourcePackage() != null) {

            }

            gotoPayResultAc(true, aBoolean);
        });

        viewModel.courseOrderPayFail.observe(this, rootErrorInfoEntity -> {
            // Failures are checked in this order. A message containing 已存在小店 on an order of type 6
            // or with a package opens a dialog whose two buttons both go to a main-screen tab. A
            // repeat-confirm error goes to the success path. Business errors 7122 or 7005 with a
            // message show it, then the failure screen. Other order business errors with a message
            // go to handlePayResultFailure. Anything else shows the generic error and the failure
            // screen.
            if (mCourseOrderDetailsEntity != null &&
                    (mCourseOrderDetailsEntity.getOrderType() == 6 || mCourseOrderDetailsEntity.getResourcePackage() != null) &&
                    !TextUtils.isEmpty(rootErrorInfoEntity.getMsg()) &&
                    rootErrorInfoEntity.getMsg().contains("已存在小店")) {

                ConfirmDialog.newInstance("温馨提示", rootErrorInfoEntity.getMsg(), getString(R.string.confirm_en), getString(R.string.confirm_cn),
                        null, null, new ConfirmDialog.OnYesOrNoClickListener() {

                    @Override
                    public void cancel() {
                        //跳转页面至我的带货
                        RouterMain.navigateMainScreenForTab(false, 3, 33);
                    }

                    @Override
                    public void confirm() {
                        //跳转页面至我的带货
                        RouterMain.navigateMainScreenForTab(false, 3, 33);
                    }
                }).show(getSupportFragmentManager(), "YesOrNoDialog");
            } else if (BusinessExceptionCodes.isOrderRepeatConfirmException(rootErrorInfoEntity)) {
                // BusinessExceptionCodes classifies this error as a repeat confirm, and it is
                // routed to the success path with no order detail.
                gotoPayResultAc(true);
            } else if (ErrorHandler.isInterestedBusinessError(rootErrorInfoEntity, 7122, 7005)
                    && !TextUtils.isEmpty(rootErrorInfoEntity.getMsg())) {

                ConfirmDialog.newInstance("温馨提示", rootErrorInfoEntity.getMsg(), getString(R.string.confirm_en), getString(R.string.confirm_cn),
                        null, null, new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void cancel() {
                        gotoPayResultAc(false);
                    }

                    @Override
                    public void confirm() {
                        gotoPayResultAc(false);
                    }
                }).show(getSupportFragmentManager(), "YesOrNoDialog");
            } else if (rootErrorInfoEntity.isBusinessCodeError()
                    && BusinessExceptionCodes.isOrderException(rootErrorInfoEntity)
                    && !TextUtils.isEmpty(rootErrorInfoEntity.getMsg())) {
                handlePayResultFailure(rootErrorInfoEntity.getCode(), rootErrorInfoEntity.getMessage());
            } else {
                ErrorHandler.showErrorMessage(rootErrorInfoEntity);
                gotoPayResultAc(false);
            }
        });
    }

    /**
     * Visitors are sent to login instead of paying. If the wallet balance covers the coin price
     * (an equal amount counts as covered), the order is paid from the wallet at once. Otherwise
     * the V2 picker opens with both amounts. For example, a need of 10 with a balance of 10 pays
     * directly, while 10.5 against 10 opens the picker.
     */
    private void payEngine(float orderPayGoldFloat, float accountGoldNumFloat, OrderDetailEntity courseOrderEntity) {
        if (UserProfileUtils.isVisitor()) {
            RouteCenter.navigate("/login/login");
            return;
        }

        if (orderPayGoldFloat <= accountGoldNumFloat) {
            //支付语贝
            viewModel.courseOrderWalletPay(mCourseOrderId, extractOrderCourseIds());
        } else {
            //语贝充值及 其他方式支付
            showPaymentPickerV2(String.valueOf(orderPayGoldFloat), String.valueOf(accountGoldNumFloat));
        }
    }

    /**
     * Opens the failure screen and finishes at once, without the 200 ms delay used by
     * gotoPayResultAc. Order types 8 and 10 go to the card result route; other types get the
     * course failure screen with the server code and message. The payment-finish event is posted
     * before finishing. Types 7 and 10 then refresh the user, and type 8 posts the GPT card event.
     */
    private void handlePayResultFailure(int code, String message) {
        if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity.getOrderType() == 8
                || mCourseOrderDetailsEntity.getOrderType() == 10)) {
            gotoCardPayResult(mCourseOrderId);
        } else {
            startActivity(CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this, mCourseOrderId, code, message));
        }
        LiveEventBus.get("order_payment_finish").post(extractOrderCourseIds());
        finish();

        if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity.getOrderType() == 7
                || mCourseOrderDetailsEntity.getOrderType() == 10)) {
            refreshAndNotifyUserVip(mCourseOrderDetailsEntity.getOrderType());
        }

        if (mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getOrderType() == 8) {
            LiveEventBus.get("gpt_vip_card_order_payment_finish").post("");
        }
    }

    /**
     * Shorthand that passes no order detail to the success screen.
     */
    private void gotoPayResultAc(boolean isSuc) {
        gotoPayResultAc(isSuc, null);
    }

    /**
     * Chooses the result screen by order type, as handlePayResultFailure does. A successful
     * payment with a coupon id also sends the coupon event. Posting the events, finishing the
     * activity and refreshing the VIP state all wait 200 ms on the main looper.
     */
    private void gotoPayResultAc(boolean isSuc, OrderDetailEntity orderDetailEntity) {

        if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity.getOrderType() == 8
                || mCourseOrderDetailsEntity.getOrderType() == 10)) {
            gotoCardPayResult(mCourseOrderId);
        } else {
            Intent launchIntent;
            if (isSuc) {
                // On success the ids come only from the loaded order, not from the intent list
                // that extractOrderCourseIds may fall back to.
                ArrayList<String> courseIds = new ArrayList<>();
                if (mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getCourses() != null) {
                    for (CourseEntity courseEntity : mCourseOrderDetailsEntity.getCourses()) {
                        courseIds.add(courseEntity.getId());
                    }
                }
                launchIntent = CoursesPayResultActivityV2.getLaunchIntentForPaymentSuccess(this, mCourseOrderId, orderDetailEntity, courseIds);
            } else {
                // -1 and null mark a failure that carries no server code or message.
                launchIntent = CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this, mCourseOrderId, -1, null);
            }
            startActivity(launchIntent);
        }

        if (isSuc && mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getCouponId() != null) {
            CouponHelper.notifyCouponEvent(mCourseOrderDetailsEntity.getCouponId(), 1);
        }

        // After 200 ms: post payment-finish with the course ids, post _order_status_change,
        // finish, and refresh the user for order types 7 and 10. The VIP refresh reads the field
        // after finish, which does not clear it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                LiveEventBus.get("order_payment_finish").post(extractOrderCourseIds());
                LiveEventBus.get("_order_status_change", Boolean.class).post(true);
                finish();

                if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity.getOrderType() == 7
                        || mCourseOrderDetailsEntity.getOrderType() == 10)) {
                    refreshAndNotifyUserVip(mCourseOrderDetailsEntity.getOrderType());
                }
            }
        }, 200);
    }

    /**
     * Navigates by route with the order id under arg_id. The parameter hides the field of the same
     * name, so the value passed in is the one used.
     */
    private void gotoCardPayResult(String mCourseOrderId) {
        Bundle bundle = new Bundle();
        bundle.putString("arg_id", mCourseOrderId);
        RouteCenter.navigate("/study/order/pay-result-card", bundle);
    }

    /**
     * Fetches the user profile, with 3000L passed to fetchUser. It posts the VIP-card event for
     * type 7 or the context-VIP event for type 10 whether the fetch succeeds or fails, so those
     * listeners are told either way. Other types post nothing.
     */
    private void refreshAndNotifyUserVip(int orderType) {
        UserManager.getInstance().fetchUser(new UserManager.UserProfileLoaderListener() {
            @Override
            public void onUserProfileLoadedOrUpdated(UserProfileWrapperEntity userProfile, boolean loadedFromCache, Long cacheUserUpdatedAt) {
                if (orderType == 7) {
                    LiveEventBus.get("vip_card_order_payment_finish").post("");
                } else if (orderType == 10) {
                    LiveEventBus.get("context_vip_card_order_payment_finish").post("");
                }
            }

            @Override
            public void onUserProfileLoadedOrUpdatedError(BusinessErrorException businessThrowable, UserProfileWrapperEntity cachedUser, Long cacheUserUpdatedAt) {
                if (orderType == 7) {
                    LiveEventBus.get("vip_card_order_payment_finish").post("");
                } else if (orderType == 10) {
                    LiveEventBus.get("context_vip_card_order_payment_finish").post("");
                }
            }

            @Override
            public boolean isOneShot(boolean isForceNetworkUsed) {
                return true;
            }

            @Override
            public boolean isOneShotOnDisposed() {
                return true;
            }
        }, 3000L);
    }

    //开始时间功能
    private void beginTimeEngine() {

        // Shows the countdown text while the activity is live. It then compares the order's expiry
        // with TimeSyncHelper's adjusted clock and builds the layout for the current mode. Waiting
        // and confirm orders already past expiry go straight to the time-over layout; otherwise
        // the timer gets the remaining time, e.g. an expiry of 1,000,000 with now at 940,000
        // starts a 60,000 ms countdown.
        if (isUiActive()) {
            binding.tvPayCountDownTimer.setVisibility(View.VISIBLE);
        }

        // Requires a loaded detail. Every caller runs after the detail observer has stored one.
        long deadLineTime = mCourseOrderDetailsEntity.getExpireTime();
        long currentTime = TimeSyncHelper.INSTANCE.getAdjustCurrentTime();

        switch (mShowUiAction) {
            case SHOW_UI_ACTION_DETAIL_ORDER_PAYED: {
                showPayOrderPayedUIAndEngine();
            }
            break;

            case SHOW_UI_ACTION_DETAIL_ORDER_WAIT:
                // In waiting mode the waiting layout is built in both cases. After expiry,
                // showUiWhenTimeOver then switches it to the expired layout.
                if (deadLineTime <= currentTime) {
                    showPayOrderAgainUIAndEngineWhenTimeCountDown();
                    showUiWhenTimeOver();
                } else {
                    startTimer(deadLineTime - currentTime);
                    showPayOrderAgainUIAndEngineWhenTimeCountDown();
                }
                break;

            case SHOW_UI_ACTION_DETAIL_ORDER_CANCEL:
                showPayOrderCancelUIAndEngine();
                break;

            case SHOW_UI_ACTION_CONFIRM_ORDER:
                if (deadLineTime <= currentTime) {
                    showUiWhenTimeOver();
                } else {
                    startTimer(deadLineTime - currentTime);
                }
                break;

            default:
                break;
        }
    }

    //当支付语贝不足的时候,改变UI
    private void changeUIForDeficiency(float payGoldNeed, float payGoldAccountAlreadyPay) {

        // An order that costs no coin shows the plain pay button with the guideline at 0.65,
        // whatever the balance.
        if (payGoldNeed == 0) {
            binding.tvWalletTip.setVisibility(View.GONE);
            binding.tvPayNeedRechargeContent.setVisibility(View.GONE);

            binding.guideline.setGuidelinePercent(0.65f);
            binding.tvPay.setText(getString(R.string.study_order_pay));
            return;
        }

        // When the need exceeds the balance, the tip and recharge line appear, the guideline moves
        // to 0.5, and the shortfall is formatted into the text. For example, a need of 30 with a
        // balance of 12.5 inserts "17.5".
        if (payGoldNeed > payGoldAccountAlreadyPay) {
            binding.tvWalletTip.setVisibility(View.VISIBLE);
            binding.tvPayNeedRechargeContent.setVisibility(View.VISIBLE);

            binding.guideline.setGuidelinePercent(0.5f);
            binding.tvPay.setText(getString(R.string.study_order_sure_pay));
            String content = getString(R.string.study_order_wallet_need_recharge, String.valueOf(payGoldNeed - payGoldAccountAlreadyPay));
            // LinkMovementMethod is set so the clickable span created below receives taps, and the
            // highlight colour is the one shown while it is pressed.
            binding.tvPayNeedRechargeContent.setMovementMethod(LinkMovementMethod.getInstance());
            binding.tvPayNeedRechargeContent.setHighlightColor(getContext().getResources().getColor(R.color.textColorHint));
            // The coloured range is found by characters: it starts just after the first 值 and ends
            // before the first 语 in the formatted string. The resource text must therefore contain
            // both, in that order.
            int start = content.indexOf("值") + 1;
            int end = content.indexOf("语");
            CharSequence textSpannableString = SpanUtil.createClickableSpanText(
                    content, start, end,
                    ContextCompat.getColor(this, R.color.like_color),
                    new ViewSpanClickCallback() {
                        @Override
                        public void onSpanClick(View view, int position) {
                        }
                    }
            );
            binding.tvPayNeedRechargeContent.setText(textSpannableString);
        } else {
            binding.tvWalletTip.setVisibility(View.GONE);
            binding.tvPayNeedRechargeContent.setVisibility(View.GONE);

            binding.guideline.setGuidelinePercent(0.65f);
            binding.tvPay.setText(getString(R.string.study_order_pay));
        }

    }

    //当支付语贝足的时候,改变UI
    private void changeUIForPayGoldSum(float payGoldAccountAlreadyPay) {
        // Formats the balance into study_order_wallet_sum and colours the part of the text equal
        // to str. A zero or negative balance shows as "0". For example, a balance of 12.5 gives
        // str "12.5", and that substring is coloured.
        String str = "0";
        String resultStr = "";
        if (payGoldAccountAlreadyPay <= 0) {
            resultStr = getContext().getString(R.string.study_order_wallet_sum, "0");
        } else {
            resultStr = getContext().getString(R.string.study_order_wallet_sum, String.valueOf(payGoldAccountAlreadyPay));
            str = "" + payGoldAccountAlreadyPay;
        }

        CharSequence textSpannableString = SpanUtil.createClickableSpanText(
                resultStr, str,
                getContext().getString(R.string.colorFF7385),
                new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View view, int position) {
                    }
                }
        );

        binding.tvWalletSum.setText(textSpannableString);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      定时器     ///////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private MyCountDownTimer mTimer;//倒计时计时器
    private boolean mTimerCancelled;//计时器是否被取消了
    /**
     * Milliseconds left on the countdown as of the last tick while the activity was live.
     * showPaymentPickerV2 passes this to the picker.
     */
    private long mExpireTimeCountSown;

    /**
     * Stops and drops the pay countdown. Called when a recharge channel is picked and in
     * onDestroy; beginTimeEngine starts a new timer if a later payment step fails.
     */
    private void cancelTimer() {
        mTimerCancelled = true;

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Stops and drops the timer like cancelTimer, but leaves mTimerCancelled unchanged.
     */
    private void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Starts a countdown of sort ms with a 1000 ms interval in the timer text, using the
     * study_order_pay_count_down_timer format. It also starts the challenge-gold and refund-tip
     * layouts with one extra second, e.g. sort 60,000 gives those layouts 61,000.
     */
    private void startTimer(long sort) {
        TextView tvTimer = binding.tvPayCountDownTimer;
        tvTimer.setVisibility(View.VISIBLE);
        String format = getString(R.string.study_order_pay_count_down_timer);
        mTimer = new TimerImpl(sort, 1000, tvTimer, format, "", "");
        mTimer.start();

        binding.challengeGoldCountDownLayout.start(sort + 1000);
        binding.refundTipsLayout.start(sort + 1000);
    }

    /**
     * Reached from beginTimeEngine for orders already expired and from TimerImpl.onFinish. Does
     * nothing once the activity is finishing. Otherwise it switches confirm or waiting mode to the
     * expired layout, and it posts _order_status_change in every mode.
     */
    private void showUiWhenTimeOver() {
        if (!isUiActive()) {
            return;
        }

        switch (mShowUiAction) {
            case SHOW_UI_ACTION_CONFIRM_ORDER:
                showPayOrderTimeOutUIAndEngine();
                break;

            case SHOW_UI_ACTION_DETAIL_ORDER_WAIT:
                showPayOrderAgainUIAndEngineWhenTimeCountDownOver();
                break;
        }

        LiveEventBus.get("_order_status_change", Boolean.class).post(true);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      其他     ///////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private String calcTotalPrice(List<CourseEntity> courseEntityList) {
        // A null list gives an empty string, which callers print after the currency sign.
        if (courseEntityList == null) {
            return "";
        }

        BigDecimal totalPrice = new BigDecimal("0");
        for (CourseEntity tmpBean : courseEntityList) {
            // Each price goes through String.valueOf into BigDecimal, so the sum is exact on the
            // decimal text before rounding.
            BigDecimal price = new BigDecimal(String.valueOf(tmpBean.getPrice()));

            totalPrice = totalPrice.add(price);
        }

        // Rounds half-up to two places, so a single price of 9.995 gives "10.00" and 5 gives
        // "5.00".
        totalPrice = totalPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
        return totalPrice.toString();
    }

    /**
     * Layout for an expired order in confirm mode. It hides the countdown, recommendations, normal
     * bottom bar, pay and cancel buttons, and the challenge and refund layouts, and shows the
     * order info and the delete button. It then fills the price block and wires the service and
     * delete taps.
     */
    private void showPayOrderTimeOutUIAndEngine() {

        //倒计时
        binding.tvPayCountDownTimer.setVisibility(View.GONE);

        //更多课程
        binding.groupViewsBottom.setVisibility(View.GONE);

        //底部按钮
        binding.clBottomNormal.setVisibility(View.GONE);

        //订单信息
        binding.layoutStudyCourseInfo.groupPriceAll.setVisibility(View.VISIBLE);

        if (isIntegralOrder()) {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.GONE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.VISIBLE);
        } else {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.GONE);
        }

        binding.layoutStudyCourseOrderInfo.root.setVisibility(View.VISIBLE);

        //操纵按钮
        binding.clBottom.setVisibility(View.VISIBLE);
        binding.tvPayOrder.setVisibility(View.GONE);

        //语境课程挑战金
        binding.challengeGoldCountDownLayout.setVisibility(View.GONE);

        //弹性带货
        binding.refundTipsLayout.setVisibility(View.GONE);

        //取消按钮
        binding.tvCancelOrder.setVisibility(View.GONE);

        //删除按钮
        binding.tvDeleteOrder.setVisibility(View.VISIBLE);

        //更多课程
        binding.tvGoodCourse.setVisibility(View.GONE);

        TextView tvPriceAllSum = binding.layoutStudyCourseInfo.tvPriceAllSum;
        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();

        if (mCourseOrderDetailsEntity != null) {
            tvPriceAllSum.setText(String.format("¥%s", mCourseOrderDetailsEntity.getPricePayable()));
        } else {
            tvPriceAllSum.setText(String.format("¥%s", calcTotalPrice(mCourseEntityList)));
        }

        populatePackagedCoursePrice();

        //原价
        binding.layoutStudyCourseInfo.tvCourseOrderPrice.setText(String.format("¥%s", pricePaid));
        //积分
        binding.layoutStudyCourseInfo.tvIntegral.setText(mCourseOrderDetailsEntity.getIntegral() + "积分");
        //语贝
        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutStudyCourseInfo.tvCourseOrderCoinSum.setText(String.format("(%s语贝)", coin));

        //订单信息
        binding.layoutStudyCourseOrderInfo.tvOrderNumContent.setText(mCourseOrderDetailsEntity.getOrderSn());

        //未支付
        if (mCourseOrderDetailsEntity.getOrderStatus() != 1) {

            hideOrShowUiWhenCheckPaySuccess(false);
        } else {

            hideOrShowUiWhenCheckPaySuccess(false);

            binding.layoutStudyCourseOrderInfo.tvOrderStateContent.setText(getResString(R.string.study_mine_order_state_cancel));//已取消
            //支付金额的title
            binding.layoutStudyCourseInfo.tvRealPriceAllTitle.setText(getResString(R.string.study_order_real_price_title));
            //订单信息部分
            //时间
            String createTimeStr = DateUtil.getDateStr(mCourseOrderDetailsEntity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            binding.layoutStudyCourseOrderInfo.tvOrderCreateTimeContent.setText(createTimeStr);
        }

        //客服
        binding.llService.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            copyData(mCourseOrderDetailsEntity.getOrderSn());
            CustomerServiceHelper.fetchCustomerAndChat(this, getSupportFragmentManager());
        }, 1000));

        //删除
        binding.tvDeleteOrder.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            // Delete asks for confirmation first. Confirm sends the delete request, and
            // deleteCourseOrderSuccess then closes the screen.
            ConfirmDialog.newInstance("", getResString(R.string.study_mine_order_delete_confirm), "Ok", "Cancel",
                    new ConfirmDialog.OnYesOrNoClickListener() {

                        @Override
                        public void confirm() {
                            viewModel.deleteCourseOrder(mCourseOrderDetailsEntity.getId(), "想删除");
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(), "confirmDialog");
        }, 1000));
    }

    /**
     * Layout for a waiting order that still has time. It shows the countdown, recommendations, and
     * the pay and cancel buttons, hides delete, and fills the price and order info. It also wires
     * the service, delete and cancel taps, plus the cancel-success observer.
     */
    private void showPayOrderAgainUIAndEngineWhenTimeCountDown() {

        //倒计时
        binding.tvPayCountDownTimer.setVisibility(View.VISIBLE);

        //更多课程
        binding.groupViewsBottom.setVisibility(View.VISIBLE);

        //底部按钮
        binding.clBottomNormal.setVisibility(View.GONE);

        //订单信息
        binding.layoutStudyCourseInfo.groupPriceAll.setVisibility(View.VISIBLE);

        if (isIntegralOrder()) {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.GONE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.VISIBLE);
        } else {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.GONE);
        }

        binding.layoutStudyCourseOrderInfo.root.setVisibility(View.VISIBLE);

        //操纵按钮
        binding.clBottom.setVisibility(View.VISIBLE);
        binding.tvPayOrder.setVisibility(View.VISIBLE);

        //语境课程挑战金
        String refundTips = null;
        boolean isAvailforRefundLesson = false;
        // Refund tips apply only to a single-course order whose course is refundable. Any other
        // order shows the challenge-gold layout only when its challenge amount is above 0.
        if (mCourseEntityList != null && mCourseEntityList.size() == 1) {
            isAvailforRefundLesson = mCourseEntityList.get(0).isRefundFee();
            refundTips = mCourseEntityList.get(0).getRefundFeeImage();
        }

        if (isAvailforRefundLesson) {
            binding.challengeGoldCountDownLayout.setVisibility(View.GONE);
            binding.refundTipsLayout.setVisibility(View.VISIBLE);
            binding.refundTipsLayout.setRefundImageUrl(refundTips);
        } else {
            if (mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getChallengeAmount() > 0) {
                binding.challengeGoldCountDownLayout.setChallengeGold(mCourseOrderDetailsEntity.getChallengeAmount());
                binding.challengeGoldCountDownLayout.setVisibility(View.VISIBLE);
            } else {
                binding.challengeGoldCountDownLayout.setVisibility(View.GONE);
            }
        }

        //取消按钮
        binding.tvCancelOrder.setVisibility(View.VISIBLE);

        //删除按钮
        binding.tvDeleteOrder.setVisibility(View.GONE);

        //更多课程
        populateGoodCourseVisibility();

        TextView tvPriceAllSum = binding.layoutStudyCourseInfo.tvPriceAllSum;
        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();

        if (mCourseOrderDetailsEntity != null) {
            tvPriceAllSum.setText(String.format("¥%s", mCourseOrderDetailsEntity.getPricePayable()));
        } else {
            tvPriceAllSum.setText(String.format("¥%s", calcTotalPrice(mCourseEntityList)));
        }

        populatePackagedCoursePrice();

        //原价
        binding.layoutStudyCourseInfo.tvCourseOrderPrice.setText(String.format("¥%s", pricePaid));
        //积分
        binding.layoutStudyCourseInfo.tvIntegral.setText(mCourseOrderDetailsEntity.getIntegral() + "积分");
        //语贝
        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutStudyCourseInfo.tvCourseOrderCoinSum.setText(String.format("(%s语贝)", coin));

        //订单信息
        binding.layoutStudyCourseOrderInfo.tvOrderNumContent.setText(mCourseOrderDetailsEntity.getOrderSn());

        //未支付
        if (mCourseOrderDetailsEntity.getOrderStatus() != 1) {
            hideOrShowUiWhenCheckPaySuccess(false);
        } else {

            hideOrShowUiWhenCheckPaySuccess(false);

            binding.layoutStudyCourseOrderInfo.tvOrderStateContent.setText(getResString(R.string.study_mine_order_state_wait));//待支付
            //支付金额的title
            binding.layoutStudyCourseInfo.tvRealPriceAllTitle.setText(getResString(R.string.study_order_real_price_title));
            //订单信息部分
            //时间
            String createTimeStr = DateUtil.getDateStr(mCourseOrderDetailsEntity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            binding.layoutStudyCourseOrderInfo.tvOrderCreateTimeContent.setText(createTimeStr);
        }

        //客服
        binding.llService.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            copyData(mCourseOrderDetailsEntity.getOrderSn());
            CustomerServiceHelper.fetchCustomerAndChat(this, getSupportFragmentManager());
        }, 1000));

        //删除
        binding.tvDeleteOrder.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            ConfirmDialog.newInstance("", getResString(R.string.study_mine_order_delete_confirm), "Ok", "Cancel",
                    new ConfirmDialog.OnYesOrNoClickListener() {

                        @Override
                        public void confirm() {
                            viewModel.deleteCourseOrder(mCourseOrderDetailsEntity.getId(), "想删除");
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(), "confirmDialog");
        }, 1000));

        //取消
        binding.tvCancelOrder.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            ConfirmDialog.newInstance("", getResString(R.string.study_mine_order_delete_confirm), "Ok", "Cancel",
                    new ConfirmDialog.OnYesOrNoClickListener() {

                        @Override
                        public void confirm() {
                            // Cancel sends the cancel request. On success the layout switches to
                            // the cancelled view without reloading the order.
                            viewModel.cancelCourseOrder(mCourseOrderDetailsEntity.getId(), "想取消");
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(), "confirmDialog");
        }, 1000));

        //取消订单
        viewModel.cancelCourseOrderSuccess.removeObservers(this);
        viewModel.cancelCourseOrderSuccess.observe(this, courseOrderEntity -> {
            ToastUtil.showCenter("取消订单成功");
            LiveEventBus.get("_order_status_change", Boolean.class).post(true);
            showPayOrderAgainUIAndEngineWhenTimeCountDownOver();
        });
    }

    /**
     * Layout for a waiting order whose time ran out or that was just cancelled. It hides the
     * countdown, pay and cancel buttons, shows delete, and labels the state cancelled. It sets no
     * click listeners, so the ones from the previous layout stay in place.
     */
    private void showPayOrderAgainUIAndEngineWhenTimeCountDownOver() {

        //倒计时
        binding.tvPayCountDownTimer.setVisibility(View.GONE);

        //更多课程
        binding.groupViewsBottom.setVisibility(View.GONE);

        //底部按钮
        binding.clBottomNormal.setVisibility(View.GONE);

        //订单信息
        binding.layoutStudyCourseInfo.groupPriceAll.setVisibility(View.VISIBLE);

        if (isIntegralOrder()) {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.GONE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.VISIBLE);
        } else {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.GONE);
        }

        binding.layoutStudyCourseOrderInfo.root.setVisibility(View.VISIBLE);

        //操纵按钮
        binding.clBottom.setVisibility(View.VISIBLE);
        binding.tvPayOrder.setVisibility(View.GONE);

        //语境课程挑战金
        binding.challengeGoldCountDownLayout.setVisibility(View.GONE);

        //弹性带货
        binding.refundTipsLayout.setVisibility(View.GONE);

        //取消按钮
        binding.tvCancelOrder.setVisibility(View.GONE);

        //删除按钮
        binding.tvDeleteOrder.setVisibility(View.VISIBLE);

        //更多课程
        populateGoodCourseVisibility();

        binding.layoutStudyCourseOrderInfo.tvOrderStateContent.setText(getResString(R.string.study_mine_order_state_cancel));//已取消
        //支付金额的title
        binding.layoutStudyCourseInfo.tvRealPriceAllTitle.setText(getResString(R.string.study_order_real_price_title));
    }

    /**
     * Maps the numeric payment way to a label: 2 shows the WeChat label, 3 the
     * study_order_pay_way_apply label, 4 the coin label, and 1 or any other value the Alipay
     * label.
     */
    private void setOrderPayWay(int payWay) {
        switch (payWay) {
            case 1:
                binding.layoutStudyCourseOrderInfo.tvOrderPayWayContent.setText(getString(R.string.study_order_pay_way_ali));
                break;

            case 2:
                binding.layoutStudyCourseOrderInfo.tvOrderPayWayContent.setText(getString(R.string.study_order_pay_way_wechat));
                break;

            case 3:
                binding.layoutStudyCourseOrderInfo.tvOrderPayWayContent.setText(getString(R.string.study_order_pay_way_apply));
                break;

            case 4:
                binding.layoutStudyCourseOrderInfo.tvOrderPayWayContent.setText(getString(R.string.study_order_pay_way_coin));
                break;

            default:
                binding.layoutStudyCourseOrderInfo.tvOrderPayWayContent.setText(getString(R.string.study_order_pay_way_ali));
                break;
        }
    }

    /**
     * Shows the package-price row only when the order has a non-empty package price. With no order
     * loaded the row is hidden.
     */
    private void populatePackagedCoursePrice() {
        String packagePrice = mCourseOrderDetailsEntity == null ? "" : mCourseOrderDetailsEntity.getPackagePrice();

        if (TextUtils.isEmpty(packagePrice)) {
            binding.layoutStudyCourseInfo.tvPricePackageTitle.setVisibility(View.GONE);
            binding.layoutStudyCourseInfo.tvPricePackage.setVisibility(View.GONE);
        } else {
            binding.layoutStudyCourseInfo.tvPricePackageTitle.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseInfo.tvPricePackage.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseInfo.tvPricePackage.setText(String.format("¥%s", packagePrice));
        }
    }

    /**
     * Layout for a paid order. It hides the countdown and every action except delete, and fills
     * the price and order info. Only status 2 shows the payment way and pay time and sets the paid
     * labels on all panels; any other status just hides the payment-way rows.
     */
    private void showPayOrderPayedUIAndEngine() {

        //倒计时
        binding.tvPayCountDownTimer.setVisibility(View.GONE);

        //更多课程
        binding.groupViewsBottom.setVisibility(View.VISIBLE);

        //底部按钮
        binding.clBottomNormal.setVisibility(View.GONE);

        //订单信息
        binding.layoutStudyCourseInfo.groupPriceAll.setVisibility(View.VISIBLE);

        if (isIntegralOrder()) {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.GONE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.VISIBLE);
        } else {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.GONE);
        }

        binding.layoutStudyCourseOrderInfo.root.setVisibility(View.VISIBLE);

        //操纵按钮
        binding.clBottom.setVisibility(View.VISIBLE);
        // studyGroup2 is hidden here and in the cancelled layout only; the waiting and expired
        // layouts leave it unchanged.
        binding.studyGroup2.setVisibility(View.GONE);

        binding.tvPayOrder.setVisibility(View.GONE);

        //语境课程挑战金
        binding.challengeGoldCountDownLayout.setVisibility(View.GONE);

        //弹性带货
        binding.refundTipsLayout.setVisibility(View.GONE);

        //取消按钮
        binding.tvCancelOrder.setVisibility(View.GONE);

        //删除按钮
        binding.tvDeleteOrder.setVisibility(View.VISIBLE);

        //更多课程
        populateGoodCourseVisibility();

        TextView tvPriceAllSum = binding.layoutStudyCourseInfo.tvPriceAllSum;
        String pricePayable = mCourseOrderDetailsEntity.getPricePayable();
        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();

        tvPriceAllSum.setText(String.format("¥%s", pricePayable));

        populatePackagedCoursePrice();

        //原价
        binding.layoutStudyCourseInfo.tvCourseOrderPrice.setText(String.format("¥%s", pricePaid));
        //积分
        binding.layoutStudyCourseInfo.tvIntegral.setText(mCourseOrderDetailsEntity.getIntegral() + "积分");
        //语贝
        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutStudyCourseInfo.tvCourseOrderCoinSum.setText(String.format("(%s语贝)", coin));

        //订单信息
        binding.layoutStudyCourseOrderInfo.tvOrderNumContent.setText(mCourseOrderDetailsEntity.getOrderSn());

        //未支付
        if (mCourseOrderDetailsEntity.getOrderStatus() != 2) {

            hideOrShowUiWhenCheckPaySuccess(false);
        } else {

            hideOrShowUiWhenCheckPaySuccess(true);

            //支付时间
            binding.layoutStudyCourseOrderInfo.tvOrderPayedTimeTitle.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseOrderInfo.tvOrderPayedTimeContent.setVisibility(View.VISIBLE);

            // A payment-way text from the server wins; otherwise setOrderPayWay maps the numeric
            // way to a label.
            if (TextUtils.isEmpty(mCourseOrderDetailsEntity.getPaymentWayText())) {
                setOrderPayWay(mCourseOrderDetailsEntity.getPaymentWay());
            } else {
                binding.layoutStudyCourseOrderInfo.tvOrderPayWayContent.setText(mCourseOrderDetailsEntity.getPaymentWayText());
            }

            binding.layoutStudyCourseOrderInfo.tvOrderStateContent.setText(getResString(R.string.study_mine_order_state_success_2));//已支付
            //支付金额的title
            binding.layoutStudyCourseInfo.tvRealPriceAllTitle.setText(getResString(R.string.study_order_real_price_title_2));//实付款
            binding.layoutPackageInfo.tvRealPriceTitle.setText(getResString(R.string.study_order_real_price_title_2));//实付款
            binding.layoutMemberCard.tvRealPriceTitle.setText(getResString(R.string.study_order_real_price_title_2));//实付款
            binding.layoutGptMemberCard.tvRealPriceTitle.setText(getResString(R.string.study_order_real_price_title_2));//实付款
            //订单信息部分
            //时间
            String createTimeStr = DateUtil.getDateStr(mCourseOrderDetailsEntity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            binding.layoutStudyCourseOrderInfo.tvOrderCreateTimeContent.setText(createTimeStr);
            //支付成功时间
            String payedTimeStr = DateUtil.getDateStr(mCourseOrderDetailsEntity.getPayTime(), "yyyy-MM-dd HH:mm:ss");
            binding.layoutStudyCourseOrderInfo.tvOrderPayedTimeContent.setText(payedTimeStr);
        }

        //客服
        binding.llService.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            copyData(mCourseOrderDetailsEntity.getOrderSn());
            CustomerServiceHelper.fetchCustomerAndChat(this, getSupportFragmentManager());
        }, 1000));

        //删除
        binding.tvDeleteOrder.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            ConfirmDialog.newInstance("", getResString(R.string.study_mine_order_delete_confirm), "Ok", "Cancel",
                    new ConfirmDialog.OnYesOrNoClickListener() {

                        @Override
                        public void confirm() {
                            viewModel.deleteCourseOrder(mCourseOrderDetailsEntity.getId(), "想删除");
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(), "confirmDialog");
        }, 1000));
    }

    /**
     * Layout for a cancelled order, with the same visibility as the paid layout. Any status other
     * than 2 hides the pay-time rows, labels the order cancelled and fills the creation time.
     * Status 2 leaves the order-info labels as they were.
     */
    private void showPayOrderCancelUIAndEngine() {

        //倒计时
        binding.tvPayCountDownTimer.setVisibility(View.GONE);

        //更多课程
        binding.groupViewsBottom.setVisibility(View.VISIBLE);

        //底部按钮
        binding.clBottomNormal.setVisibility(View.GONE);

        //订单信息
        binding.layoutStudyCourseInfo.groupPriceAll.setVisibility(View.VISIBLE);

        if (isIntegralOrder()) {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.GONE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.VISIBLE);
        } else {
            binding.layoutStudyCourseInfo.groupViewsTop.setVisibility(View.VISIBLE);
            binding.layoutStudyCourseInfo.groupIntegral.setVisibility(View.GONE);
        }

        binding.layoutStudyCourseOrderInfo.root.setVisibility(View.VISIBLE);

        //操纵按钮
        binding.clBottom.setVisibility(View.VISIBLE);
        binding.studyGroup2.setVisibility(View.GONE);

        binding.tvPayOrder.setVisibility(View.GONE);

        //语境课程挑战金
        binding.challengeGoldCountDownLayout.setVisibility(View.GONE);

        //弹性带货
        binding.refundTipsLayout.setVisibility(View.GONE);

        //取消按钮
        binding.tvCancelOrder.setVisibility(View.GONE);

        //删除按钮
        binding.tvDeleteOrder.setVisibility(View.VISIBLE);

        //更多课程
        populateGoodCourseVisibility();

        TextView tvPriceAllSum = binding.layoutStudyCourseInfo.tvPriceAllSum;
        String pricePayable = mCourseOrderDetailsEntity.getPricePayable();
        String pricePaid = mCourseOrderDetailsEntity.getPricePaid();

        tvPriceAllSum.setText(String.format("¥%s", pricePayable));

        populatePackagedCoursePrice();

        //原价
        binding.layoutStudyCourseInfo.tvCourseOrderPrice.setText(String.format("¥%s", pricePaid));
        //积分
        binding.layoutStudyCourseInfo.tvIntegral.setText(mCourseOrderDetailsEntity.getIntegral() + "积分");
        //语贝
        String coin = mCourseOrderDetailsEntity.getCoin();
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        binding.layoutStudyCourseInfo.tvCourseOrderCoinSum.setText(String.format("(%s语贝)", coin));

        //订单信息
        binding.layoutStudyCourseOrderInfo.tvOrderNumContent.setText(mCourseOrderDetailsEntity.getOrderSn());

        //未支付
        if (mCourseOrderDetailsEntity.getOrderStatus() != 2) {

            hideOrShowUiWhenCheckPaySuccess(false);

            //支付时间
            binding.layoutStudyCourseOrderInfo.tvOrderPayedTimeTitle.setVisibility(View.GONE);
            binding.layoutStudyCourseOrderInfo.tvOrderPayedTimeContent.setVisibility(View.GONE);

            binding.layoutStudyCourseOrderInfo.tvOrderStateContent.setText(getResString(R.string.study_mine_order_state_cancel));//已取消
            //支付金额的title
            binding.layoutStudyCourseInfo.tvRealPriceAllTitle.setText(getResString(R.string.study_order_real_price_title));
            //订单信息部分
            //时间
            String createTimeStr = DateUtil.getDateStr(mCourseOrderDetailsEntity.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            binding.layoutStudyCourseOrderInfo.tvOrderCreateTimeContent.setText(createTimeStr);
        }

        //客服
        binding.llService.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            copyData(mCourseOrderDetailsEntity.getOrderSn());
            CustomerServiceHelper.fetchCustomerAndChat(this, getSupportFragmentManager());
        }, 1000));

        //删除
        binding.tvDeleteOrder.setOnClickListener(new OnSingleClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            ConfirmDialog.newInstance("", getResString(R.string.study_mine_order_delete_confirm), "Ok", "Cancel",
                    new ConfirmDialog.OnYesOrNoClickListener() {

                        @Override
                        public void confirm() {
                            viewModel.deleteCourseOrder(mCourseOrderDetailsEntity.getId(), "想删除");
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show(getSupportFragmentManager(), "confirmDialog");
        }, 1000));
    }

    /**
     * Hides the recommendation heading for GPT and context VIP card orders, as changeUiStepA does.
     * Any other order shows the heading, even before recommendations have arrived.
     */
    private void populateGoodCourseVisibility() {
        if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity.getGptVipCard() != null
                || mCourseOrderDetailsEntity.getContextVipCard() != null)) {
            binding.tvGoodCourse.setVisibility(View.GONE);
        } else {
            binding.tvGoodCourse.setVisibility(View.VISIBLE);
        }
    }


    //copy
    private void copyData(String str) {
        // Copies the text and always shows the order-number-copied toast, so it suits only order
        // numbers.
        AppCommonUtils.copyData(getActivity(), str, false);
        ToastUtil.showCenter("已复制订单号");
    }

    //支付选择器

    private void showPaymentPicker() {
        // Older picker: it uses mRechargeAmount as already set and ignores taps while that is
        // empty. Choosing 1 or 2 closes the picker, creates the recharge order for that channel
        // and stops the countdown; other values do nothing.
        PaymentPickerPopupFragment paymentPickerPopupFragment = PaymentPickerPopupFragment.newInstance();

        // showNow adds the dialog synchronously, so the fragment is attached before the callback
        // is set.
        paymentPickerPopupFragment.showNow(getSupportFragmentManager(), PaymentPickerPopupFragment.class.getSimpleName());
        paymentPickerPopupFragment.setCallback(new PaymentPickerPopupFragment.Callback() {
            @Override
            public void onPaymentClick(int whichPayment) {
                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return;
                }

                paymentPickerPopupFragment.dismissAllowingStateLoss();

                if (whichPayment == 1) {
                    postRechargeOrder(1);
                    cancelTimer();
                } else if (whichPayment == 2) {
                    postRechargeOrder(2);
                    cancelTimer();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Gives the picker the required coin, current balance, challenge amount and remaining
     * countdown time. The picker's callback supplies the recharge amount; if that is empty, the
     * picker stays open and nothing is sent.
     */
    private void showPaymentPickerV2(String requiredCoin, String coinCount) {
        PaymentPickerPopupFragmentV2 paymentPickerPopupFragment = new PaymentPickerPopupFragmentV2(requiredCoin,
                coinCount, mCourseOrderDetailsEntity.getChallengeAmount(), mExpireTimeCountSown);

        paymentPickerPopupFragment.showNow(getSupportFragmentManager(), PaymentPickerPopupFragmentV2.class.getSimpleName());
        paymentPickerPopupFragment.setCallback(new PaymentPickerPopupFragmentV2.Callback() {
            @Override
            public void onPaymentClick(int whichPayment, String requiredCoin) {
                mRechargeAmount = requiredCoin;

                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return;
                }

                paymentPickerPopupFragment.dismissAllowingStateLoss();

                if (whichPayment == 1) {
                    postRechargeOrder(1);
                    // The countdown stops once the recharge request is sent. beginTimeEngine
                    // restarts it only if a later payment step fails or is abandoned.
                    cancelTimer();
                } else if (whichPayment == 2) {
                    postRechargeOrder(2);
                    cancelTimer();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void postRechargeOrder(int paymentType) {
        // Stores the channel first, because the metadata and confirm steps read it back. It then
        // asks for a recharge order for mRechargeAmount, passing 16 as the last argument.
        this.mCheckedCoinOrderPayWay = paymentType;
        viewModel.postRechargeOrderArbitrary(paymentType, mRechargeAmount, 16);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after a WeChat launch clears the step flag. If no SDK callback has
        // arrived by then, the recharge is confirmed here so it does not wait on the callback.
        if (mUserEnterWechatPayStep) {
            mUserEnterWechatPayStep = false;
            if (mUserEnterWechatPayEndUnReceiveMessage) {
                viewModel.walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
            }
        }
    }

    //可用优惠卷
    private void getAvailableCouponsEngine() {
        // Parses the payable price leniently, so an empty or malformed value becomes 0, before
        // handing it to getAvailableCoupons.
        float orderPrice = getFloatByString(mCourseOrderDetailsEntity.getPricePayable());
        getAvailableCoupons(orderPrice);
    }

    private void getAvailableCoupons(float orderPrice) {
    }

    /**
     * Discount rows appear only when the order has a non-empty total discount. The coupon row then
     * needs a coupon discount, and the integral row needs an integral value.
     */
    private void handleShowDiscountUI() {

        String priceDiscount = mCourseOrderDetailsEntity.getPriceDiscount();
        TextView tvPriceDiscountSum = binding.layoutStudyCourseInfo.tvPriceDiscountSum;
        TextView tvPriceIntegrationDiscountSum = binding.layoutStudyCourseInfo.tvPriceIntegrationDiscountSum;

        String pricePointsDiscount = mCourseOrderDetailsEntity.getIntegral();//积分
        String priceCouponsDiscount = mCourseOrderDetailsEntity.getCouponDiscount();//优惠券


        //展示优惠情况
        if (!TextUtils.isEmpty(priceDiscount)) {
            //优惠券
            if (!TextUtils.isEmpty(priceCouponsDiscount)) {
                showOrHideUiWhenCheckHadCouponDiscounts(true);
                tvPriceDiscountSum.setText(String.format("-¥%s", priceCouponsDiscount));
            } else {
                showOrHideUiWhenCheckHadCouponDiscounts(false);
            }

            //积分
            if (!TextUtils.isEmpty(pricePointsDiscount)) {
                showOrHideUiWhenCheckHadIntegralDiscounts(true);
                // The integral value is divided by 100 to two decimal places, so 250 shows as
                // "-¥2.50".
                tvPriceIntegrationDiscountSum.setText("-¥" + BigDecimalUtils.div(pricePointsDiscount, "100", 2, false));
            } else {
                showOrHideUiWhenCheckHadIntegralDiscounts(false);
            }
        } else {
            //直接隐藏
            hideUiWhenNotHasDiscounts();
        }

    }

    /**
     * Hides both the coupon and the integral discount rows.
     */
    private void hideUiWhenNotHasDiscounts() {
        showOrHideUiWhenCheckHadCouponDiscounts(false);
        showOrHideUiWhenCheckHadIntegralDiscounts(false);
    }

    private void showOrHideUiWhenCheckHadCouponDiscounts(boolean show) {
        binding.layoutStudyCourseInfo.tvPriceDiscount.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.layoutStudyCourseInfo.tvPriceDiscountSum.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showOrHideUiWhenCheckHadIntegralDiscounts(boolean show) {

        // Integral orders never show the integral discount row, whatever show says.
        if (isIntegralOrder()) {
            binding.layoutStudyCourseInfo.tvPriceIntegrationDiscount.setVisibility(View.GONE);
            binding.layoutStudyCourseInfo.tvPriceIntegrationDiscountSum.setVisibility(View.GONE);
        } else {
            binding.layoutStudyCourseInfo.tvPriceIntegrationDiscount.setVisibility(show ? View.VISIBLE : View.GONE);
            binding.layoutStudyCourseInfo.tvPriceIntegrationDiscountSum.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Lenient parse: null, empty or malformed input gives 0f instead of throwing. For example,
     * "12.5" gives 12.5 and "abc" gives 0.
     */
    private float getFloatByString(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0f;
        }

        float resultStr = 0f;
        try {
            resultStr = Float.parseFloat(str);
        } catch (NumberFormatException exception) {

        }

        return resultStr;
    }

    /**
     * The payment-way title and value always share one visibility; only the paid layout with
     * status 2 passes true.
     */
    private void hideOrShowUiWhenCheckPaySuccess(boolean isSuccess) {
        binding.layoutStudyCourseOrderInfo.tvOrderPayWayTitle.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        binding.layoutStudyCourseOrderInfo.tvOrderPayWayContent.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    }

    private boolean isIntegralOrder() {
        // Order type 9 counts as an integral order; returns false until the detail has loaded.
        return mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getOrderType() == 9;
    }

    /**
     * Countdown bound to the pay timer text. Besides the base formatting, each tick stores the
     * remaining time for the payment picker, and finishing switches to the expired layout. Being
     * an inner class, it reaches the activity's binding and fields directly.
     */
    class TimerImpl extends OrderTextViewCountDownTimer {

        public TimerImpl(int allSort, TextView countDownView, String format, String end) {
            super(allSort, countDownView, format, end);
        }

        public TimerImpl(int allSort, TextView countDownView, String format, String reduction, String end) {
            super(allSort, countDownView, format, reduction, end);
        }

        public TimerImpl(long millisInFuture, long countDownInterval, TextView countDownView, String format, String reduction, String end) {
            super(millisInFuture, countDownInterval, countDownView, format, reduction, end);
        }

        @Override
        public boolean onTick(long millisUntilFinished) {
            // Once the activity is finishing, the base update and the stored remaining time are
            // both skipped, and false is returned.
            if (!isUiActive()) {
                return false;
            }

            super.onTick(millisUntilFinished);
            mExpireTimeCountSown = millisUntilFinished;
            return true;
        }

        @Override
        public void onStart() {
            super.onStart();
            if (!isUiActive()) {
                return;
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // onFinish has no isUiActive check of its own; showUiWhenTimeOver returns early itself
            // when the activity is finishing.
            showUiWhenTimeOver();
        }

        @Override
        public void onCancel() {
            super.onCancel();
            // Hides the timer text on cancel, but only while the activity is still live.
            if (isUiActive()) {
                binding.tvPayCountDownTimer.setVisibility(View.GONE);
            }
        }

        @Override
        protected boolean isUiActive() {
            // Live means an activity is present and it is not finishing.
            return getActivity() != null && !getActivity().isFinishing();
        }
    }
}
