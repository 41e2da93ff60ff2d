/*
 * Bottom sheet that lists a room's members page by page and supports pull-to-refresh and
 * load-more. requestData asks the view model for a page, and the answer arrives through
 * mMembersObserver on the roomMembersHintPage LiveData. That observer reads the shared page
 * counter to decide between replacing and appending the list. The observer is removed in onStop
 * and added back in onStart together with a fresh reload.
 */
package com.bralatec.module_video.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.StudyRoomAdminOperateAdapter;
import com.bralatec.module_video.databinding.VideoStudyRoomAdminOperateBinding;
import com.bralatec.module_video.vm.StudyRoomDetailViewModel;

import java.util.ArrayList;
import java.util.List;

public class StudyRoomAdminOperateV2Dialog extends BottomSheetDialog {

    private VideoStudyRoomAdminOperateBinding binding;

    /**
     * Zero-based index of the last page requested; each request asks for size (10) members.
     */
    private int page = 0;
    private int size = 10;

    private String mRoomId;
    private Context mContext;
    /**
     * Accumulates members across pages. The adapter is given this same list instance.
     */
    private List<RelationUserEntity> members = new ArrayList<>();
    private StudyRoomAdminOperateAdapter mStudyRoomAdminOperateAdapter;
    private OnDialogItemClick mItemClick;
    private StudyRoomDetailViewModel mViewModel;
    private Observer<Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException>> mMembersObserver;
    /**
     * True only after onStop has removed the observer. It keeps onStart from adding the observer a
     * second time on the first show, since initUI has already added it.
     */
    private boolean mObserverRemoved = false;

    public StudyRoomAdminOperateV2Dialog(Context context, String roomId, StudyRoomDetailViewModel viewModel) {
        super(context, R.style.study_BottomSheetDialog);
        binding = VideoStudyRoomAdminOperateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = context;
        // Must run before init, because initUI issues the first request and registers the observer
        // only when a view model is set.
        setData(viewModel, roomId);
        init();
    }

    public void setData(StudyRoomDetailViewModel viewModel, String roomId) {
        // Both fields are set together. A null view model or an empty room id leaves both null, and
        // the dialog then requests and observes nothing, so it shows the empty list.
        if (viewModel == null || TextUtils.isEmpty(roomId)) {
            mViewModel = null;
            mRoomId = null;
        } else {
            mViewModel = viewModel;
            mRoomId = roomId;
        }
    }

    private void init() {
        initUI();
        initClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first start the flag is false, so nothing happens here. It is set only when
        // mViewModel was non-null, so the view model is present in this branch.
        if (mObserverRemoved) {
            mObserverRemoved = false;
            // Reloads from page 0 because pages delivered while the observer was detached were not
            // applied.
            requestData(true);
            mViewModel.roomMembersHintPage.observe((BaseActivity) mContext, mMembersObserver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mViewModel != null) {
            mViewModel.roomMembersHintPage.removeObserver(mMembersObserver);
            mObserverRemoved = true;
        }
    }

    private void initClick() {
    }

    private void initUI() {

        // The request is made before the observer exists. LiveData hands its current value to an
        // observer added later, so the result is still applied.
        requestData(true);

        mStudyRoomAdminOperateAdapter = new StudyRoomAdminOperateAdapter(members, false);
        mStudyRoomAdminOperateAdapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(mStudyRoomAdminOperateAdapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        // The context must be a BaseActivity. The observer follows the activity's lifecycle and is
        // removed while the dialog is stopped.
        mMembersObserver = new Observer<Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException> result) {
                // Ends whichever refresh or load-more animation is running, on success and on
                // failure alike.
                binding.refreshLayout.closeHeaderOrFooter();
                if (result.first) {
                    // Page 0 replaces the list and later pages append. For example, a refresh
                    // returns 10 members, then a load-more for page 1 adds 10 more, for 20 in all.
                    if (page == 0) {
                        members.clear();
                    }
                    members.addAll(result.second);
                    mStudyRoomAdminOperateAdapter.setList(members);
                    if (members.size() <= 0) {
                        mStudyRoomAdminOperateAdapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty);
                    }
                } else {
                    // On failure the loaded members stay as they are and the failed page is
                    // requested again on the next load-more; the empty view is set.
                    if (page > 0) {
                        page--;
                    }
                    mStudyRoomAdminOperateAdapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty);
                }
            }
        };
        if (mViewModel != null) {
            mViewModel.roomMembersHintPage.observe((BaseActivity) mContext, mMembersObserver);
        }
    }

    /**
     * Example: a refresh requests page 0, two load-mores request pages 1 and 2, and if page 2
     * fails the observer drops back to 1, so the next load-more asks for page 2 again.
     */
    private void requestData(boolean isRefresh) {
        if (mViewModel == null) {
            return;
        }
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        mViewModel.getRoomMembersPage(mRoomId, page, size);
    }

    public void setOnItemClick(OnDialogItemClick itemClick) {
        mItemClick = itemClick;
    }

    public interface OnDialogItemClick {
        void onItemClick(View view);
    }
}
