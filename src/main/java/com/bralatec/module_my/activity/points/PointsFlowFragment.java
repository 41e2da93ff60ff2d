/*
 * Shows one type of points record as a paged list with pull-to-refresh and load-more. The type
 * comes from the "_type_" argument. The view model is resolved from the host activity's store, so
 * records already loaded for a type can be shown again without a request. Results arrive through
 * observeLoadPointsFlow. A refresh or first page replaces the list, and later pages are appended.
 * The page switches between loading, content, empty and error states based on what has been loaded
 * so far. FlowAdapter renders each record as a title, a relative time, a signed amount and an
 * icon.
 */
package com.bralatec.module_my.activity.points;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.PointsFlowRecordEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.TimeUtil;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.FragmentPointsFlowBinding;
import com.bralatec.module_login.databinding.LayoutItemPointsFlowBinding;
import com.bralatec.module_my.activity.points.vm.PointsFlowViewModel;

import java.util.Collection;
import java.util.List;

public class PointsFlowFragment extends BaseStateFragment<FragmentPointsFlowBinding, PointsFlowViewModel> {

    private int mPointsFlowType;

    /**
     * The type is stored under "_type_" and read back in initView.
     */
    public static PointsFlowFragment newInstance(int pointsEventType) {
        Bundle args = new Bundle();
        args.putInt("_type_", pointsEventType);
        PointsFlowFragment fragment = new PointsFlowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getActivity() must be non-null here. The store is therefore only usable while the fragment
     * is attached.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        // The view model is shared with the host activity
        return getActivity().getViewModelStore();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_points_flow;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getInt returns 0 when the argument is absent.
        mPointsFlowType = getArguments().getInt("_type_");

        setupView();
        loadOrPopulateData();
    }

    /**
     * Retries as a non-refresh load, the same as the first load.
     */
    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        loadData(false);
    }

    /**
     * A non-null cached list, even an empty one, is shown without a request and goes straight to
     * the content or empty state. Only null, meaning nothing loaded yet for this type, starts a
     * load.
     */
    private void loadOrPopulateData() {
        List<PointsFlowRecordEntity> lastLoadedUserPointsRecords = viewModel.getLoadedPointsRecords(mPointsFlowType);
        FlowAdapter adapter = (FlowAdapter) binding.recyclerView.getAdapter();
        if (lastLoadedUserPointsRecords != null){
            adapter.setList(wrapNewData(lastLoadedUserPointsRecords));
            if (!adapter.getData().isEmpty()) {
                showPageContent();
            } else {
                showPageEmpty("");
            }
        } else {
            loadData(false);
        }
    }

    /**
     * The loading page appears only when nothing is cached. Refresh and load-more therefore keep
     * the current list on screen.
     */
    private void loadData(boolean refresh) {
        if (viewModel.getLoadedPointsRecords(mPointsFlowType) == null) {
            showPageLoading(null);
        }

        // refresh is true only for pull-to-refresh. Paging state is kept by the view model.
        viewModel.loadUserPointsFlow(refresh, mPointsFlowType);
    }

    private void setupView() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        binding.recyclerView.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        FlowAdapter adapter = new FlowAdapter();
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!isUiActive()) {
                    return;
                }

                if (position < 0) {
                }
            }
        });

        // Observes results for this fragment's type only, tied to the fragment's lifecycle.
        viewModel.observeLoadPointsFlow(PointsFlowFragment.this, mPointsFlowType, new Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<PointsFlowRecordEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper, List<PointsFlowRecordEntity>, BusinessErrorException> broadcastTuple) {
                if (!isUiActive()) {
                    return;
                }

                // third holds the paging flags, second is the success flag, and forth is the
                // records list.
                boolean isRefresh = broadcastTuple.third.isRefreshAfterLoaded;
                boolean dataReceived = broadcastTuple.second;
                // Closes whichever refresh or load-more indicator is active, whatever the outcome.
                binding.refreshLayout.closeHeaderOrFooter();
                if (dataReceived) {
                    // isFirstPage is a nullable Boolean, so null counts as not first. Example: a
                    // refresh or first-page result replaces the list, while a second-page result
                    // is appended after the existing rows.
                    if (isRefresh || (broadcastTuple.third.isFirstPage != null && broadcastTuple.third.isFirstPage)) {
                        adapter.setList(wrapNewData(broadcastTuple.forth));
                    } else {
                        adapter.addData(wrapNewData(broadcastTuple.forth));
                    }
                    if (!adapter.getData().isEmpty()) {
                        showPageContent();
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    // After a failure, the error page shows only if this type has never loaded.
                    // Otherwise the existing list stays visible.
                    if (viewModel.getLoadedPointsRecords(mPointsFlowType) == null) {
                        showPageError(null, null);
                    }
                }
            }
        });
    }

    /**
     * Passes the list through unchanged.
     */
    private Collection<? extends PointsFlowRecordEntity> wrapNewData(List<PointsFlowRecordEntity> forth) {
        return forth;
    }

    /**
     * Binds each record to layout_item_points_flow through data binding.
     */
    static class FlowAdapter extends BaseQuickAdapter<PointsFlowRecordEntity, BaseDataBindingHolder<LayoutItemPointsFlowBinding>> {
        public FlowAdapter() {
            super(R.layout.layout_item_points_flow);
        }

        @Override
        protected BaseDataBindingHolder<LayoutItemPointsFlowBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateDefViewHolder(parent, viewType);
        }

        @Override
        protected void convert(BaseDataBindingHolder<LayoutItemPointsFlowBinding> holder, PointsFlowRecordEntity item) {
            LayoutItemPointsFlowBinding binding = holder.getDataBinding();

            binding.tvFlowEvent.setText(item.getEventName());
            // The creation time is shown relative to now.
            binding.tvFlowTime.setText(TimeUtil.INSTANCE.getTimeSpanByNow(item.getCreatedAt()));

            populateFlowChangeText(binding.tvFlowChange, item);
            populateFlowImage(binding.ivFlowMark, item);
        }

        /**
         * Picks a placeholder icon by matching the event type against fixed strings. An
         * EXCHANGE_WEAR or ORDER match in the second check sets the final value. Types that match
         * nothing fall back to the check-in icon. When the record has an icon URL, it is loaded
         * with that placeholder. Otherwise the placeholder itself is shown.
         */
        private void populateFlowImage(ImageView imageView, PointsFlowRecordEntity item) {
            @DrawableRes
            int placeholderResource = 0;

            if ("SIGN_IN".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_checkin;
            } else if ("ORDER".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_buy_course;
            } else if ("ORDER_CANCEL".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_buy_course;
            } else if ("TASK".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_publish;
            } else if ("PUBLISH".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_publish;
            } else if ("STAR".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_star_or_comment;
            } else if ("COMMENT".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_star_or_comment;
            } else if ("FOLLOW".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_follow_user;
            } else if ("CHAT".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_chat;
            } else if ("CHAT".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_study;
            } else if ("recite_word".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_study;
            } else if ("video".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_watch_video;
            } else if ("invite".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_invite_user;
            } else if ("share".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_share_app;
            }

            if ("EXCHANGE_WEAR".equals(item.getPointEventType())){
                placeholderResource = R.mipmap.ic_points_flow_out_exchange_pendant;
            }
            else if ("ORDER".equals(item.getPointEventType())) {
                placeholderResource = R.mipmap.ic_points_flow_in_buy_course;
            }

            // Ensures every record gets a placeholder, including unknown or null event types.
            if (placeholderResource == 0){
                placeholderResource = R.mipmap.ic_points_flow_in_checkin;
            }

            String icon = item.getIcon();

            if (!TextUtils.isEmpty(icon)) {
                // The same placeholder resource is passed for all three image slots, so loading
                // and failure both show the type icon.
                ImageViewExtKt.load(imageView, icon,
                        placeholderResource,
                        placeholderResource, placeholderResource, true);
            }
            else {
                if (placeholderResource > 0) {
                    imageView.setImageResource(placeholderResource);
                } else {
                    imageView.setImageResource(0);
                }
            }
        }

        /**
         * Formats the change as a sign, the absolute float and a unit suffix. Examples: 12 becomes
         * "+12.0积分" in the accent colour, and -5 becomes "-5.0积分" in the text colour. Zero counts
         * as a gain.
         */
        private void populateFlowChangeText(TextView textView, PointsFlowRecordEntity item) {
            float pointsChange = item.getChangeAmount();
            float pointsChangeAbs = Math.abs(pointsChange);

            String pointsChangeStr;
            int pointsChangeColor;

            if (pointsChange >= 0) {
                pointsChangeColor = ContextCompat.getColor(getContext(), com.bralatec.lib_base.R.color.colorAccent);
                pointsChangeStr = "+";
            } else {
                pointsChangeColor = ContextCompat.getColor(getContext(), com.bralatec.lib_base.R.color.textColor);
                pointsChangeStr = "-";
            }
            pointsChangeStr = pointsChangeStr + pointsChangeAbs + "积分";

            textView.setTextColor(pointsChangeColor);
            // length() - 2 points at the two-character unit suffix. For example, "+5.0积分" has
            // length 6, so the offset is 4. The 14 and 2 are passed to SpanUtil's size span.
            textView.setText(SpanUtil.getAbsoluteSizeText(pointsChangeStr, 14, pointsChangeStr.length() - 2, 2));
        }
    }
}
