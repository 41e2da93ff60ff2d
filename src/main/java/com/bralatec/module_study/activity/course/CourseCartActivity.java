/*
 * Drives the course cart screen. It loads cart courses and recommended courses through
 * CourseCartViewModel, passes them to CourseCartDataHelper for display, and reacts to the helper's
 * callbacks for checking, adding, removing and buying courses. When the checked set changes, the
 * selection is first priced without a coupon. For a non-VIP user with a positive price, the screen
 * then looks up a usable coupon and prices the selection again with it. Coupon, payment and VIP
 * events refresh the data or the VIP flag. The title-bar manage toggle switches the helper between
 * its consume and remove layouts.
 */
package com.bralatec.module_study.activity.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ClickUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.payment.CartCouponHintEntity;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.OrderPrepareEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.common.CouponDialogHelper;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.module_study.R;
import com.bralatec.module_study.data.CommonItems;
import com.bralatec.module_study.data.helper.CourseCartDataHelper;
import com.bralatec.module_study.databinding.StudyActivityCartBinding;
import com.bralatec.module_study.dialog.CartCouponDialog;
import com.bralatec.module_study.vm.CourseCartViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseCartActivity extends BaseStateActivity<StudyActivityCartBinding, CourseCartViewModel> {

    /**
     * Owns the cart views. It must be initialised in initView with the binding and the listener
     * before any load result or callback reaches it.
     */
    private CourseCartDataHelper mCourseCartDataHelper = new CourseCartDataHelper();
    /**
     * Receives the helper's user actions. Each server-backed action changes the helper's lists
     * only after the view model reports success.
     */
    private CourseCartDataHelper.CartPageClickListener mCartPageListener = new CourseCartDataHelper.CartPageClickListener() {
        @Override
        public void onCartCheckedCoursesChanged(List<CommonItems.StudyCartCourseItem> checkedCourses) {
            List<String> checkedCourseIds = coursesToIds(checkedCourses);
            // An empty selection sends no request, so the hint and price shown last are left as
            // they are.
            if (checkedCourseIds.isEmpty()) {
                return;
            }

            loadCoursesCouponHintStep1(checkedCourseIds);
        }

        @Override
        public void onRecommendedCourseAddClick(CommonItems.StudyRecommendedCourseItem item) {
            // If adding fails, nothing is changed or shown here. If it succeeds, the helper moves
            // the item into the cart and updates the recommended list.
            viewModel.addCourseCart(item.getCourseItem().getId(), CourseCartActivity.this, new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, List<CourseEntity>, BusinessErrorException> actionResultParams) {
                    if (actionResultParams.second) {
                        ToastUtil.showCenter("加入成功");
                        mCourseCartDataHelper.addCartCourseAndUpdateRecommendedCourse(item, true);
                    }
                }
            });
        }

        @Override
        public void onCartCoursesRemoveClick(List<CommonItems.StudyCartCourseItem> courses) {
            List<String> courseIds = coursesToIds(courses);
            if (courseIds.isEmpty()) {
                return;
            }

            viewModel.removeCoursesFromCart(courseIds, CourseCartActivity.this, new Observer<Tuple5<String, Boolean, ArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<String, Boolean, ArgsWrapper<String>, List<CourseEntity>, BusinessErrorException> actionResultParams) {
                    if (actionResultParams.second) {
                        ToastUtil.showCenter("删除成功");
                        // The removal is applied locally only after the server confirms it, so the
                        // list never drops courses that are still in the cart.
                        mCourseCartDataHelper.removeCartCourses(courses);
                    }
                }
            });
        }

        @Override
        public void onCartCoursesBuyClick(List<CommonItems.StudyCartCourseItem> courses) {
            List<String> courseIds = coursesToIds(courses);
            if (courseIds.isEmpty()) {
                return;
            }

            // Read synchronously before the order request, so the coupon code sent along is the
            // one last priced for these ids. It is null when no hint is held for them.
            CartCouponHintEntity couponHintEntity = viewModel.getCoursesCouponHint(courseIds);

            Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>> observer = new Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException> result) {
                    if (result.second) {
                        String couponCode = couponHintEntity != null ? couponHintEntity.getCheckedCouponId() : null;
                        // Uses the same 29 that is passed to prepareCoursesOrder below.
                        RouterStudy.navigateOrderPreparePage(result.forth, 29, couponCode, false);
                    }
                }
            };

            viewModel.prepareCoursesOrder(courseIds, 29, true, CourseCartActivity.this, observer);
        }
    };

    @Override
    public int layoutId() {
        return R.layout.study_activity_cart;
    }

    @Override
    public void onBackPressed() {
        // In remove mode, back restores the consume layout and unchecks the manage toggle instead
        // of leaving the page.
        if (mCourseCartDataHelper.isInRemoveMode()) {
            mCourseCartDataHelper.displayConsumeLayout(false);
            updateManagerActionViewMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupUi();
        // The helper is initialised after setupUi has disabled the manage toggle. The toggle stays
        // disabled until the first load succeeds.
        mCourseCartDataHelper.init(binding, mCartPageListener);
        mCourseCartDataHelper.setVip(UserManager.getInstance().isVip());

        // Only pull-to-refresh is used. It calls loadData(true), while the first load and retries
        // call loadData(false).
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // The loading state covers getLoadingUiRoot until the load result replaces it with the
        // content or the error page.
        showPageLoading(null);
        loadData(false);
        loadAvailableCoupons();
    }

    @Override
    protected void onResume() {
        // Paired with trackEventEnd under the same key in onPause, so each visible period of the
        // page is tracked.
        super.onResume();
        //埋点 start
        StatManager.getInstance(getApplicationContext()).trackEventStart("JJJJ-1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //埋点 end
        StatManager.getInstance(getContext()).trackEventEnd("JJJJ-1");
    }

    @Override
    public void initViewObservable() {
        CouponDialogHelper.observeNewCoupon(this, new Observer<Boolean>() {

            @Override
            public void onChanged(Boolean freeCode) {
                // A new coupon can change prices, so cached coupon hints are cleared before
                // reloading. Otherwise stale hints would be reused.
                viewModel.clearCoursesCouponHint();
                loadData(true);
            }
        });

        LiveEventBus.get("order_payment_finish").observe(this, new Observer() {
            @Override
            public void onChanged(Object orderId) {
                // After any order payment, cart contents and hints may be outdated, so both are
                // reset and reloaded.
                viewModel.clearCoursesCouponHint();
                loadData(true);
            }
        });

        LiveEventBus.get("vip_card_order_payment_finish").observe(this, new Observer() {
            @Override
            public void onChanged(Object orderId) {
                if (mCourseCartDataHelper != null) {
                    // A VIP purchase only updates the helper's VIP flag. It does not reload the
                    // cart.
                    mCourseCartDataHelper.setVip(UserManager.getInstance().isVip());
                }
            }
        });

        viewModel.observeLoadAllCartCoursesWithRecommendedCourses(this, new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<CourseCartWrapperEntity, List<CourseEntity>>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<CourseCartWrapperEntity, List<CourseEntity>>, BusinessErrorException> result) {
                // The isRefreshAfterLoaded flag in this holder chooses between two handling paths
                // for the result.
                ArgsWrapper<Object> paramsHolder = result.third;

                // Runs before the success check, so the refresh header closes whether the load
                // succeeded or failed.
                binding.refreshLayout.closeHeaderOrFooter();

                if (result.second) {
                    List<CourseEntity> cartCourses = result.forth.first.getCourseEntityList();
                    // The coupon hint for the whole cart is built from the notice carried in the
                    // cart wrapper.
                    CartCouponHintEntity couponHint = new CartCouponHintEntity(result.forth.first.getNotice());
                    List<CourseEntity> recommendedCourses = result.forth.second;

                    // On a refresh only the data is repopulated. The first load also enables the
                    // manage toggle, shows the consume layout in its initial state, unchecks the
                    // toggle and reveals the page content.
                    if (paramsHolder.isRefreshAfterLoaded) {
                        mCourseCartDataHelper.populateData(cartCourses, recommendedCourses, couponHint, false);
                    } else {
                        markManagerActionViewEnable(true);
                        updateLayoutMode(false, true);
                        updateManagerActionViewMode(false);
                        showPageContent();
                        mCourseCartDataHelper.populateData(cartCourses, recommendedCourses, couponHint, true);
                    }
                } else {
                    // A failed refresh keeps the current content on screen. Only a failed first
                    // load switches to the error page.
                    if (!paramsHolder.isRefreshAfterLoaded) {
                        showPageError(null, null);
                    }
                }
            }
        });

        viewModel.observeAvailableCoupons(this, new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<CouponEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, List<CouponEntity>, BusinessErrorException> result) {
                if (result.second) {
                    //加上空 list 处理
                    List<CouponEntity> usableCoupons = result.forth;
                    // The coupon dialog opens only when at least one usable coupon came back.
                    if (null != usableCoupons && !usableCoupons.isEmpty()) {
                        showCouponDialog((ArrayList<CouponEntity>) usableCoupons);
                    }

                }
            }
        });
    }

    @Override
    public void onPageErrorRetryClick() {
        // Retry repeats the same sequence as the first load in initView.
        super.onPageErrorRetryClick();

        showPageLoading(null);
        loadData(false);
        loadAvailableCoupons();
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.refreshLayoutParent;
    }

    private void loadData(boolean isUserPull) {
        viewModel.loadAllCartCoursesWithRecommendedCourses(isUserPull);
    }

    /**
     * Coupons are fetched only for non-VIP users, so VIP users never see the coupon dialog.
     */
    private void loadAvailableCoupons() {
        if (!UserManager.getInstance().isVip()) {
            viewModel.loadAvailableCoupons();
        }
    }

    /**
     * VIP users get the coupon-free price as the final hint. For other users, pricePaid is parsed
     * as a float, and an empty or unparseable value leaves total at 0. For example, "0.00" gives 0
     * and the hint is shown without a coupon lookup. "99.5" gives 99.5, which is sent to
     * loadCouponHint. The first coupon returned then triggers step 2. An empty or failed coupon
     * result falls back to the step 1 hint.
     */
    private void loadCouponHint(List<String> courseIds, CartCouponHintEntity calcResult) {
        if (UserManager.getInstance().isVip()) {
            updateCoursesCouponHint(courseIds.size(), calcResult);
        } else {
            String original = calcResult.getPricePaid();
            float total = 0;
            if (!TextUtils.isEmpty(original)) {
                try {
                    total = Float.valueOf(original);
                } catch (Exception e) {

                }
            }

            //折扣后实付为 0，就不用展示优惠券
            if (total <= 0) {
                updateCoursesCouponHint(courseIds.size(), calcResult);
            } else {
                viewModel.observeCouponHint(this, new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<CouponEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, List<CouponEntity>, BusinessErrorException> result) {
                        if (result.second) {
                            if (result.forth.isEmpty()) {
                                updateCoursesCouponHint(courseIds.size(), calcResult);
                            } else {
                                // Only the first coupon in the list is used for repricing.
                                CouponEntity coupon = result.forth.get(0);
                                loadCoursesCouponHintStep2(courseIds, coupon);
                            }
                        } else {
                            updateCoursesCouponHint(courseIds.size(), calcResult);
                        }
                    }
                });

                viewModel.loadCouponHint(total);
            }
        }
    }

    /**
     * 1. 不考虑优惠券的条件下，计算价格，再根据具体情况，看看有没有可用优惠券，
     */
    private void loadCoursesCouponHintStep1(List<String> courseIds) {
        viewModel.getOrLoadCoursesCouponHintText(courseIds, "", this, new Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, CartCouponHintEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<List<String>>, CartCouponHintEntity, BusinessErrorException> result) {
                // A failed pricing request updates nothing, so the earlier hint stays on screen.
                if (result.second) {
                    loadCouponHint(courseIds, result.forth);
                }
            }
        });
    }

    /**
     * 2. 有可用优惠券了，传过去重新计算
     **/
    private void loadCoursesCouponHintStep2(List<String> courseIds, CouponEntity coupon) {
        viewModel.getOrLoadCoursesCouponHintText(courseIds, coupon.getCouponId(), this, new Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, CartCouponHintEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<List<String>>, CartCouponHintEntity, BusinessErrorException> result) {
                if (result.second) {
                    // The price computed with the coupon replaces the hint and price that were
                    // shown.
                    updateCoursesCouponHint(courseIds.size(), result.forth);
                }
            }
        });
    }

    /**
     * Keeps the hint text and the consume price in step, using the number of checked courses.
     */
    private void updateCoursesCouponHint(int checkedCount, CartCouponHintEntity hint) {
        mCourseCartDataHelper.updateCartCouponHint(hint);
        mCourseCartDataHelper.updateConsumePrice(checkedCount, hint);
    }

    private void markManagerActionViewEnable(boolean isEnable) {
        binding.tvTitleBarManager.setEnabled(isEnable);
    }

    private void updateManagerActionViewMode(boolean isToManageState) {
        if (isToManageState) {
            binding.tvTitleBarManager.setChecked(true);
        } else {
            binding.tvTitleBarManager.setChecked(false);
        }
    }

    /**
     * Outside manage mode, isInitState is passed on to displayConsumeLayout. The first load passes
     * true, while toggle clicks and back in remove mode pass false.
     */
    private void updateLayoutMode(boolean isToManageState, boolean isInitState) {
        if (!isToManageState) {
            mCourseCartDataHelper.displayConsumeLayout(isInitState);
        } else {
            mCourseCartDataHelper.displayRemoveLayoutLayout();
        }
    }

    private void setupUi() {
        StatusBarUtil.setTransparentForWindow(this);

        // Turning off state saving stops the toggle's checked state from being restored after
        // recreation. Without this, it could disagree with the layout the helper shows.
        binding.tvTitleBarManager.setSaveEnabled(false);
        markManagerActionViewEnable(false);

        // Both title-bar views share one 100 ms global debounce from ClickUtils and one click
        // handler, which tells them apart by identity.
        ClickUtils.applyGlobalDebouncing(Arrays.asList(binding.ivTitleBarNavBack, binding.tvTitleBarManager).toArray(new View[0]), 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.ivTitleBarNavBack) {
                    onBackPressed();
                } else if (v == binding.tvTitleBarManager) {
                    handleManageClick();
                }
            }
        });
    }

    private void handleManageClick() {
        // Checked means the remove layout is shown; unchecked means the consume layout is shown.
        boolean isToManageState = binding.tvTitleBarManager.isChecked();
        updateLayoutMode(isToManageState, false);
    }

    /**
     * Keeps the order of the courses. An empty input gives an empty list, which every caller
     * treats as nothing to do.
     */
    private List<String> coursesToIds(List<CommonItems.StudyCartCourseItem> courses) {
        List<String> ids = new ArrayList<>();
        for (CommonItems.StudyCartCourseItem course : courses) {
            ids.add(course.getCourseItem().getId());
        }
        return ids;
    }

    private void showCouponDialog(ArrayList<CouponEntity> couponEntities) {
        CartCouponDialog couponDialog = new CartCouponDialog(couponEntities);
        // The tag "CartCouponDialog" names this dialog in the fragment manager.
        couponDialog.show(getSupportFragmentManager(), "CartCouponDialog");
    }
}
