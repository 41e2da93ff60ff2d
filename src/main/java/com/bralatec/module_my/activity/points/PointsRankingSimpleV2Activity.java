/*
 * Displays a points leaderboard: the first three entries fill a podium header and the remaining
 * entries go into a scrolling list. initView wires listeners and the adapter, shows a loading
 * state, then calls loadData. loadData also runs on retry, on every user profile update and on
 * event 200, so each trigger re-requests the ranking and repopulates every view. populateData
 * splits the result between the header slots and the adapter. Tapping a list row or a podium
 * avatar opens that user's user-center screen, but only when the entry has a non-empty user id.
 */
package com.bralatec.module_my.activity.points;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.PointsRankingUserEntity;
import com.bralatec.lib_base.bean.points.UserPointsEntity;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.ActivityPointsRankingSimpleV2Binding;
import com.bralatec.module_login.databinding.LayoutItemPointsRankingWithPendantBinding;
import com.bralatec.module_my.activity.points.vm.PointsRankingViewModel;
import com.bralatec.module_my.event.UserModuleEventHelperInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PointsRankingSimpleV2Activity extends BaseStateActivity<ActivityPointsRankingSimpleV2Binding, PointsRankingViewModel> {

    @Override
    public int layoutId() {
        return R.layout.activity_points_ranking_simple_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // A transparent status bar lets the header draw behind it, and turning light mode off
        // keeps the status bar icons light against that header.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);

        // setupUi must run before loadData because populateData casts the RecyclerView's adapter,
        // which is only attached here; reversing the order would hit a null adapter.
        setupUi();
        showPageLoading(null);
        loadData();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();

        // Loading is shown again before re-requesting, so the error view is replaced while the
        // retry is in flight.
        showPageLoading(null);
        loadData();
    }

    @Override
    protected View getLoadingUiRoot() {
        // Loading, error and content states are swapped inside this container, so the nav bar
        // outside it stays usable during loading and errors.
        return binding.layoutContentContainer;
    }

    private RecyclerView getRecyclerView() {
        return binding.layoutHeader.recyclerView;
    }

    private void setupUi() {

        // Any profile update, including a user switch, triggers a full reload of the ranking.
        UserManager.getInstance().addUserObserver(new UserManager.DefaultUserProfileObserver(){
            @Override
            public void onUserProfileUpdated(UserManager.UserProfile userProfile, boolean userSwitched) {
                loadData();
            }
        }, this);

        // 200: points changed event
        UserModuleEventHelperInternal.observeEvent(
                200,
                this, new Observer<CommonEvent<UserPointsEntity>>() {
                    @Override
                    public void onChanged(CommonEvent<UserPointsEntity> userPointsEntityCommonEvent) {
                        loadData();
                    }
                });

        binding.ivNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = getRecyclerView();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RankingAdapter adapter = new RankingAdapter();

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores clicks once the UI is inactive or when the adapter reports no valid
                // position.
                if (!isUiActive() || position < 0) {
                    return;
                }

                // Drops the click when the helper reports it came too soon after a previous one.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                // Rows come from the adapter's list, which holds ranks four onward; an entry with
                // an empty user id is not navigable.
                PointsRankingUserEntity item = (PointsRankingUserEntity) adapter.getItem(position);
                if (!TextUtils.isEmpty(item.getUserId())) {
                    RouterUserCenter.navigateUserCenterScreen(item.getUserId());
                }
            }
        });

        // Shared by the three podium avatars; the entity comes from the view tag set in
        // populateUserPoints, so taps before the first successful load find a null tag and do
        // nothing.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointsRankingUserEntity pointsRankingUserEntity = (PointsRankingUserEntity) v.getTag();
                if (pointsRankingUserEntity != null && !TextUtils.isEmpty(pointsRankingUserEntity.getUserId())) {
                    RouterUserCenter.navigateUserCenterScreen(pointsRankingUserEntity.getUserId());
                }
            }
        };

        // The three podium avatars share one debounced listener with a 100 ms window.
        ClickUtils.applyGlobalDebouncing(Arrays.asList(
                binding.layoutHeader.layoutPendantImage1,
                binding.layoutHeader.layoutPendantImage2,
                binding.layoutHeader.layoutPendantImage3).toArray(new View[0]),
                100, clickListener);
    }

    private void loadData() {

        // Only the result's success flag (second) and user list (forth) are read; the other tuple
        // slots and the error are not used here.
        viewModel.getPointsRanking(false, this,
                new Observer<Tuple5<Object, Boolean, Object, List<PointsRankingUserEntity>, BusinessErrorException>>() {
                    @Override
                    public void onChanged(Tuple5<Object, Boolean, Object, List<PointsRankingUserEntity>, BusinessErrorException> result) {
                        if (result.second) {
                            showPageContent();
                            populateData(result.forth);
                        } else {
                            showPageError(null, null);
                        }
                    }
                }, true);
    }

    private void populateData(List<PointsRankingUserEntity> data) {

        // The list shows everything after the podium: with 5 entries it gets indexes 3 and 4; with
        // 3 or fewer it gets an empty list, which clears any rows from an earlier load.
        List<PointsRankingUserEntity> rankingData = data.size() > 3 ? data.subList(3, data.size()) : Collections.emptyList();
        ((RankingAdapter) getRecyclerView().getAdapter()).setList(rankingData);

        // Index 0 goes to the center slot as rank 1, index 1 to the left as rank 2, index 2 to the
        // right as rank 3. Each slot is hidden when its entry is absent, so 2 entries hide only
        // the right slot and an empty list hides all three.
        if (data.size() > 0) {
            binding.layoutHeader.layoutCenter.setVisibility(View.VISIBLE);
            populateUserPoints(data.get(0), 1);
        } else {
            binding.layoutHeader.layoutCenter.setVisibility(View.GONE);
        }

        if (data.size() > 1) {
            binding.layoutHeader.layoutLeft.setVisibility(View.VISIBLE);
            populateUserPoints(data.get(1), 2);
        } else {
            binding.layoutHeader.layoutLeft.setVisibility(View.GONE);
        }

        if (data.size() > 2) {
            binding.layoutHeader.layoutRight.setVisibility(View.VISIBLE);
            populateUserPoints(data.get(2), 3);
        } else {
            binding.layoutHeader.layoutRight.setVisibility(View.GONE);
        }
    }

    /**
     * ranking picks which set of header views to fill; any value other than 1, 2 or 3 changes
     * nothing.
     */
    private void populateUserPoints(PointsRankingUserEntity entity, int ranking) {
        if (ranking == 1) {
            // The default avatar is passed for all three image fallback arguments.
            ImageViewExtKt.load(binding.layoutHeader.layoutPendantImage1,
                    entity.getUserAvatar(),
                    com.bralatec.lib_common.R.mipmap.common_default_avatar,
                    com.bralatec.lib_common.R.mipmap.common_default_avatar,
                    com.bralatec.lib_common.R.mipmap.common_default_avatar, false);
            // The tag carries the entity to the shared podium click listener.
            binding.layoutHeader.layoutPendantImage1.setTag(entity);
            binding.layoutHeader.tvUserName1.setText(entity.getUserName());
            // Formatting with %s yields the points value's string form, so whatever type getPoints
            // returns is shown as-is.
            String formatPoints = String.format("%s", entity.getPoints());
            binding.layoutHeader.tvUserPoints1.setText(formatPoints);
        } else if (ranking == 2) {

            ImageViewExtKt.load(binding.layoutHeader.layoutPendantImage2,
                    entity.getUserAvatar(),
                    com.bralatec.lib_common.R.mipmap.common_default_avatar,
                    com.bralatec.lib_common.R.mipmap.common_default_avatar,
                    com.bralatec.lib_common.R.mipmap.common_default_avatar, false);
            // Tag for the rank-two avatar, read by the same click listener.
            binding.layoutHeader.layoutPendantImage2.setTag(entity);
            binding.layoutHeader.tvUserName2.setText(entity.getUserName());
            String formatPoints = String.format("%s", entity.getPoints());
            binding.layoutHeader.tvUserPoints2.setText(formatPoints);
        } else if (ranking == 3) {
            ImageViewExtKt.load(binding.layoutHeader.layoutPendantImage3,
                    entity.getUserAvatar(),
                    com.bralatec.lib_common.R.mipmap.common_default_avatar,
                    com.bralatec.lib_common.R.mipmap.common_default_avatar,
                    com.bralatec.lib_common.R.mipmap.common_default_avatar, false);
            // Tag for the rank-three avatar, read by the same click listener.
            binding.layoutHeader.layoutPendantImage3.setTag(entity);
            binding.layoutHeader.tvUserName3.setText(entity.getUserName());
            String formatPoints = String.format("%s", entity.getPoints());
            binding.layoutHeader.tvUserPoints3.setText(formatPoints);
        }
    }

    /**
     * Binds list rows for ranks four onward, using the row layout with an avatar pendant.
     */
    static class RankingAdapter extends BaseQuickAdapter<PointsRankingUserEntity, BindingViewHolder<LayoutItemPointsRankingWithPendantBinding>> {

        int mPriceColor = Color.parseColor("#FFB23B");

        public RankingAdapter() {
            // Starts with an empty list; populateData replaces it through setList after each load.
            super(R.layout.layout_item_points_ranking_with_pendant, new ArrayList<>());
        }

        @Override
        protected void convert(BindingViewHolder<LayoutItemPointsRankingWithPendantBinding> helper,
                               PointsRankingUserEntity item) {

            // The context is needed to resolve the color resources below.
            final Context context = helper.itemView.getContext();

            LayoutItemPointsRankingWithPendantBinding dataBinding = helper.getDataBinding();

            // alternate row background
            if ((helper.getBindingAdapterPosition() & 1) != 0) {
                // The low-bit test shades odd positions (1, 3, ...) gray and leaves even ones (0,
                // 2, ...) white. Both branches set a color, so a recycled view never keeps the
                // previous row's shade.
                helper.itemView.setBackgroundColor(0xfff8f8f8);
            } else {
                helper.itemView.setBackgroundColor(0xffffffff);
            }

            dataBinding.layoutPendantImage.displayAvatar(item.getUserAvatar());

            dataBinding.tvPointsUserName.setText(item.getUserName());
            // The rank shown comes from the entity rather than the row position, so rows that
            // start at the fourth entry still show that entry's own rank.
            dataBinding.tvPointsUserRank.setText(String.valueOf(item.getRank()));
            // Text color is set on every bind so recycled rows do not carry over earlier styling.
            dataBinding.tvPointsUserRank.setTextColor(ContextCompat.getColor(context, R.color.color_222));

            String formatPoints = String.format("%s", item.getPoints());
            // Points are styled with the accent color in bold on each bind for the same reason.
            dataBinding.tvPointsUserPoints.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            dataBinding.tvPointsUserPoints.setTypeface(Typeface.DEFAULT_BOLD);
            dataBinding.tvPointsUserPoints.setText(formatPoints);
        }
    }
}
