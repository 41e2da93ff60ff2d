/*
 * Shows the users who follow the current user in a two-column grid with pull-to-refresh and
 * load-more, pulling pages of 10 through TargetFansViewModel. loadData asks for page mPage; the
 * success observer replaces or appends rows, switches between empty and content states and
 * advances mPage, while the error observer shows a retry state. A follow tap goes to
 * viewModel.follow, and its result arrives on mFollowLivedata, which opens a dialog offering to
 * start a chat with a greeting. Follow events from elsewhere update the flag of the matching row
 * in place.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFragmentFollowBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_im.adapter.MyTargetFansAdapter;
import com.bralatec.module_im.vm.TargetFansViewModel;

import java.util.ArrayList;
import java.util.List;

public class FollowerFragment extends BaseFragment<ImFragmentFollowBinding, TargetFansViewModel>
    implements MyTargetFansAdapter.OnFollowClickListener {
    private LoadService loadService;
    private MyTargetFansAdapter mAdapter;
    private List<UserFollowMessageEntity> dataList = new ArrayList<>();

    /**
     * Next page to request. It starts at 0, but the first loadData(true) from initView sets it to
     * 1 before any request, and the success observer advances it.
     */
    private int mPage = 0;
    @Override
    public int layoutId() {
        return R.layout.im_fragment_follow;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadService = LoadSirHelper.inject(binding.imMessageRecyclerview);

        mAdapter = new MyTargetFansAdapter(viewModel);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.imMessageRecyclerview.setLayoutManager(manager);
        binding.imMessageRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnFollowClickListener(this);

        binding.imRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        loadData(true);
    }

    /**
     * A refresh resets to page 1; load-more reuses mPage as it is, which the last success has
     * already moved on. Example: after the first page loads mPage is 2, so load-more requests page
     * 2.
     */
    private void loadData(boolean refresh){
        if (refresh) {
            mPage = 1;
        }
        viewModel.loadTargetFans(mPage, 10);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.followerAndFanResponseDataLiveData.observe(this, data -> {
            // The observer checks mPage when the response arrives; a value of 1 means it answers a
            // refresh, so the old rows are dropped first.
            if (mPage == 1) {
                dataList.clear();
            }
            dataList.addAll(data);
            mAdapter.setList(dataList);
            mAdapter.notifyDataSetChanged();
            binding.imRefresh.closeHeaderOrFooter();
            // With no rows at all, the empty state's button routes to the chat-mate search page.
            if (dataList.size() == 0) {
                LoadSirHelper.showEmptyImStyleV2(loadService, "匹配语伴", R.drawable.common_empty_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteCenter.navigate("/chatmate/find");
                    }
                });
            } else {
                loadService.showSuccess();
            }
            // Advanced after every successful response, even an empty one, so the next load-more
            // asks for the following page.
            mPage++;
        });

        // mPage is left unchanged on failure, so a later load-more asks for the same page again;
        // the retry button restarts from page 1.
        viewModel.followerAndFanResponseErrorLiveData.observe(this, error -> {
            binding.imRefresh.closeHeaderOrFooter();
            LoadSirHelper.showErrorImStyleV2(loadService, v -> {
                CommonToastHelper.showReloading();
                loadData(true);
            });
        });

        UserFollowEventHelper.observeUserFollowEvent(this, new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                // Scans the adapter's rows for the user named by the event, comparing id strings,
                // updates only that row's follow flag and redraws that single item; the loop stops
                // at the first match.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    UserFollowMessageEntity entity = (UserFollowMessageEntity) mAdapter.getData().get(i);
                    ImUserEntity userSimpleResponse = entity.getUserSimpleResponse();
                    if (userSimpleResponse != null && event.getUserIdString() != null && event.getUserIdString().equals(userSimpleResponse.getUserIdString())){
                        userSimpleResponse.setFollowNullable(event.isFollowed());
                        entity.setUserSimpleResponse(userSimpleResponse);
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

        viewModel.mFollowLivedata.observe(this ,frienddata ->{
            // A null result is ignored; otherwise the dialog shows the current user's avatar
            // beside the other user's, and its confirm button opens a single chat prefilled with
            // the greeting.
            if(frienddata != null){
                FollowedDialog.showDoublePhotoDialog(getChildFragmentManager(), UserProfileUtils.getAvatarEntirely()
                         , frienddata.getOtherUser().getName(), UrlUtils.fixPhotoUrl(frienddata.getOtherUser().getAvatar()),frienddata.getGreeting() ,"发送",new FollowedDialog.ButtonClickListener() {
                            @Override
                            public void ok() {
                                CommonImHelper.startSingleChat(frienddata.getOtherUser(),frienddata.getGreeting());
                            }

                            @Override
                            public void close() {
                            }
                        });
            }
        });

    }

    @Override
    public void onFollowClick(BaseQuickAdapter adapter, View view, UserFollowMessageEntity item) {
        // Only forwards the tapped row to the view model; the outcome comes back through
        // mFollowLivedata.
        viewModel.follow(item);
    }
}
