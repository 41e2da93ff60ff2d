/*
 * Lists the courses that can be bought with points in a two-column grid. The data comes from
 * PointsTaskViewModel, which this fragment takes from the host activity's ViewModelStore. setupUi
 * builds the grid, registers the load observer, then shows the cached list or starts a load; the
 * observer switches between the content and error pages. The points balance is refreshed through
 * the host's shared data after a payment-finish event, and on resume when the flag is set.
 */
package com.bralatec.module_my.activity.points;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.payment.adapter.GridSpacingItemDecoration;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.FragmentAvatarPointsExchangerBinding;
import com.bralatec.module_my.activity.points.vm.PointsTaskViewModel;

import java.util.List;

public class CourseExchangerFragment extends BaseStateFragment<FragmentAvatarPointsExchangerBinding, PointsTaskViewModel> {

  /**
   * Read in onResume and reset to false on every resume.
   */
  private boolean mShouldReloadUserPoints;

  public static CourseExchangerFragment newInstance() {
    Bundle args = new Bundle();
    CourseExchangerFragment fragment = new CourseExchangerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onPageErrorRetryClick() {
    super.onPageErrorRetryClick();
    // Retry runs a non-refresh load, which shows the full-page loader again while no list is
    // cached.
    loadData(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mShouldReloadUserPoints) {
      requestRefreshUserPoints();
    }
    // Cleared on every resume, so one request causes only one refresh.
    mShouldReloadUserPoints = false;
  }

  @Override
  public int layoutId() {
    return R.layout.fragment_avatar_points_exchanger;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setupUi();
  }

  @Override
  public ViewModelStore getViewModelStore() {
    // Returning the activity's store makes the view model activity-scoped, so the cached course
    // list outlives this fragment's view.
    return getActivity().getViewModelStore();
  }

  private void loadDataAndPopulateUi() {
    // Null means the list was never loaded, so a load starts; an empty list counts as loaded.
    List<CourseEntity> values = viewModel.getAvailableExchangeCourses();
    if (values != null) {
      populateUi(values);
    } else {
      loadData(false);
    }
  }

  private void loadData(boolean isRefresh) {
    // The full-page loader appears only on a first non-refresh load; a refresh relies on the
    // refresh layout's own indicator.
    if (!isRefresh && viewModel.getAvailableExchangeCourses() == null) {
      showPageLoading(null, false, true);
    }
    viewModel.loadAvailableExchangeCourses(false, isRefresh);
  }

  private void requestRefreshUserPoints() {
    // Casts the host activity without a check; a host that does not implement
    // ActivitySharedDataProvider throws ClassCastException here.
    SharedData sharedData = ((ActivitySharedDataProvider) getActivity()).getActivitySharedData();

    if (sharedData instanceof PointsExchangerHomeActivity.PointsExchangerHomeSharedData) {
      ((PointsExchangerHomeActivity.PointsExchangerHomeSharedData)sharedData).requestRefreshUserPoints();
    }
  }

  private void setupUi() {
    // With pull-to-refresh and load-more both disabled, the refresh and load-more listeners below
    // are not triggered by user gestures.
    binding.refreshLayout.setEnableRefresh(false);
    binding.refreshLayout.setEnableLoadMore(false);

    RecyclerView recyclerView = binding.recyclerView;
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    binding.recyclerView.setLayoutManager(layoutManager);
    CourseGridAdapter gridAdapter = new CourseGridAdapter();
    recyclerView.setAdapter(gridAdapter);
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ConvertUtils.dp2px(10), false));
    gridAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Ignores negative positions and clicks that arrive after the UI is no longer active.
        if (position < 0 || !isUiActive()) {
          return;
        }

        // Drops repeat taps that come too fast, so the detail page does not open twice.
        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
          return;
        }

        CourseEntity itemAt = gridAdapter.getItem(position);
        navigateCourseDetail(itemAt);
      }
    });

    binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
      loadData(true);
    });

    binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
      loadData(false);
    });

    viewModel.observeAvailableExchangeCoursesCourses(getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException>>() {
      @Override
      public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<CourseEntity>, BusinessErrorException> it) {
        // Any open header or footer is closed first, whether the load succeeded or failed.
        binding.refreshLayout.closeHeaderOrFooter();
        if (it.second) {
          showPageContent();
          // The list is read from the view model's cache, not from the tuple's list field.
          populateUi(viewModel.getAvailableExchangeCourses());
        } else {
          showPageError(null, null);
        }
      }
    });

    loadDataAndPopulateUi();

    registerCoursePurchaseEvent();
  }

  private void registerCoursePurchaseEvent() {
    // After a payment finishes, the course list is reloaded as a refresh and the points balance
    // refresh is requested through the host's shared data.
    LiveEventBus.get("order_payment_finish").observe(getViewLifecycleOwner(), new Observer<Object>() {
      @Override
      public void onChanged(Object o) {
        SharedData sharedData = ((ActivitySharedDataProvider) getActivity()).getActivitySharedData();

        if (sharedData instanceof PointsExchangerHomeActivity.PointsExchangerHomeSharedData) {
          ((PointsExchangerHomeActivity.PointsExchangerHomeSharedData)sharedData).requestRefreshUserPoints();
        }

        loadData(true);
        requestRefreshUserPoints();
      }
    });
  }

  private void navigateCourseDetail(CourseEntity itemAt) {
    RouterStudy.navigateCourseDetailPage(itemAt.getId(), 4, false);
  }

  private void populateUi(List<CourseEntity> values) {
    CourseGridAdapter gridAdapter = (CourseGridAdapter) binding.recyclerView.getAdapter();
    gridAdapter.setList(values);

    // An empty list shows the empty page. values is dereferenced, so callers must pass a non-null
    // list.
    if (values.isEmpty()) {
      showPageEmpty(null);
    } else {
      showPageContent();
    }
  }
}
