/*
 * Order confirmation screen that buys the prepared courses, or a selected VIP card, with wallet
 * coins, and first runs a WeChat or Alipay recharge when the wallet is short. initView reads the
 * injected extras, builds the course list and header, then asks CourseOrderViewModel for VIP
 * cards, the persuade coupon, the available coupons and a price calculation, and the calculation
 * observer redraws the prices. Pressing pay creates an order; its success observer pays from the
 * wallet or opens the payment picker. A recharge then goes through recharge order, payment
 * metadata, the payment SDK and walletRechargeConfirm, and a confirmed recharge pays the order
 * before the result page opens. Coupon selection, the chosen pay way and recharge order id, and
 * the WeChat and Alipay flags are shared between these callbacks and onResume and onStop.
 */
package com.bralatec.module_study.activity.order;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.member.VipCardEntity;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.IntegralDiscountEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.bean.study.OrderPrepareEntity;
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.CommonBusinessConstants;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.CouponDialogHelper;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.payment.alipay.AliPayTools;
import com.bralatec.lib_common.payment.wechat.WechatPayTool;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragmentV2;
import com.bralatec.lib_common.utils.CouponHelper;
import com.bralatec.lib_common.utils.DecimalFormatUtilsKt;
import com.bralatec.lib_common.utils.FissionHelper;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.ChallengeGoldCountDownLayout;
import com.bralatec.lib_common.widget.RefundTipsLayout;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.OrderPrepareCourseAdapter;
import com.bralatec.module_study.adapter.VipCardAdapter;
import com.bralatec.module_study.databinding.StudyActivityOrderPrepareBinding;
import com.bralatec.module_study.databinding.StudyLayoutOrderPrepareHeaderBinding;
import com.bralatec.module_study.dialog.OrderGiveUpInterceptorDialog;
import com.bralatec.module_study.dialog.SelectCouponDialog;
import com.bralatec.module_study.helper.PackageResourceRechargeDialog;
import com.bralatec.module_study.vm.CourseOrderViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderPrepareActivityV2 extends BaseActivity<StudyActivityOrderPrepareBinding, CourseOrderViewModel> {

    private static final String TAG = "OrderPrepareActivityV2";

    /**
     * Id of the order created by the view model. It stays null until createOrderSuccessNotifier
     * fires and is then passed to recharge metadata, the waiting page and the result page.
     */
    String mCourseOrderId = null;
    private StudyLayoutOrderPrepareHeaderBinding headerViewBinding;
    private OrderPrepareCourseAdapter mAdapter;
    /**
     * Courses of the prepared order, taken from the injected entity in initUi. It stays null when
     * that extra was missing, and then most course steps return early.
     */
    List<CourseEntity> mCourseEntityList;
    /**
     * Order returned by order creation. Once set, its course list takes precedence in
     * extractOrderCourses.
     */
    private OrderDetailEntity mCourseOrderDetailsEntity;
    /**
     * Latest available-coupon list from the view model. It is null until the first response
     * arrives.
     */
    private List<CouponEntity> mCoupons;
    /**
     * Created lazily on first use and reused afterwards. Its data is refreshed before each
     * showing.
     */
    private SelectCouponDialog mSelectCouponDialog;
    //是否已经选中优惠券
    private CouponEntity mSelectedCoupon;
    /**
     * Starts as the injected initial coupon id. It becomes an empty string when the dialog reports
     * no coupon selected.
     */
    private String mSelectedCouponId;
    //充值订单id
    private String mCheckedCoinOrderId = "";
    /**
     * Pay way of the current recharge, 1 for WeChat and 2 for Alipay as the picker callbacks use
     * them, and -1 before a method is picked.
     */
    private int mCheckedCoinOrderPayWay = -1;
    //标记用户是否进入到了微信支付阶段
    private boolean mUserEnterWechatPayStep = false;
    /**
     * Stays true until the WeChat SDK callback arrives. Together with mUserEnterWechatPayStep it
     * makes onResume and the confirm-failure observer treat the payment as pending.
     */
    private boolean mUserEnterWechatPayEndUnReceiveMessage = true;
    @Deprecated
    boolean mIsFreeCourseOrder;
    /**
     * Injected prepared order. It supplies the prepare id, the wallet balance and the payable
     * price, and the calculation observer writes the calculated coin, discount and paid price back
     * into it.
     */
    OrderPrepareEntity mCoursePrepareOrderDetailsEntity;
    /**
     * Injected order source, forwarded to order creation and the member page. The value 4 switches
     * the page into isExchangeIntegral mode.
     */
    int sourceAction;
    /**
     * Set once the user confirms giving up in the interceptor dialog, so a later back press
     * finishes the screen directly.
     */
    private boolean isBeenShowGiveUp = false;
    /**
     * Coupon delivered by persuadeCouponEvent. The give-up flow shows it only when it is non-null.
     */
    private CouponEntity mPersuadeCouponEntity;
    /**
     * Set just before the Alipay SDK is called, so onStop and onResume can tell that an Alipay
     * payment is in flight.
     */
    private boolean mBeginAliPay = false;
    /**
     * Set to the Alipay callback's success flag, and forced to true in onStop once Alipay has
     * started. onResume acts only when this and mBeginAliPay are both true.
     */
    private boolean mBeginAliPayAndNeedHandleError = false;
    /**
     * Last Alipay result code. The starting value 100010 has its own no-op case in onResume, so a
     * resume before any callback changes nothing.
     */
    private int mBeginAliPayAndNeedHandleErrorCode = 100010;
    /**
     * Recharge amount chosen in a payment picker. An empty value stops the recharge from being
     * posted.
     */
    private String mRechargeAmount;

    /**
     * Filled by ARouter injection and copied into mSelectedCouponId in initView.
     */
    String mInitialCouponId;
    /**
     * 标记用户首次进入页面，默认积分就是勾选状态。但是ui并没有勾选上，这个操作是异步的
     */
    private boolean mFirstNeedCalIntegrationButNotChangePayUi = false;
    /**
     * 是否使用积分
     */
    private boolean mIsCheckIntegration = false;
    /**
     * 有积分但不满足使用积分的条件
     */
    private boolean mIsHaveIntegrationButCanNotUse = false;
    /**
     * Agreement checkbox state. Payment is refused with a shake tip until it is true, and
     * initListener resets it to false.
     */
    private boolean isAgree = false;
    private VipCardAdapter mVipCardAdapter;
    /**
     * 条款提示动画正在播放
     */
    private boolean mIsShowTermsTipsAnimation = false;
    /**
     * True while the price breakdown panel is slid up. The detail button uses it to toggle the
     * panel.
     */
    private boolean mDetailedShown = false;
    /**
     * Latest remaining time reported by the challenge countdown. It is handed to the V2 payment
     * picker.
     */
    private long countDownTime;
    /**
     * Challenge amount from the latest price calculation, or from the selected VIP card. It is
     * handed to the V2 payment picker.
     */
    private float challengeAmount;
    /**
     * Set when whichever countdown is running completes. After that, price results no longer make
     * the countdown layouts visible.
     */
    private boolean mCountDownFinish = false;

    /**
     * True when the created order has order type 7. The result paths then refresh the user profile
     * and broadcast a VIP-payment event.
     */
    private boolean isVipCardOrder = false;

    /**
     * Chosen in initListener. It is true only for a single course outside exchange mode whose
     * course reports a refund fee, and it selects the refund tips layout over the challenge
     * countdown.
     */
    private boolean showRefundTips = false;

    @Override
    public int layoutId() {
        return R.layout.study_activity_order_prepare;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setStatusBarTextColor(this.getWindow(), false);
        // Fills sourceAction, the prepared order, the free-course flag and mInitialCouponId from
        // the launch extras.
        ARouter.getInstance().inject(this);
        mSelectedCouponId = mInitialCouponId;
        ((StudyActivityOrderPrepareBinding) binding).widgetTopBar.getCenterTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        initCourse();
        initUi();
        initListener();
        initObserver();
        initVipCard();
        // VIP cards load only outside exchange mode and when the summed course price exceeds 200.
        // For example, courses at 99 and 120 total 219 and load cards, while a single 199 course
        // hides the card row.
        if (!isExchangeIntegral() && !(extractCourseTotalPrice()<=200)) {
            loadVipCard();
        } else {
            headerViewBinding.llCard.setVisibility(View.GONE);
        }
        // Registers the persuade-coupon observer and then requests the coupon. It is used later by
        // the give-up flow.
        getPersuadeCoupon();
        getAvailableCouponsEngineV2();
        setCheckIntegration(true);
        calculatePrice();
    }


    /**
     * Fills the course list and the optional slogan row from the injected data.
     */
    private void initUi() {
        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.flPackagePreferential.setVisibility(View.GONE);
        // Without a prepared entity the list stays null, and showPrepareOrderUi then draws
        // nothing.
        if (mCoursePrepareOrderDetailsEntity != null) {
            mCourseEntityList = mCoursePrepareOrderDetailsEntity.getCourses();
        }
        showPrepareOrderUi();
        String slogan = CommonBusinessConstants.extractSloganForOrderSource(sourceAction);
        // An empty slogan for this source hides the slogan row.
        if (TextUtils.isEmpty(slogan)) {
            headerViewBinding.clSlogan.setVisibility(View.GONE);
        } else {
            headerViewBinding.clSlogan.setVisibility(View.VISIBLE);
            headerViewBinding.tvSlogan.setText(slogan);
        }
    }

    /**
     * Sets up the three-column VIP card grid in the list header and its click handling.
     */
    private void initVipCard() {
        headerViewBinding.rvVipCard.setLayoutManager(new GridLayoutManager(this, 3));
        mVipCardAdapter = new VipCardAdapter();
        mVipCardAdapter.addChildClickViewIds(R.id.ivCover);
        // A cover tap opens the member equity page, throttled by AntiShakeHelper.
        mVipCardAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                if (view.getId() == R.id.ivCover) {
                    RouterStudy.navigateMemberEquityPage(sourceAction);
                }
            }
        });
        // A selectable card toggles the selection: tapping a new card selects it, and tapping the
        // selected card again clears it. changeUiForVipCard then shows the card price or goes back
        // to the course calculation. A card that is not selectable opens the member equity page
        // instead.
        mVipCardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VipCardEntity entity = mVipCardAdapter.getItem(position);
                if (entity.getSelected()) {
                    if (mVipCardAdapter.getSelectEntity() != entity) {
                        mVipCardAdapter.setSelectEntity(entity);
                    } else {
                        mVipCardAdapter.setSelectEntity(null);
                    }
                    changeUiForVipCard();
                } else {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return;
                    }
                    RouterStudy.navigateMemberEquityPage(sourceAction);
                }
            }
        });
        headerViewBinding.rvVipCard.setAdapter(mVipCardAdapter);
    }

    /**
     * Called on start and after each applied price result. It re-sets the adapter list so the
     * course rows show the updated data.
     */
    private void showPrepareOrderUi() {
        if (mCourseEntityList != null && mCourseEntityList.size() != 0) {
            // The coupon and points rows show when there are several courses, or when the only
            // course is not open. For example, one course with isOpen true hides them.
            boolean thatOpen = false;
            if (mCourseEntityList.size() > 1) {
                thatOpen = true;
            } else if (mCourseEntityList.size() == 1) {
                thatOpen = !mCourseEntityList.get(0).isOpen();
            }
            showOrHideUiWhenCourseIsOpen(thatOpen);
            mAdapter.setList(mCourseEntityList);
        }
    }


    /**
     * Checks run in order: a visitor is sent to login, a missing agreement plays the shake tip,
     * and otherwise a selected VIP card creates a card order or else a course order is created.
     */
    private void handleOnPay() {
        if (UserProfileUtils.isVisitor()) {
            RouteCenter.navigate("/login/login");
            return;
        }

        if (!isAgree) {
            showTips();
            return;
        }

        if (mVipCardAdapter.getSelectEntity() != null) {
            createVipCardOrderAndPay(mVipCardAdapter.getSelectEntity().id);
        } else {
            createCourseOrderAndPay();
        }
    }


    /**
     * The result of order creation arrives through createOrderSuccessNotifier. It returns silently
     * when the course list or the prepared entity is missing.
     */
    private void createCourseOrderAndPay() {
        if (mCourseEntityList == null || mCoursePrepareOrderDetailsEntity == null) {
            return;
        }

        boolean useCoin = isExchangeIntegral();
        // Points are requested when in exchange mode or when the points checkbox is on.
        int useIntegration = useCoin || mIsCheckIntegration ? 1 : 0;
        String couponId = getCheckedCouponId();
        // A single-course order passes that course's id and a multi-course order passes an empty
        // id. A null coupon id is sent as an empty string.
        if (mCourseEntityList.size() == 1) {
            if (couponId != null) {
                viewModel.createCourseOrder(mCourseEntityList.get(0).getId(), couponId,
                        mCoursePrepareOrderDetailsEntity.getPrepareId(), sourceAction, useIntegration,useCoin);
            } else {
                viewModel.createCourseOrder(mCourseEntityList.get(0).getId(), "",
                        mCoursePrepareOrderDetailsEntity.getPrepareId(), sourceAction,useIntegration,useCoin);
            }
        } else {
            if (couponId != null) {
                viewModel.createCourseOrder("", couponId,
                        mCoursePrepareOrderDetailsEntity.getPrepareId(), sourceAction,useIntegration,useCoin);
            } else {
                viewModel.createCourseOrder("", "",
                        mCoursePrepareOrderDetailsEntity.getPrepareId(), sourceAction,useIntegration,useCoin);
            }
        }
    }

    /**
     * Passes the course ids of the current order along with the card id. Before an order exists,
     * these come from the prepared course list.
     */
    private void createVipCardOrderAndPay(String vipCardId) {
        ((CourseOrderViewModel) viewModel)
                .createVipCardOrder(vipCardId, sourceAction, extractOrderCourseIds());
    }


    /**
     * Each listener wrapped in OnSingleClickListener is throttled by the interval number passed
     * with it. At the end, this method also chooses between the refund tips and the challenge
     * countdown.
     */
    private void initListener() {
        ((StudyActivityOrderPrepareBinding) binding).widgetTopBar.setOnBackClickListener(new OnSingleClickListener(v -> {
            goBack();
        }, 1000));

        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.llCouponValue.setOnClickListener(new OnSingleClickListener(v -> {
            refreshSelectCouponDialogData();
        }, 1200));

        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.llMaxCouponValue.setOnClickListener(new OnSingleClickListener(v -> {
            refreshSelectCouponDialogData();
        }, 1200));

        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.ivIntegrationSelect.setOnClickListener(new OnSingleClickListener(v -> {
            // Points cannot be toggled after a calculation or a VIP card has marked them unusable.
            if (mIsHaveIntegrationButCanNotUse) {
                return;
            }
            setCheckIntegration(!mIsCheckIntegration);
            calculatePrice();
        }, 100));

        ((StudyActivityOrderPrepareBinding) binding).tvAgreement.setOnClickListener(new OnSingleClickListener(v -> {

            Bundle bundle = new Bundle();
            bundle.putString("url", getString(R.string.agree_service_url));
            bundle.putString("title", "服务协议");
            RouteCenter.navigate("/main/webview", bundle);

        }, 1000));

        ((StudyActivityOrderPrepareBinding) binding).cbAgree.setOnClickListener(new OnSingleClickListener(v -> {
            setAgree(!isAgree);
        }, 1000));

        // The agreement always starts unchecked when the screen is created.
        setAgree(false);

        ((StudyActivityOrderPrepareBinding) binding).btnPay.setOnClickListener(new OnSingleClickListener(v -> {
            handleOnPay();
        }, 1500));

        ((StudyActivityOrderPrepareBinding) binding).bntDetailed.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailedShown) {
                    hideDetailed();
                } else {
                    showDetailed();
                }
            }
        });

        ((StudyActivityOrderPrepareBinding) binding).shade.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                hideDetailed();
            }
        });


        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.btnClose.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                hideDetailed();
            }
        });

        // Refund details are read only for a single course outside exchange mode. In every other
        // case showRefundTips keeps its false value and the challenge countdown starts.
        String refundFeeImage = null;
        if (!isExchangeIntegral() && mCourseEntityList!= null && mCourseEntityList.size() == 1) {
            showRefundTips = mCourseEntityList.get(0).isRefundFee();
            refundFeeImage = mCourseEntityList.get(0).getRefundFeeImage();
        }

        if (showRefundTips) {
            initRefundTipsLayout(refundFeeImage);
        } else {
            initChallengeGoldCountDownLayout();
        }
    }

    /**
     * Shows the refund tips layout and starts its countdown at 3 * 60 * 1000 = 180000. Completion
     * marks mCountDownFinish and hides the layout.
     */
    private void initRefundTipsLayout(@Nullable String refundFeeImage) {
        ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.setOnCountDownListener(new RefundTipsLayout.OnCountDownListener() {
            @Override
            public void onCountDown(long countDownTime) {
            }

            @Override
            public void onComplete() {
                mCountDownFinish = true;
                ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });
        mCountDownFinish = false;
        ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.setVisibility(View.VISIBLE);
        ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.setRefundImageUrl(refundFeeImage);
        ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.start(3 * 60 * 1000);
    }

    /**
     * Starts the challenge countdown without making it visible; the price-result observer decides
     * visibility from challengeAmount. Each tick stores the remaining time for the payment picker.
     */
    private void initChallengeGoldCountDownLayout() {
        ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setOnCountDownListener(new ChallengeGoldCountDownLayout.OnCountDownListener() {
            @Override
            public void onCountDown(long countDownTime) {
                OrderPrepareActivityV2.this.countDownTime = countDownTime;
            }

            @Override
            public void onComplete() {
                mCountDownFinish = true;
                ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        });

        mCountDownFinish = false;
        ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.start(3 * 60 * 1000);
    }

    /**
     * The shade is shown first, then the panel slides from its current offset up by its own height
     * over a duration of 100.
     */
    private void showDetailed() {
        mDetailedShown = true;
        ((StudyActivityOrderPrepareBinding) binding).shade.setVisibility(VISIBLE);
        ((StudyActivityOrderPrepareBinding) binding).ivDetailedArrow.setRotation(90);
        View targetView = ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.getRoot();
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                targetView.getTranslationY(),
                -targetView.getHeight()
        );
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Slides the panel back to offset 0. The shade is hidden only when the animation ends, so it
     * stays visible during the slide.
     */
    private void hideDetailed() {
        mDetailedShown = false;
        ((StudyActivityOrderPrepareBinding) binding).ivDetailedArrow.setRotation(270);
        View targetView = ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.getRoot();
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                targetView,
                "translationY",
                targetView.getTranslationY(),
                0f
        );
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((StudyActivityOrderPrepareBinding) binding).shade.setVisibility(GONE);
            }
        });
        animator.setDuration(100);
        animator.start();
    }

    /**
     * Stores the flag and swaps the checkbox icon. Nothing else depends on it until pay is
     * pressed.
     */
    private void setAgree(boolean agree) {
        isAgree = agree;

        if (!isAgree) {
            ((StudyActivityOrderPrepareBinding) binding).cbAgree.setImageResource(R.drawable.icon_nochecked);
        } else {
            ((StudyActivityOrderPrepareBinding) binding).cbAgree.setImageResource(R.drawable.icon_check);
        }
    }

    /**
     * The guard stops the shake from restarting while it is still playing, and the end callback
     * clears it. An open breakdown panel is also collapsed.
     */
    private void showTips() {

        if (mIsShowTermsTipsAnimation) {
            return;
        }

        mIsShowTermsTipsAnimation = true;

        View target = ((StudyActivityOrderPrepareBinding) binding).llAgreement;

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);

        animation.setAnimationListener(new Animation.AnimationListener() {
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

        target.startAnimation(animation);

        if (mDetailedShown) {
            hideDetailed();
        }
    }

    /**
     * The header is inflated against rvCourse without attaching it, then added as the adapter
     * header. It must exist before initUi and initVipCard use headerViewBinding.
     */
    private void initCourse() {
        mAdapter = new OrderPrepareCourseAdapter();
        ((StudyActivityOrderPrepareBinding) binding).rvCourse.setLayoutManager(new LinearLayoutManager(this));
        ((StudyActivityOrderPrepareBinding) binding).rvCourse.setAdapter(mAdapter);

        headerViewBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.study_layout_order_prepare_header, ((StudyActivityOrderPrepareBinding) binding).rvCourse, false);
        mAdapter.addHeaderView(headerViewBinding.getRoot());
    }

    /**
     * Wires every view model result and the VIP-payment event to the next step of the payment
     * flow.
     */
    private void initObserver() {

        ((CourseOrderViewModel) viewModel).createOrderSuccessNotifier.observe(this, (courseOrderDetailsEntity) -> {
            mCourseOrderId = courseOrderDetailsEntity.getId();
            // Order type 7 marks a VIP card order. The result paths use this to refresh the user
            // profile.
            isVipCardOrder = courseOrderDetailsEntity.getOrderType() == 7;
            mCourseOrderDetailsEntity = courseOrderDetailsEntity;
            String priceNeedCoin = courseOrderDetailsEntity.getCoin();
            // The coin string parses to 0 when empty or invalid, and a missing wallet counts as 0
            // coins. For example, a need of "120.5" with 200 in the wallet pays from the wallet.
            // With 100 in the wallet the picker opens with "120.5" and "100.0".
            float needCion = getFloatByString(priceNeedCoin);
            float walletCoin = mCoursePrepareOrderDetailsEntity.getWallet() == null ? 0f : mCoursePrepareOrderDetailsEntity.getWallet().getCoin();
            if (needCion <= walletCoin) {
                // 金币钱够, 使用金币支付
                if (isExchangeIntegral()) {
                    ((CourseOrderViewModel) viewModel).courseOrderWalletPay(mCourseOrderId, extractOrderCourseIds(), 11);
                } else {
                    ((CourseOrderViewModel) viewModel).courseOrderWalletPay(mCourseOrderId, extractOrderCourseIds());
                }
            } else {
                showPaymentPickerV2(priceNeedCoin, String.valueOf(walletCoin));
            }
        });

        ((CourseOrderViewModel) viewModel).createOrderErrorNotifier.observe(this, (throwable) -> {
        });

        ((CourseOrderViewModel) viewModel).walletRechargeOrderSuccess.observe(this, (rechargeOrderEntity -> {
            // The recharge order id is kept for walletRechargeConfirm. The pay way stored by
            // postRechargeOrder is passed along with the metadata request.
            mCheckedCoinOrderId = rechargeOrderEntity.getIdString();
            ((CourseOrderViewModel) viewModel).getRechargeMetadata(rechargeOrderEntity.getIdString(), mCourseOrderId, mCheckedCoinOrderPayWay);
        }));

        ((CourseOrderViewModel) viewModel).rechargeMetadataSuccess.observe(this, (metadataEntity -> {
            if (metadataEntity == null) {
                ToastUtil.showCenter("网络不给力，请检查网络连接");
                return;
            }

            // Way 2 takes the Alipay order string from the metadata; a missing or empty string
            // shows the network toast.
            if (mCheckedCoinOrderPayWay == 2) {
                if (metadataEntity.getAlipay() != null) {
                    String aliPayStr = metadataEntity.getAlipay().getOrderStr();
                    if (!TextUtils.isEmpty(aliPayStr)) {
                        //请求阿里支付
                        AliPayTools alyPay = new AliPayTools();
                        // Set before the SDK call, so onStop and onResume know an Alipay payment
                        // is running.
                        mBeginAliPay = true;
                        alyPay.aliPay(OrderPrepareActivityV2.this, aliPayStr, ((success, resultCode, payResultMsg) -> {
                            // The callback's success flag and code are kept for onResume.
                            mBeginAliPayAndNeedHandleError = success;
                            mBeginAliPayAndNeedHandleErrorCode = resultCode;

                            if (success) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                    if (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1) {
                                        ((CourseOrderViewModel) viewModel).walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
                                    }
                                }
                            } else {
                                // Code 6001 is handled as an unfinished payment: a toast is shown
                                // and the waiting page opens. Any other failure code still asks
                                // the server to confirm the recharge.
                                if (resultCode != 6001) {
                                    ((CourseOrderViewModel) viewModel).walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
                                } else {
                                    ToastUtil.showCenter("支付未完成，请重新发起支付");
                                    gotoPaymentWaitPage();
                                }
                            }
                        }));
                    } else {
                        ToastUtil.showCenter("网络不给力，请检查网络连接");
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                }
            } else if (mCheckedCoinOrderPayWay == 1) {
                if (metadataEntity.getWechat() != null) {
                    if (!TextUtils.isEmpty(metadataEntity.getWechat().getPrepayid())) {
                        // Marks that the WeChat step began, so onResume can confirm the recharge
                        // if the app returns before a callback.
                        mUserEnterWechatPayStep = true;
                        new WechatPayTool().wechatPayApp(OrderPrepareActivityV2.this, metadataEntity.getWechat(), (success, resultCode, payResultMsg) -> {
                            // Receiving the callback clears the pending flag, so onResume will not
                            // confirm a second time.
                            mUserEnterWechatPayEndUnReceiveMessage = false;

                            if (success) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                    if (mCheckedCoinOrderPayWay == 2 || mCheckedCoinOrderPayWay == 1) {
                                        ((CourseOrderViewModel) viewModel).walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
                                    }
                                }
                            } else {
                                // Code 1 only shows a toast and leaves the screen open. Code 4
                                // opens the waiting page, and any other failure opens the failure
                                // result page.
                                if (resultCode == 1) {
                                    ToastUtil.showCenter("您未安装微信或微信版本过低");
                                } else if (resultCode == 4) {
                                    ToastUtil.showCenter("支付未完成，请重新发起支付");
                                    gotoPaymentWaitPage();
                                } else {
                                    gotoPayResultAc(false);
                                }

                            }
                        });
                    } else {
                        ToastUtil.showCenter("网络不给力，请检查网络连接");
                    }
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                }
            }
        }));

        ((CourseOrderViewModel) viewModel).walletRechargeConfirmSuccess.observe(this, (bean -> {
            if (bean == null) {
                return;
            }
            // Status 1 opens the waiting page. Status 2 pays the course order from the
            // now-recharged wallet, using the extra argument 11 in exchange mode. Any other status
            // opens the failure page.
            switch (bean.getOrderStatus()) {
                case 1:
                    gotoPaymentWaitPage();
                    break;
                case 2:
                    if (!TextUtils.isEmpty(mCourseOrderId)) {
                        if (isExchangeIntegral()) {
                            ((CourseOrderViewModel) viewModel).courseOrderWalletPay(mCourseOrderId, extractOrderCourseIds(), 11);
                        } else {
                            ((CourseOrderViewModel) viewModel).courseOrderWalletPay(mCourseOrderId, extractOrderCourseIds());
                        }
                    }
                    break;
                default:
                    gotoPayResultAc(false);
                    break;
            }
        }));

        ((CourseOrderViewModel) viewModel).walletRechargeConfirmFail.observe(this, (beans -> {
            // If WeChat was launched and no callback has arrived, the order may still complete, so
            // the waiting page opens instead of the failure page.
            if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
                gotoPaymentWaitPage();
            } else {
                gotoPayResultAc(false);
            }
        }));

        ((CourseOrderViewModel) viewModel).courseOrderPaySuccess.observe(this, (orderId) -> {
            // The paid order detail is forwarded to the success result page.
            gotoPayResultAc(true, orderId);
        });

        ((CourseOrderViewModel) viewModel).courseOrderPayFail.observe(this, (error) -> {
            // Branches are checked in order and the first match wins. A shop-exists message on
            // order type 6 or on a resource-package order leads to a dialog and then the main
            // screen tab. A repeat-confirm error counts as success. Business errors 7122 or 7005
            // with a message show a dialog, then the failure page. Other order business errors
            // pass their code and message to the failure page. Everything else shows the error and
            // opens the failure page.
            if (mCourseOrderDetailsEntity != null && (mCourseOrderDetailsEntity.getOrderType() == 6 || mCourseOrderDetailsEntity.getResourcePackage() != null)
                    && !TextUtils.isEmpty(error.getMsg())&& error.getMsg().contains("已存在小店")) {
                ConfirmDialog.newInstance("温馨提示", error.getMsg(), getString(R.string.confirm_en),
                        getString(R.string.confirm_cn), null, null, new ConfirmDialog.OnYesOrNoClickListener() {
                            @Override
                            public void cancel() {
                                RouterMain.navigateMainScreenForTab(false, 3, 33);
                            }

                            @Override
                            public void confirm() {
                                RouterMain.navigateMainScreenForTab(false, 3, 33);
                            }
                        })
                        .show(getSupportFragmentManager(), "YesOrNoDialog");
            } else if (BusinessExceptionCodes.isOrderRepeatConfirmException(error)) {
                //幂等性，标识已经支付比较好
                gotoPayResultAc(true);
            } else if (ErrorHandler.isInterestedBusinessError(error, 7122, 7005) && !TextUtils.isEmpty(error.getMsg())) {
                ConfirmDialog.newInstance("温馨提示", error.getMsg(), getString(R.string.confirm_en),
                                getString(R.string.confirm_cn), null, null,
                                new ConfirmDialog.OnYesOrNoClickListener() {
                            @Override
                            public void cancel() {
                                gotoPayResultAc(false);
                            }

                            @Override
                            public void confirm() {
                                gotoPayResultAc(false);
                            }
                        })
                        .show(getSupportFragmentManager(), "YesOrNoDialog");
            } else if (error.isBusinessCodeError() && BusinessExceptionCodes.isOrderException(error) && !TextUtils.isEmpty(error.getMsg())) {
                handlePayResultFailure(error.getCode(), error.getMessage());
            } else {
                ErrorHandler.showErrorMessage(error);
                gotoPayResultAc(false);
            }
        });

        ((CourseOrderViewModel) viewModel).vipCardSuccess.observe(this, vipCards -> {
            // The card list is replaced in place. A previous selection is cleared and the prices
            // are redrawn, since the old entity may not be in the new list.
            mVipCardAdapter.getData().clear();
            mVipCardAdapter.getData().addAll(vipCards);
            if (checkedVipCard()) {
                mVipCardAdapter.setSelectEntity(null);
                changeUiForVipCard();
            }
            mVipCardAdapter.notifyDataSetChanged();
        });

        // Closes this screen whenever a VIP-payment event is posted, including the event posted by
        // refreshAndNotifyUserVip.
        LiveEventBus.get("vip_card_order_payment_finish").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object logout) {
                finish();
            }
        });
    }


    /**
     * Opens the order detail page with action 201, the course list and the order id, then closes
     * this screen.
     */
    private void gotoPaymentWaitPage() {
        Bundle bundleTmp = new Bundle();
        if (mCourseEntityList != null) {
            // The cast needs the list to be an ArrayList at runtime, otherwise a
            // ClassCastException is thrown.
            bundleTmp.putSerializable("arg_entity_list", (ArrayList<CourseEntity>) mCourseEntityList);
        }
        bundleTmp.putSerializable("arg_id", mCourseOrderId);
        bundleTmp.putSerializable("arg_action", 201);

        RouteCenter.navigate("/study/order/detail", bundleTmp);
        finish();
    }

    /**
     * Opens the failure result page with the server's code and message, broadcasts the order's
     * course ids, and closes this screen. VIP card orders also refresh the user profile.
     */
    private void handlePayResultFailure(int errorCode, String errorMessage) {
        startActivity(CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this, mCourseOrderId, errorCode, errorMessage));
        LiveEventBus.get("order_payment_finish").post(extractOrderCourseIds());
        finish();
        if (isVipCardOrder){
            refreshAndNotifyUserVip();
        }
    }

    private void gotoPayResultAc(boolean isSucc) {
        gotoPayResultAc(isSucc, null);
    }

    /**
     * On success the result page gets the prepared course ids, and the list is empty when there
     * are none. On failure it gets code -1 and no message. The finish event and the screen closing
     * happen in both cases.
     */
    private void gotoPayResultAc(boolean isSucc, OrderDetailEntity orderDetailsEntity) {
        Intent intent;
        if (isSucc) {
            ArrayList<String> courseIds = new ArrayList<>();
            if (mCourseEntityList != null) {
                for (CourseEntity ent : mCourseEntityList) {
                    courseIds.add(ent.getId());
                }
            }

            intent = CoursesPayResultActivityV2.getLaunchIntentForPaymentSuccess(this, mCourseOrderId, orderDetailsEntity, courseIds);
        } else {
            intent = CoursesPayResultActivityV2.getLaunchIntentForPaymentFailure(this, mCourseOrderId, -1, null);
        }
        startActivity(intent);
        LiveEventBus.get("order_payment_finish").post(extractOrderCourseIds());
        finish();
        // finish() only schedules closing, so the steps after it still run in this call.
        if (isVipCardOrder){
            refreshAndNotifyUserVip();
        }

        // Only a successful payment reports the checked coupon to CouponHelper with event type 1.
        if (isSucc) {
            String couponId = getCheckedCouponId();
            if (couponId != null) {
                CouponHelper.notifyCouponEvent(couponId, 1);
            }
        }
    }

    /**
     * Reloads the user profile once, passing 3000 as the final argument. Success and error both
     * post the VIP-payment event, which the observer in initObserver uses to finish this screen.
     */
    private void refreshAndNotifyUserVip() {
        UserManager.getInstance().fetchUser(new UserManager.UserProfileLoaderListener() {
            @Override
            public boolean isOneShotOnDisposed() {
                return true;
            }

            @Override
            public boolean isOneShot(boolean empty) {
                return true;
            }

            @Override
            public void onUserProfileLoadedOrUpdated(@Nullable UserProfileWrapperEntity userProfileDetailEntity, boolean fromCache, Long currentUserUpdatedAt) {
                LiveEventBus.get("vip_card_order_payment_finish").post("");
            }

            @Override
            public void onUserProfileLoadedOrUpdatedError(@Nullable BusinessErrorException error, @Nullable UserProfileWrapperEntity rollbackDataIfNeed, @Nullable Long currentUserUpdatedAt) {
                LiveEventBus.get("vip_card_order_payment_finish").post("");
            }
        },3000);
    }

    /**
     * Used by the recharge bottom dialog. An empty recharge amount ignores the tap and leaves the
     * popup open. Method 1 or 2 posts a recharge order, and cancelling opens the waiting page.
     */
    private void showPaymentPicker() {
        PaymentPickerPopupFragment popupFragment = PaymentPickerPopupFragment.newInstance();
        popupFragment.showNow(getSupportFragmentManager(), PaymentPickerPopupFragment.class.getSimpleName());
        popupFragment.setCallback(new PaymentPickerPopupFragment.Callback() {
            @Override
            public void onPaymentClick(int payMethod) {
                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return;
                }
                popupFragment.dismissAllowingStateLoss();

                if (payMethod == 1) {
                    //微信
                    postRechargeOrder(1);
                } else if (payMethod == 2) {
                    //支付宝
                    postRechargeOrder(2);
                }
            }

            @Override
            public void onCancel() {
                gotoPaymentWaitPage();
            }
        });
    }

    /**
     * The pay way must be stored before the request, because the recharge observers read it to
     * fetch metadata and choose the SDK. The third argument is fixed at 16.
     */
    private void postRechargeOrder(int payWay) {
        mCheckedCoinOrderPayWay = payWay;
        ((CourseOrderViewModel) viewModel).postRechargeOrderArbitrary(payWay, mRechargeAmount, 16);
    }

    /**
     * Runs when the screen returns from a payment app. A pending WeChat payment is confirmed with
     * the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
            ((CourseOrderViewModel) viewModel).walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
        }
        if (mBeginAliPay && mBeginAliPayAndNeedHandleError) {
            // For a started Alipay payment with the flag set: 6001 opens the waiting page, 100010
            // (the field's starting value, still there if no callback replaced it) does nothing,
            // and any other code confirms the recharge.
            switch (mBeginAliPayAndNeedHandleErrorCode) {
                case 6001:
                    ToastUtil.showCenter("支付未完成，请重新发起支付");
                    gotoPaymentWaitPage();
                    break;
                case 100010:
                    break;
                default:
                    ((CourseOrderViewModel) viewModel).walletRechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once Alipay has started, stopping the screen sets the flag, so the next onResume handles
        // the payment even when the callback reported failure.
        if (mBeginAliPay) {
            mBeginAliPayAndNeedHandleError = true;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed through goBack, like the toolbar back button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first back press shows the give-up dialog. After the user has given up once, back closes
     * the screen.
     */
    private void goBack() {
        if (!isBeenShowGiveUp) {
            showGiveUpDialog();
        } else {
            finish();
        }
    }

    private void loadVipCard() {
        viewModel.getVipCardList();
    }

    /**
     * Confirming give-up shows the persuade coupon if one was delivered, and otherwise closes the
     * screen. The null return satisfies the listener's return type.
     */
    private void showGiveUpDialog() {
        OrderGiveUpInterceptorDialog dialog = new OrderGiveUpInterceptorDialog();
        dialog.setOnGiveUpListener(() -> {
            isBeenShowGiveUp = true;
            if (mPersuadeCouponEntity != null) {
                showCouponNoticeDialog();
            } else {
                finish();
            }
            return null;
        });
        dialog.show(getSupportFragmentManager(), "GiveUpDialog");
    }

    /**
     * Requests a fresh coupon list so the persuade coupon can be picked up, then shows it. A
     * tracking event is sent when the coupon is not a success message. The screen stays open.
     */
    private void showCouponNoticeDialog() {
        getAvailableCouponsEngineV2();
        CouponDialogHelper.showCouponDialog(getSupportFragmentManager(), mPersuadeCouponEntity);
        if (!mPersuadeCouponEntity.isSuccessMsg()) {
            StatManager.getInstance(Utils.getApp()).trackEvent("RRR-1");
        }
    }

    /**
     * The observer is attached before the request, so the result cannot be missed.
     */
    private void getPersuadeCoupon() {
        ((CourseOrderViewModel) viewModel).persuadeCouponEvent.observe(this, couponEntity -> {
            mPersuadeCouponEntity = couponEntity;
        });
        viewModel.getPersuadeCoupon();
    }


    /**
     * Earlier observers are removed before a new one is added, and the new one removes itself
     * after its first delivery, so each request is handled exactly once.
     */
    private void getAvailableCoupons(float coursePrice, String courseId) {
        ((CourseOrderViewModel) viewModel).availableCoupons.removeObservers(this);
        ((CourseOrderViewModel) viewModel).availableCoupons.observe(this, new Observer<List<CouponEntity>>() {
            @Override
            public void onChanged(List<CouponEntity> couponEntities) {
                mCoupons = couponEntities;
                // Matches a pending id, such as the injected initial coupon, to an entry in the
                // list. For example, id "A" with list [B, A] selects A, while an id not in the
                // list leaves the selection empty, so the first coupon is chosen below.
                if (mCoupons != null && mSelectedCoupon == null && !TextUtils.isEmpty(mSelectedCouponId)) {
                    for (int i = 0, size = mCoupons.size(); i < size; i++) {
                        if (mCoupons.get(i).getCouponId().equals(mSelectedCouponId)) {
                            mSelectedCoupon = mCoupons.get(i);
                            break;
                        }
                    }
                }

                //未选中时默认选第一张优惠券
                if (mSelectedCoupon == null) {
                    selectDefaultCoupon();
                    calculatePrice();
                }
                refreshCoupon();
                ((CourseOrderViewModel) viewModel).availableCoupons.removeObserver(this);
            }
        });
        viewModel.getAvailableCoupons(coursePrice, courseId);
    }


    /**
     * Pushes the current list and selection into an existing dialog before showing it.
     */
    private void refreshSelectCouponDialogData() {
        if (mSelectCouponDialog != null) {
            mSelectCouponDialog.refreshData(mCoupons, mSelectedCoupon);
        }
        showSelectCouponDialog();
    }

    /**
     * A selection stores both the entity and its id, using an empty id when cleared, and
     * recalculates the price before dismissing. Any fragment still holding the tag is removed
     * synchronously, so showNow cannot add a duplicate.
     */
    private void showSelectCouponDialog() {
        if (mSelectCouponDialog == null) {
            mSelectCouponDialog = new SelectCouponDialog(mCoupons, mSelectedCouponId);
            mSelectCouponDialog.setOnSelectedListener((selectedCoupon) -> {
                mSelectedCoupon = selectedCoupon;
                mSelectedCouponId = selectedCoupon != null ? selectedCoupon.getCouponId() : "";
                calculatePrice();
                mSelectCouponDialog.dismissAllowingStateLoss();
                return null;
            });
        }
        Fragment old = getSupportFragmentManager().findFragmentByTag("SelectCouponDialog");
        if (old != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(old)
                    .commitNowAllowingStateLoss();
        }
        if (mSelectCouponDialog != null && !mSelectCouponDialog.isVisible()) {
            mSelectCouponDialog.showNow(getSupportFragmentManager(), "SelectCouponDialog");
        }
    }


    /**
     * Coupons do not apply in exchange mode. The request uses the payable price parsed as a float,
     * which is 0 when invalid, and a course id only for a single-course order.
     */
    private void getAvailableCouponsEngineV2() {

        if (isExchangeIntegral()) {
            return;
        }

        if (mCourseEntityList != null && mCoursePrepareOrderDetailsEntity != null) {
            float orderTotalPrice = getFloatByString(mCoursePrepareOrderDetailsEntity.getPricePayable());
            String courseId = mCourseEntityList.size() == 1 ? mCourseEntityList.get(0).getId() : null;
            getAvailableCoupons(orderTotalPrice, courseId);
        }
    }

    /**
     * Returns null only when both fields are null, and the id wins whenever it is set. For
     * example, after the dialog clears the selection the entity is null and the id is "", so "" is
     * returned and sent just like no coupon.
     */
    private String getCheckedCouponId() {
        if (mSelectedCoupon == null && mSelectedCouponId == null) {
            return null;
        } else {
            return mSelectedCouponId == null ? mSelectedCoupon.getCouponId() : mSelectedCouponId;
        }
    }

    /**
     * Does nothing while a VIP card is selected, because the card price is shown instead. Each
     * call sends a calculation and re-registers a single result observer. That observer is not
     * removed after delivery, so later results are handled too.
     */
    private void calculatePrice() {
        if (checkedVipCard()) {
            return;
        }
        boolean isExchangeIntegral = isExchangeIntegral();
        if (mFirstNeedCalIntegrationButNotChangePayUi) {
            String couponId = getCheckedCouponId();
            // The flag is true in this branch, so this path always asks for points. The flag is
            // cleared here only when a coupon id is present.
            boolean useIntegration = isExchangeIntegral || mFirstNeedCalIntegrationButNotChangePayUi;
            if (couponId == null) {
                viewModel.calculateOrderPrice("", mCoursePrepareOrderDetailsEntity.getPrepareId(), useIntegration ? 1 : 0, isExchangeIntegral);
            } else {
                viewModel.calculateOrderPrice(couponId, mCoursePrepareOrderDetailsEntity.getPrepareId(), useIntegration ? 1 : 0, isExchangeIntegral);
                mFirstNeedCalIntegrationButNotChangePayUi = false;
            }
        } else {
            String couponId = getCheckedCouponId();
            boolean useIntegration = isExchangeIntegral || mIsCheckIntegration;
            if (couponId == null) {
                viewModel.calculateOrderPrice("", mCoursePrepareOrderDetailsEntity.getPrepareId(), useIntegration ? 1 : 0, isExchangeIntegral);
            } else {
                viewModel.calculateOrderPrice(couponId, mCoursePrepareOrderDetailsEntity.getPrepareId(), useIntegration ? 1 : 0, isExchangeIntegral);
            }
        }
        ((CourseOrderViewModel) viewModel).courseOrderCalSuccess.removeObservers(this);
        ((CourseOrderViewModel) viewModel).courseOrderCalSuccess.observe(this, (SimpleCourseOrderCalEntity) -> {
            // The calculated coin, discount and paid price are written back into the prepared
            // entity and the list redraws, unless the first-calculation flag is set, in which case
            // the flag is cleared instead.
            if (SimpleCourseOrderCalEntity != null && mCoursePrepareOrderDetailsEntity != null) {
                if (!mFirstNeedCalIntegrationButNotChangePayUi) {
                    mCoursePrepareOrderDetailsEntity.setCoin(SimpleCourseOrderCalEntity.getCoin());
                    mCoursePrepareOrderDetailsEntity.setPriceDiscount(SimpleCourseOrderCalEntity.getPriceDiscount());
                    mCoursePrepareOrderDetailsEntity.setPricePaid(SimpleCourseOrderCalEntity.getPricePaid());
                    showPrepareOrderUi();
                } else {
                    mFirstNeedCalIntegrationButNotChangePayUi = false;
                }
            }

            changeUiForCal(SimpleCourseOrderCalEntity);

            challengeAmount = SimpleCourseOrderCalEntity.getChallengeAmount();
            // The countdown layouts are only toggled while the countdown is running. Refund tips
            // win when chosen; otherwise the challenge layout shows for a positive amount outside
            // exchange mode.
            if (!mCountDownFinish) {
                if (showRefundTips) {
                    ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.setVisibility(View.VISIBLE);
                } else if (challengeAmount > 0 && !isExchangeIntegral()) {
                    ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setChallengeGold(challengeAmount);
                    ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setVisibility(View.VISIBLE);
                } else {
                    ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Exchange mode, sourceAction 4, hides coupons and VIP cards, prices the order in points and
     * pays with the extra argument 11.
     */
    private boolean isExchangeIntegral() {
        return sourceAction == 4;
    }

    /**
     * With a card selected, points are turned off and blocked, the card's buying and original
     * prices replace the course prices, and the challenge amount and fission come from the card.
     * Deselecting turns points back on, picks a default coupon if none is selected, and
     * recalculates.
     */
    private void changeUiForVipCard() {
        if (checkedVipCard()) {
            VipCardEntity vipCardEntity = mVipCardAdapter.getSelectEntity();
            //隐藏掉积分抵扣
            setCheckIntegration(false);
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvAvailableIntegration.setText("可用0积分");
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvIntegration.setText("0");
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.ivIntegrationSelect.setVisibility(View.GONE);
            // Blocks the points checkbox until a later calculation recomputes this flag.
            mIsHaveIntegrationButCanNotUse = true;

            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvCoursePrice.setText(SpanUtil.getAbsoluteSizeText("¥" + DecimalFormatUtilsKt.format(vipCardEntity.getBuyingPrice()), 10, 0, 1));
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvTotalPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + DecimalFormatUtilsKt.format(vipCardEntity.getBuyingPrice()), 10, 0, 1));

            ((StudyActivityOrderPrepareBinding) binding).tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + DecimalFormatUtilsKt.format(vipCardEntity.getBuyingPrice()), 10, 0, 1));
            ((StudyActivityOrderPrepareBinding) binding).tvOriginalPrice.setText(SpanUtil.getStrikethroughText("原价:" + DecimalFormatUtilsKt.format(vipCardEntity.getOriginalPrice()) + "元"));
            ((StudyActivityOrderPrepareBinding) binding).tvComma.setVisibility(GONE);
            ((StudyActivityOrderPrepareBinding) binding).tvPreferential.setVisibility(GONE);
            ((StudyActivityOrderPrepareBinding) binding).tvPreferential.setText("");

            challengeAmount = vipCardEntity.getChallengeAmount();
            ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.setVisibility(View.GONE);
            if (!mCountDownFinish && !showRefundTips) {
                if (challengeAmount > 0) {
                    ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setChallengeGold(challengeAmount);
                    ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setVisibility(View.VISIBLE);
                } else {
                    ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.setVisibility(View.GONE);
                }
            }

            updateFission(vipCardEntity.getCoin());

            //没有课程优惠券
            refreshCoupon();
        } else {
            setCheckIntegration(true);
            if (mSelectedCoupon == null) {
                selectDefaultCoupon();
            }
            calculatePrice();
        }
    }

    /**
     * Coin values up to 200 hide the fission layout. Above that, the reward amount is fetched
     * asynchronously and shown only when positive. For example, 150 hides it, while 300 with a
     * reward of 5 shows setNumber(300, 5).
     */
    private void updateFission(float coin) {
        if (coin <=200){
            ((StudyActivityOrderPrepareBinding) binding).fissionLayout.setVisibility(GONE);
        } else {
            FissionHelper.getRewardAmount(new FissionHelper.RewardAmountCallback() {
                @Override
                public void onRewardAmount(@Nullable Float amount) {
                    if (amount!= null && amount > 0){
                        ((StudyActivityOrderPrepareBinding) binding).fissionLayout.setVisibility(View.VISIBLE);
                        ((StudyActivityOrderPrepareBinding) binding).fissionLayout.setNumber(coin, amount);
                    } else {
                        ((StudyActivityOrderPrepareBinding) binding).fissionLayout.setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * Only stores the state and swaps the icon. Callers must call calculatePrice themselves for
     * the price to follow.
     */
    private void setCheckIntegration(boolean isCheck) {
        mIsCheckIntegration = isCheck;
        if (isCheck) {
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.ivIntegrationSelect.setImageResource(R.drawable.check_box_on);
        } else {
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.ivIntegrationSelect.setImageResource(R.drawable.check_box_off);
        }
    }

    /**
     * Every VIP-specific branch on this screen depends on this check.
     */
    private boolean checkedVipCard() {
        return mVipCardAdapter.getSelectEntity() != null;
    }

    /**
     * Redraws the points row, the prices, the original price, the coin amount and the coupon value
     * from one calculation result.
     */
    private void changeUiForCal(SimpleCourseOrderCalEntity SimpleCourseOrderCalEntity) {
        if (SimpleCourseOrderCalEntity == null) {
            return;
        }
        IntegralDiscountEntity integralDiscount = SimpleCourseOrderCalEntity.getIntegralDiscount();

        float available = 0F;
        float integralAmount = 0F;
        if (integralDiscount != null) {

            float priceDiscount = integralDiscount.getPriceDiscount();
            float coinDiscount = integralDiscount.getCoinDiscount();
            // Points are unusable when either discount is zero or less, for example a price
            // discount of 3 with a coin discount of 0, and the checkbox is then turned off.
            mIsHaveIntegrationButCanNotUse = priceDiscount <= 0 || coinDiscount <= 0;
            integralAmount = integralDiscount.getIntegralAmount();
            available = integralDiscount.getIntegral();
            if (mIsHaveIntegrationButCanNotUse) {
                setCheckIntegration(false);
            }

            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvIntegrationBalance.setText("我的积分：" + DecimalFormatUtilsKt.format(integralAmount));
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvAvailableIntegration.setText("可用" + DecimalFormatUtilsKt.format(available) + "积分");
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvIntegration.setText(DecimalFormatUtilsKt.format(integralDiscount.getPriceDiscount()));
        }

        boolean isBuyUseIntegration = isExchangeIntegral();
        // Exchange mode shows the price in points, equal to the available points, and hides the
        // cash-only views.
        if (isBuyUseIntegration) {

            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.ivIntegrationSelect.setVisibility(GONE);
            ((StudyActivityOrderPrepareBinding) binding).tvComma.setVisibility(GONE);
            ((StudyActivityOrderPrepareBinding) binding).tvPreferential.setVisibility(GONE);
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.llIntegration.setVisibility(GONE);

            ((StudyActivityOrderPrepareBinding) binding).tvPrice.setText(DecimalFormatUtilsKt.format(available) + "积分");
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvCoursePrice.setText(DecimalFormatUtilsKt.format(available) + "积分");
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.flTotalPrice.setVisibility(GONE);
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.flSurplusIntegral.setVisibility(View.VISIBLE);

            // Remaining points are the balance minus the cost, never below zero. For example, 500
            // - 320 gives 180, and 100 - 320 shows 0.
            float surplus = integralAmount - available;
            if (surplus < 0) {
                surplus = 0;
            }
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvSurplusIntegral.setText(DecimalFormatUtilsKt.format(surplus) + "积分");
            // Passing 0 hides the fission layout in exchange mode.
            updateFission(0);
        } else {


            //有可用于积分兑换,需要展示出;没有可用的积分,前端  不需要显示
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.ivIntegrationSelect.setVisibility(available > 0f ? View.VISIBLE : GONE);

            ((StudyActivityOrderPrepareBinding) binding).tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + DecimalFormatUtilsKt.formatFloat(SimpleCourseOrderCalEntity.getPricePaid()), 10, 0, 1));
            ((StudyActivityOrderPrepareBinding) binding).tvComma.setVisibility(VISIBLE);
            ((StudyActivityOrderPrepareBinding) binding).tvPreferential.setVisibility(VISIBLE);
            ((StudyActivityOrderPrepareBinding) binding).tvPreferential.setText("优惠" + DecimalFormatUtilsKt.formatFloat(SimpleCourseOrderCalEntity.getTotalDiscount()) + "元");

            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvCoursePrice.setText(SpanUtil.getAbsoluteSizeText("¥" + DecimalFormatUtilsKt.formatFloat(SimpleCourseOrderCalEntity.getPricePayable()), 10, 0, 1));
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvTotalPrice.setText(SpanUtil.getAbsoluteSizeText("¥" + DecimalFormatUtilsKt.formatFloat(SimpleCourseOrderCalEntity.getPricePaid()), 10, 0, 1));
            // Fission uses the calculated coin amount, so it appears only above 200.
            float priceCoin = getFloatByString(SimpleCourseOrderCalEntity.getCoin());
            updateFission(priceCoin);
        }

        ((StudyActivityOrderPrepareBinding) binding).tvOriginalPrice.setText(SpanUtil.getStrikethroughText("原价:" + DecimalFormatUtilsKt.formatFloat(SimpleCourseOrderCalEntity.getPricePayable()) + "元"));
        ((StudyActivityOrderPrepareBinding) binding).tvCoinNumber.setText("(" + DecimalFormatUtilsKt.formatFloat(SimpleCourseOrderCalEntity.getCoin()) + "语贝)");

        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvCouponValue.setText(SpanUtil.getAbsoluteSizeText("-¥" + DecimalFormatUtilsKt.formatFloat(SimpleCourseOrderCalEntity.getPriceDiscount()), 10, 0, 2));

        refreshCoupon();
    }

    /**
     * All three coupon rows are hidden first, then one is shown. A VIP card, or no selection with
     * an empty list, shows the no-coupon row. No selection with coupons available shows the tip
     * text. A selected coupon shows the value row, whose text changeUiForCal sets.
     */
    private void refreshCoupon() {
        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.noCoupon.setVisibility(GONE);
        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.llMaxCouponValue.setVisibility(GONE);
        ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.llCouponValue.setVisibility(GONE);
        if (checkedVipCard()) {
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.noCoupon.setVisibility(View.VISIBLE);
        } else {
            if (mSelectedCoupon == null) {
                if (mCoupons == null || mCoupons.isEmpty()) {
                    ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.noCoupon.setVisibility(View.VISIBLE);
                } else {
                    ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.llCouponValue.setVisibility(View.VISIBLE);
                    ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.tvCouponValue.setText(getText(R.string.study_order_discount_tip));
                }
            } else {
                ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.llCouponValue.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The first coupon in the list is the default choice. An empty or null list leaves the
     * selection unchanged.
     */
    private void selectDefaultCoupon() {
        if (mCoupons != null && !mCoupons.isEmpty()) {
            mSelectedCoupon = mCoupons.get(0);
            mSelectedCouponId = mSelectedCoupon.getCouponId();
        }
    }

    /**
     * Null, empty and unparsable strings give 0. For example, "12.5" gives 12.5 and "abc" gives 0.
     */
    private float getFloatByString(String priceNeedCoin) {
        float priceNeedCoinValue = 0f;
        if (!TextUtils.isEmpty(priceNeedCoin)) {
            try {
                priceNeedCoinValue = Float.parseFloat(priceNeedCoin);
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return priceNeedCoinValue;
    }

    /**
     * Exchange mode always shows the points row and hides the coupon row. Otherwise both rows and
     * the divider follow the flag.
     */
    private void showOrHideUiWhenCourseIsOpen(boolean isShowCouponAndIntegration) {
        boolean isBuyUseIntegration = isExchangeIntegral();
        if (isBuyUseIntegration) {
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.flCoupon.setVisibility(View.GONE);
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.flIntegration.setVisibility(View.VISIBLE);
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.viewLine.setVisibility(View.VISIBLE);
        } else {
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.flCoupon.setVisibility(isShowCouponAndIntegration ? VISIBLE : GONE);
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.flIntegration.setVisibility(isShowCouponAndIntegration ? VISIBLE : GONE);
            ((StudyActivityOrderPrepareBinding) binding).layoutOrderDetailed.viewLine.setVisibility(isShowCouponAndIntegration ? VISIBLE : GONE);
        }
    }


    /**
     * Returns early without an order. It compares the prepared coin need with the wallet, then
     * lets the user pick a recharge amount and opens the first payment picker. Cancelling opens
     * the waiting page.
     */
    private void showCoursePayBottomDialog(OrderDetailEntity courseOrderDetailsEntity, OrderPrepareEntity coursePrepareOrderDetailsEntity) {
        if (courseOrderDetailsEntity == null) {
            return;
        }

        if (coursePrepareOrderDetailsEntity != null) {
            String priceNeedCoin = coursePrepareOrderDetailsEntity.getCoin();
            float needCion = getFloatByString(priceNeedCoin);
            float walletCoin = coursePrepareOrderDetailsEntity.getWallet() == null ? 0f : coursePrepareOrderDetailsEntity.getWallet().getCoin();
            PackageResourceRechargeDialog bottomDialog = new PackageResourceRechargeDialog(OrderPrepareActivityV2.this, priceNeedCoin, String.valueOf(walletCoin));
            bottomDialog.setCallback(new PackageResourceRechargeDialog.OnRechargeCallback() {
                @Override
                public void onRechargeClick(String payMoney) {
                    bottomDialog.dismiss();
                    if (!TextUtils.isEmpty(payMoney)) {
                        mRechargeAmount = payMoney;
                        showPaymentPicker();
                    }
                }
            });

            bottomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    gotoPaymentWaitPage();
                }
            });
            bottomDialog.show();
        }
    }

    /**
     * The popup is given the latest challenge amount and countdown time. The picker's amount is
     * stored before the empty check, and an empty amount leaves the popup open. Cancelling opens
     * the waiting page.
     */
    private void showPaymentPickerV2(String requiredCoin, String walletCoin) {
        PaymentPickerPopupFragmentV2 popupFragment = new PaymentPickerPopupFragmentV2(requiredCoin, walletCoin, challengeAmount, countDownTime);
        popupFragment.showNow(getSupportFragmentManager(), PaymentPickerPopupFragmentV2.class.getSimpleName());
        popupFragment.setCallback(new PaymentPickerPopupFragmentV2.Callback() {

            @Override
            public void onPaymentClick(int payMethod, String rechargeAmount) {
                mRechargeAmount =rechargeAmount;
                if (TextUtils.isEmpty(mRechargeAmount)) {
                    return;
                }
                popupFragment.dismissAllowingStateLoss();

                if (payMethod == 1) {
                    //微信
                    postRechargeOrder(payMethod);
                } else if (payMethod == 2) {
                    //支付宝
                    postRechargeOrder(payMethod);
                }
            }

            @Override
            public void onCancel() {
                gotoPaymentWaitPage();
            }
        });
    }

    /**
     * Stops both countdown layouts and the card countdowns before the views are released.
     */
    @Override
    protected void onDestroy() {
        ((StudyActivityOrderPrepareBinding) binding).challengeGoldCountDownLayout.stop();
        ((StudyActivityOrderPrepareBinding) binding).refundTipsLayout.stop();
        mVipCardAdapter.stopCountDown(headerViewBinding.rvVipCard);
        super.onDestroy();
    }

    /**
     * Prefers the created order's courses and falls back to the prepared list, which may be null.
     */
    private List<CourseEntity> extractOrderCourses(){
        if (mCourseOrderDetailsEntity != null && mCourseOrderDetailsEntity.getCourses() != null){
            return mCourseOrderDetailsEntity.getCourses();
        }
        return mCourseEntityList;
    }

    /**
     * Returns an empty list instead of null when no courses are known.
     */
    private List<String> extractOrderCourseIds(){
        List<CourseEntity> courseEntities = extractOrderCourses();
        if (courseEntities == null){
            return Collections.emptyList();
        }

        return OrderDetailActivity.coursesToIds(courseEntities);
    }

    /**
     * Sums the course prices, giving 0 when there are no courses. For example, 99 + 120 gives 219.
     * Before an order exists, this uses the prepared list.
     */
    private float extractCourseTotalPrice(){
        List<CourseEntity> courses = extractOrderCourses();
        if (courses == null){
            return 0;
        }

        float total = 0;
        for (CourseEntity courseEntity : courses) {
            total += courseEntity.getPrice();
        }

        return total;
    }
}
