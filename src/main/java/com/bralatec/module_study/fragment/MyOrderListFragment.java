/*
 * Shows a paged list of course orders for one query type (all, waiting or paid), loading pages
 * through an activity-scoped CourseOrderViewModel and rendering them with OrderListAdapter. A
 * refresh sets page to 0, so the next result replaces the list; later results are appended, and
 * page advances only after a non-empty result. Before rows are shown, unpaid orders past their
 * expire time are marked 3, and the rest get a countdown that flips their row to 3 when time runs
 * out. Cancelling updates the local row and posts a bus event so other instances with a different
 * query type update the same order. Deleting removes the row once the view model reports success,
 * and tapping a row opens the order detail route with an action code chosen from the order status.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.TimeSyncHelper;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.OrderListAdapter;
import com.bralatec.module_study.databinding.StudyFragmentMineOrderBinding;
import com.bralatec.module_study.helper.CountdownManager;
import com.bralatec.module_study.vm.CourseOrderViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 *
 */
public class MyOrderListFragment extends BaseFragment<StudyFragmentMineOrderBinding, CourseOrderViewModel> {

    /**
     * Passed as "arg_action", sent to the view model as the order filter, and used as the key for
     * the per-type list LiveData.
     */
    public static final int QUERY_ORDER_ALL = 0;
    public static final int QUERY_ORDER_WAIT = 1;
    public static final int QUERY_ORDER_PAYED = 2;

    private OrderListAdapter adapter;
    /**
     * Handed to the adapter through setList; while it is null no page has arrived yet, and
     * lazyData uses that to decide whether to start the first load.
     */
    private List<OrderDetailEntity> orderList;
    private LoadService loadService;
    /**
     * The page the next request asks for. Every refresh sets it to 0, and each non-empty result
     * moves it forward, so a load-more asks for the page after the last one that returned rows.
     */
    private int page = -1;
    private int size = 20;
    private int queryOrderType = QUERY_ORDER_ALL;

    public static MyOrderListFragment newInstant() {
        return newInstant(QUERY_ORDER_ALL);
    }

    public static MyOrderListFragment newInstant(int typeAction) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_action", typeAction);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Every order list fragment in the same activity shares one CourseOrderViewModel this way;
     * their results are kept apart by queryOrderType.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        return requireActivity().getViewModelStore();
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_mine_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments the query type stays QUERY_ORDER_ALL.
        if (getArguments() != null) {
            queryOrderType = getArguments().getInt("arg_action");
        }

        loadService = LoadSirHelper.inject(binding.recyclerView);
        adapter = new OrderListAdapter(orderList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps inside AntiShakeHelper's too-fast window are dropped, so one quick double tap
            // cannot open two dialogs or two detail pages.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            navigateCourseDetail(position);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            if (view.getId() == R.id.tvDeleteOrder) {
                // The bounds check skips taps whose position no longer exists in orderList.
                if (orderList != null && orderList.size() > 0 && orderList.size() > position) {
                    ConfirmDialog.newInstance("",
                            getResString(R.string.study_mine_order_delete_confirm),
                            "Ok",
                            "Cancel", new ConfirmDialog.OnYesOrNoClickListener() {
                                @Override
                                public void confirm() {
                                    // The list is not changed here; the row is removed later by
                                    // the deleteCourseOrderSuccess observer, which finds it again
                                    // by id.
                                    OrderDetailEntity entity = orderList.get(position);
                                    viewModel.deleteCourseOrder(entity.getId(), "想删除");
                                }

                                @Override
                                public void cancel() {
                                }
                            }).show(getChildFragmentManager(), "confirmDialog");
                }
            } else if (view.getId() == R.id.tvPayOrder) {
                if (orderList != null && orderList.size() > 0 && orderList.size() > position) {
                    OrderDetailEntity orderDetailsEntity = orderList.get(position);
                    List<CourseEntity> courseEntityList = orderDetailsEntity.getCourses();
                    Bundle bundle = new Bundle();
                    if (null != courseEntityList && courseEntityList.size() > 0) {
                        // The course list is attached only when it has entries, but the order id
                        // is always sent.
                        bundle.putSerializable("arg_entity_list", (ArrayList) courseEntityList);
                    }

                    bundle.putSerializable("arg_id", orderDetailsEntity.getId());
                    // The pay button always uses 201, the same action navigateCourseDetail picks
                    // for status 1.
                    bundle.putSerializable("arg_action", 201);
                    RouteCenter.navigate("/study/order/detail", bundle);
                }
            } else if (view.getId() == R.id.tvCancelOrder) {
                if (orderList != null && orderList.size() > 0 && orderList.size() > position) {
                    OrderDetailEntity orderDetailsEntity = orderList.get(position);
                    cancelOrderIfNecessary(orderDetailsEntity, position);
                }
            } else {
                navigateCourseDetail(position);
            }
        });
    }

    /**
     * Only the confirm button cancels the order; dismissing with cancel does nothing.
     */
    private void cancelOrderIfNecessary(OrderDetailEntity orderDetailsEntity, int pos) {
        ConfirmDialog.newInstance("",
                getResString(R.string.study_mine_order_remove_confirm),
                "Ok",
                "Cancel", new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        doCancelOrder(orderDetailsEntity, pos);
                    }

                    @Override
                    public void cancel() {
                    }
                }).show(getChildFragmentManager(), "confirmDialog");
    }

    private void doCancelOrder(OrderDetailEntity orderDetailsEntity, int pos) {

        // Clearing earlier observers first means only the latest cancel request has a callback
        // attached, and the observer removes itself after its first value, so one success is
        // handled once.
        viewModel.cancelCourseOrderSuccess.removeObservers(getViewLifecycleOwner());
        viewModel.cancelCourseOrderSuccess.observe(getViewLifecycleOwner(), new Observer<OrderDetailEntity>() {
            @Override
            public void onChanged(OrderDetailEntity courseOrderDetailsEntity) {
                viewModel.cancelCourseOrderSuccess.removeObserver(this);

                ToastUtil.showCenter("订单已取消");
                // The local row is set to status 5 directly; the event carries order sn, status 5
                // and this fragment's query type, so listeners with the same type skip it.
                updateCourseItemStatus(orderDetailsEntity, 5);

                LiveEventBus.get("_order_item_changed_", Tuple3.class).post(
                        new Tuple3(orderDetailsEntity.getOrderSn(), 5, queryOrderType));
            }
        });

        viewModel.cancelCourseOrder(orderDetailsEntity.getId(), "想取消");
    }

    private void navigateCourseDetail(int position) {
        if (orderList != null && orderList.size() > 0 && orderList.size() > position) {
            OrderDetailEntity orderDetailsEntity = orderList.get(position);
            List<CourseEntity> courseEntityList = orderDetailsEntity.getCourses();
            Bundle bundle = new Bundle();

            if (null != courseEntityList && courseEntityList.size() > 0) {
                bundle.putSerializable("arg_entity_list", (ArrayList) courseEntityList);
            }

            bundle.putSerializable("arg_id", orderDetailsEntity.getId());
            // Example: status 1 gives action 201, status 2 gives 200, and anything else, such as 3
            // or 5, gives 202.
            switch (orderDetailsEntity.getOrderStatus()) {
                case 1:
                    bundle.putSerializable("arg_action", 201);
                    break;
                case 2:
                    bundle.putSerializable("arg_action", 200);
                    break;
                default:
                    bundle.putSerializable("arg_action", 202);
                    break;
            }

            RouteCenter.navigate("/study/order/detail", bundle);
        }
    }

    @Override
    public void lazyData() {
        super.lazyData();
        // Only the first lazy load with no data starts a request; later calls keep the rows
        // already loaded.
        if (orderList == null){
            LoadSirHelper.showLoading(loadService);
            requestData(true);
        }
    }

    private void requestData(boolean isRefresh){
        // A load-more leaves page as it is, so it requests the page that follows the last
        // non-empty result.
        if (isRefresh){
            page = 0;
        }
        viewModel.getMyCoursesOrdersV2(page, size, queryOrderType);
    }

    private CountdownManager countdownManager;
    /**
     * Guards against starting the timer and adding its listener more than once per view;
     * onDestroyView resets it.
     */
    private boolean countdownTimerStared = false;

    /**
     * Runs on each page result before the rows join orderList, changing the entities in place.
     */
    private void countDownPendingPayOrders(final List<OrderDetailEntity> list) {
        if (countdownManager == null) {
            countdownManager = new CountdownManager();
        }

        // Uses TimeSyncHelper's adjusted time so the comparison is made against the same clock as
        // the orders' expire times.
        final long currentTime = TimeSyncHelper.INSTANCE.getAdjustCurrentTime();
        boolean found = false;
        for (OrderDetailEntity orderDetailEntity : list) {
            // 1: pending payment, 3: expired
            if (orderDetailEntity.getOrderStatus() == 1) {
                long expireTime = orderDetailEntity.getExpireTime();
                // Example: current time 1000 and expire time 900 give 100 >= 0, so the order
                // becomes 3 before display and gets no timer; equal times also count as expired.
                if (currentTime - expireTime >= 0) {
                    orderDetailEntity.setOrderStatus(3);
                    continue;
                }
                countdownManager.registerItemTimerForExpireTime(orderDetailEntity.getOrderSn(), expireTime);
                found = true;
            }
        }

        // The listener is added only on the first page with a live unpaid order; later pages just
        // register more items on the running manager.
        if (!countdownTimerStared && found) {
            countdownManager.startTimer();
            countdownManager.registerTimerListener(new CountdownManager.CountdownManagerCallback() {
                @Override
                public void onTimerFinished(String orderSn) {
                    // Timer callbacks that arrive after the UI is inactive are ignored.
                    if (!isUiActive()) {
                        return;
                    }
                    updateCourseItemStatus(orderSn, 3);
                }

                @Override
                public void onItemTicked(String orderSn, long millisUntilFinished) {

                }
            });
            countdownTimerStared = true;
        }
    }


    /**
     * Updates only the first row whose order sn matches and redraws just that position; if no row
     * matches, nothing changes.
     */
    private void updateCourseItemStatus(String orderSn, int targetStatus) {
        if (adapter == null){
            return;
        }

        List<OrderDetailEntity> orders = adapter.getData();
        final int size = orders.size();

        for (int i = 0; i < size; i++) {
            OrderDetailEntity entity = orders.get(i);
            if (orderSn.equals(entity.getOrderSn())){
                entity.setOrderStatus(targetStatus);
                adapter.notifyItemChanged(i);

                return;
            }
        }
    }

    private void updateCourseItemStatus(OrderDetailEntity orderDetailsEntity, int targetStatus) {
        updateCourseItemStatus(orderDetailsEntity.getOrderSn(), targetStatus);
    }

    @Override
    public void initViewObservable() {
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        // Each query type has its own LiveData, so this fragment receives only its own results.
        viewModel.getCourseOrderListSuccessLivedata(queryOrderType).observe(getViewLifecycleOwner(), value -> {
            binding.smartRefreshLayout.closeHeaderOrFooter();

            if (orderList == null){
                orderList = new ArrayList<>();
            }
            // Page 0 means the result answers a refresh. Example: after two pages of 20, page is
            // 2; a pull-to-refresh sets it to 0, and the result replaces all 40 rows.
            if (page == 0){
                orderList.clear();
            }

            // Must run before addAll so that expired orders already carry status 3 when the
            // adapter draws them.
            countDownPendingPayOrders(value);
            orderList.addAll(value);

            adapter.setList(orderList);
            adapter.notifyDataSetChanged();

            if (orderList.size() == 0){
                LoadSirHelper.showEmpty(loadService);
            }else{
                loadService.showSuccess();
            }

            // An empty page does not advance the counter, so the next load-more asks for the same
            // page again.
            if (!value.isEmpty()) {
                page ++;
            }
        });

        viewModel.getCourseOrderListFailLivedata(queryOrderType).observe(getViewLifecycleOwner(), value -> {
            binding.smartRefreshLayout.closeHeaderOrFooter();
            // The error page appears only when nothing is shown; otherwise the existing rows stay
            // and only the header or footer closes.
            if (orderList == null || orderList.isEmpty()){
                LoadSirHelper.showError(loadService, v -> {
                    CommonToastHelper.showReloading();
                    requestData(true);
                });
            }
        });

        // A true value reloads from page 0; false is ignored.
        LiveEventBus.get("_order_status_change", Boolean.class).observe(getViewLifecycleOwner(), (isNeedRefresh) -> {
            if (isNeedRefresh) {
                requestData(true);
            }
        });

        // Receives status changes posted by doCancelOrder in other instances; the fragment that
        // posted the change skips it because it already updated its own row.
        LiveEventBus.get("_order_item_changed_", Tuple3.class).observe(getViewLifecycleOwner(), (value) -> {
            try {
                Object type = value.third;
                if (type != null && type.equals(queryOrderType)) {
                    return;
                }
                // A value whose fields are not a String and an Integer throws a cast exception,
                // which the empty catch swallows.
                updateCourseItemStatus((String) value.first, (Integer) value.second);
            } catch (Exception e) {
            }
        });

        viewModel.deleteCourseOrderSuccess.observe(this, courseOrderEntity -> {
            // The row is found by id, not by the tapped position, because the list may have
            // changed since the dialog was shown.
            int index = getOrderIndexForId(courseOrderEntity.id);
            if (index != -1) {
                orderList.remove(index);
                adapter.removeAt(index);
                adapter.notifyItemChanged(index);

                // Removing the last row triggers a reload from page 0, which shows the next
                // results or the empty state.
                if (orderList.isEmpty()) {
                    requestData(true);
                }
            }
        });
    }

    /**
     * Linear scan returning -1 when orderList is null or has no order with that id.
     */
    private int getOrderIndexForId(String id) {
        if (orderList != null) {
            final int size = orderList.size();
            for (int i = 0; i < size; i++) {
                if (orderList.get(i).id.equals(id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // orderList outlives onDestroyView, so a recreated view reuses the loaded rows without a
        // request; only here is it dropped.
        orderList = null;
        loadService = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            binding.recyclerView.setAdapter(null);
            binding.smartRefreshLayout.removeAllViews();
            binding.smartRefreshLayout.setOnRefreshLoadMoreListener(null);
        }

        if (loadService != null) {
            loadService.getLoadLayout().removeAllViews();
        }

        if (countdownManager != null) {
            // Resetting the flag and cancelling all item timers lets the next view start a fresh
            // timer with its own listener on its first result.
            countdownTimerStared = false;
            countdownManager.cancelAll();
            countdownManager = null;
        }

        binding = null;
        adapter = null;
        loadService = null;
    }

}
