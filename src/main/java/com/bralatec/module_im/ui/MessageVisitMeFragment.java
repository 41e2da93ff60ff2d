/*
 * Shows a paged list of visit messages, ten per request, with pull-to-refresh and load-more and a
 * follow button on each row. Refresh and load-more both go through loadData, which asks the view
 * model for the page held in mPage. The success observer merges the rows into dataList, hands them
 * to the adapter and advances mPage. Follow taps pass from the adapter to the view model, and a
 * mutual follow opens a dialog for sending a greeting. Follow events published elsewhere in the
 * app update the matching row in place.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFragmentVisitmeBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.message.UserViewMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.dialog.FollowDialogListener;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.module_im.adapter.VisitMeAdapter;
import com.bralatec.module_im.vm.VisitMeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's follow listener in initView, so each follow tap in the list
 * reaches onFollowClick.
 */
public class MessageVisitMeFragment extends BaseFragment<ImFragmentVisitmeBinding, VisitMeViewModel> implements VisitMeAdapter.OnFollowClickListener {
    String TAG = "MessageVisitMeActivity";

    private VisitMeAdapter mAdapter;


    /**
     * Holds every row loaded since the last refresh, and is cleared only when a first page
     * arrives.
     */
    private List<UserViewMessageEntity> dataList = new ArrayList<>();
    /**
     * Next page to request. Refresh resets it to 1 and only a successful response increments it,
     * so a failed load-more leaves it unchanged and the next attempt asks for the same page again.
     */
    private int mPage = 0;

    @Override
    public int layoutId() {
        return R.layout.im_fragment_visitme;
    }

    private LoadService loadService;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Wraps the RecyclerView in a LoadSir layout so that the empty and success states can
        // replace the list.
        loadService = LoadSirHelper.inject(binding.imMessageRecyclerview);
        mAdapter = new VisitMeAdapter(viewModel);
        binding.imMessageRecyclerview.setLayoutManager((new LinearLayoutManager(getContext())));
        binding.imMessageRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnFollowClickListener(this);

        binding.imRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // The first load behaves like a refresh and requests page 1.
        loadData(true);
    }


    /**
     * A true flag restarts paging at page 1, while false requests whatever page mPage already
     * points at.
     */
    private void loadData(boolean loadFlag) {
        if (loadFlag) {
            mPage = 1;
        }
        viewModel.getMessageVisitMe(mPage, 10);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mUserViewMessageResponse.observe(this, userViewMessageResponses -> {
            // A page of 1 means a refresh, so the old rows are dropped before the new ones are
            // appended. mPage still holds the requested page here because it advances only at the
            // end of this observer.
            if (mPage == 1) {
                dataList.clear();
            }
            dataList.addAll(userViewMessageResponses);
            mAdapter.setList(dataList);
            binding.imRefresh.closeHeaderOrFooter();
            // An empty result leaves nothing to show, so the empty view appears with a button that
            // opens the /chatmate/find route.
            if (dataList.size() == 0) {
                LoadSirHelper.showEmptyImStyleV2(loadService, "匹配语伴", R.drawable.common_empty_follow,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LogUtils.e(TAG, "匹配语伴点击跳转了");
                                ARouter.getInstance().build("/chatmate/find").navigation();
                            }
                        });
            } else {
                loadService.showSuccess();
            }
            // Example: after a refresh, page 1 arrives and mPage becomes 2. The next load-more
            // requests page 2 and leaves mPage at 3.
            mPage++;

        });

        viewModel.mUserViewMessageResponseOnFail.observe(this, s -> {

            binding.imRefresh.closeHeaderOrFooter();
            // Rows already on screen stay after a failure, and the empty view appears only when
            // nothing has loaded.
            if (dataList.size() == 0) {
                LoadSirHelper.showEmptyImStyleV2(loadService, "匹配语伴", R.drawable.common_empty_follow,
                        view -> ARouter.getInstance().build("/chatmate/find").navigation());
            }
        });


        viewModel.mFollowLivedata.observe(this, new Observer<RelationUserEntity>() {
            @Override
            public void onChanged(RelationUserEntity data) {
                LogUtils.e(TAG, "关注对方成功，看是否相关关注：" + data.isMutual());
                // Only a mutual follow opens the greeting dialog, and a one-way follow produces
                // nothing here.
                if (data.isMutual()) {
                    String nickName = data.getBaseNickname();
                    // The same fixed avatar URL goes into both the dialog and the user entity that
                    // is passed to its listener.
                    String userAvatar = UrlUtils.fixUrl(data.getBaseAvatar());
                    ImUserEntity entity = new ImUserEntity();
                    entity.setFollowNullable(true);
                    entity.setAvatar(userAvatar);
                    entity.setName(nickName);
                    entity.setRongYunId(data.getBaseImId());
                    entity.setId(data.getId());
                    entity.setGreeting(data.getGreeting());


                    FollowedDialog.showSinglePhotoDialog(getChildFragmentManager(), nickName, userAvatar,
                            data.getGreeting(), Utils.getApp().getString(com.bralatec.lib_common.R.string.button_send), new FollowDialogListener(entity));

                }
            }
        });

        UserFollowEventHelper.observeUserFollowEvent(this, new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                // Finds the first row whose user id string matches the event, updates its follow
                // flag and redraws only that row. The loop stops at the first match, and an event
                // with a null id changes nothing.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    UserViewMessageEntity item = mAdapter.getData().get(i);
                    ImUserEntity itemUser = item.getUserSimpleResponse();
                    if (event.getUserIdString() != null && event.getUserIdString().equals(itemUser.getUserIdString())) {
                        itemUser.setFollowNullable(event.isFollowed());
                        item.setUserSimpleResponse(itemUser);
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onFollowClick(BaseQuickAdapter adapter, View view, UserViewMessageEntity item) {
        // Delegates the follow request for the tapped row to the view model and passes the adapter
        // along with it.
        viewModel.follow(adapter, item);
    }
}
