/*
 * Shows the chat-mate study page: a horizontal, snapping list of popular chat mates with a
 * "current/total" position counter, a paged list of recommended chat mates that can be re-sorted,
 * and an apply button whose label and destination follow the user's own chat-mate audit status.
 * loadData asks OneForOneChatModel for the data, and the observers registered in
 * initViewObservable copy each result into the shared lists and notify the adapters. LiveEventBus
 * events keep booking status and audit status current without a reload. The sort key in `sort` is
 * sent with every recommended-list request and checked against each response, so replies for an
 * older sort are dropped.
 */
package com.bralatec.module_study.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.bean.common.CheckedDictionaryEntity;
import com.bralatec.lib_base.bean.common.DictionaryEntity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.dialog.CommonSelectListDialog;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.adapter.OneForOneAdapter;
import com.bralatec.module_study.adapter.RecommendedChatMatesAdapter;
import com.bralatec.module_study.databinding.StudyFragmentOneForOneChatBinding;
import com.bralatec.module_study.vm.OneForOneChatModel;

import java.util.ArrayList;
import java.util.List;

public class PopularAndRecommendedChatMatesFragment
        extends BaseStateFragment<StudyFragmentOneForOneChatBinding, OneForOneChatModel> {

    /**
     * Observers change this list in place and then notify recommendedUserAdapter, which is built
     * from it, so the field must keep referring to the same list.
     */
    private List<ChatmateUserEntity> recommendedChatUsers = new ArrayList<>();
    private RecommendedChatMatesAdapter hotChatAdapter;
    private OneForOneAdapter recommendedUserAdapter;
    private CommonSelectListDialog commonSelectListDialog;
    /**
     * Read only by initRecyclerViewView, where it decides whether the sort label and icon are
     * shown.
     */
    private boolean isSortShow = false;
    private List<ChatmateUserEntity> hotChatMateUsers = new ArrayList<>();
    /**
     * Stays null until loadChatMatesInfo answers; null and an empty record are both treated as
     * "not applied yet".
     */
    private ChatmateUserEntity myChatMateUser;
    /**
     * Empty string is also the key of the "comprehensive" option, so the first requests go out
     * with that key.
     */
    private String sort = "";


    @Override
    public int layoutId() {
        return R.layout.study_fragment_one_for_one_chat;
    }

    @Override
    protected View getLoadingUiRoot() {
        // Loading and error states are drawn over the refresh layout.
        return binding.smartRefreshLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextViewUtils.setMidBold(binding.studyTvHot);
        TextViewUtils.setMidBold(binding.tvTitle2);
        // The sort label and its icon both open the same sort dialog, each with a 1000 ms
        // single-click guard.
        binding.tvDialog.setOnClickListener(new OnSingleClickListener(v -> {
            initDialog();
        }, 1000L));
        binding.ivDialog.setOnClickListener(new OnSingleClickListener(v -> {
            initDialog();
        }, 1000L));
        binding.layoutApplyStudy.tvStatus.setOnClickListener(new OnSingleClickListener(v -> {
            // A second debounce on top of the click listener's own 1000 ms guard.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            // Visitors are sent to login before any audit status is looked at.
            if (UserProfileUtils.isVisitor()) {
                RouteCenter.navigate("/login/login");
                return;
            }
            // Routing by audit status: no record goes to apply, 0 goes to apply-result, 1 goes to
            // the profile home and 2 goes to apply-detail, and both of those carry the record as
            // "arg_entity". Any other value does nothing.
            if (myChatMateUser==null||myChatMateUser.isEmptyChatUser()) {
                RouteCenter.navigate("/study/chat-mate/apply");
            } else if (myChatMateUser.getAuditStatus() == 0) {
                RouteCenter.navigate("/study/chat-mate/apply-result");
            } else if (myChatMateUser.getAuditStatus() == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_entity", myChatMateUser);
                RouteCenter.navigate("/study/chat-mate/profile/home",bundle);
            }else if (myChatMateUser.getAuditStatus() == 2) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_entity", myChatMateUser);
                RouteCenter.navigate("/study/chat-mate/apply-detail",bundle);
            }
        }, 1000L));
        // Pull-to-refresh reloads all three data sets, while load-more only pages the recommended
        // list.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        binding.refreshSlideLayout.setRefreshLayout(binding.smartRefreshLayout);
        initViewPager();
        initRecyclerViewView();
        // First load; the loading UI is replaced when the first successful recommended response
        // calls showPageContent.
        showPageLoading(null);
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cached record only; nothing is refetched here.
        updateApplyButton();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        showPageLoading(null);
        loadData(true);
    }

    /**
     * Both icons are hidden first so one left over from an earlier state does not stay visible;
     * status 1 shows ivStatus again.
     */
    private void updateApplyButton() {
        binding.layoutApplyStudy.ivStatus.setVisibility(View.GONE);
        binding.layoutApplyStudy.viewStatus.setVisibility(View.GONE);
        if (myChatMateUser==null||myChatMateUser.isEmptyChatUser()) {
            binding.layoutApplyStudy.tvStatus.setText("GO");
            binding.layoutApplyStudy.tvMsg.setVisibility(View.VISIBLE);
        }else if (myChatMateUser.getAuditStatus() == 0) {
            binding.layoutApplyStudy.tvStatus.setText(R.string.study_under_review);
            binding.layoutApplyStudy.tvMsg.setVisibility(View.GONE);
        } else if (myChatMateUser.getAuditStatus() == 1) {
            binding.layoutApplyStudy.tvStatus.setText("    "+getString(R.string.study_pass_through));
            binding.layoutApplyStudy.ivStatus.setVisibility(View.VISIBLE);
            binding.layoutApplyStudy.tvMsg.setVisibility(View.GONE);
        } else if (myChatMateUser.getAuditStatus() == 2) {
            // A status of 2 looks the same as having no record ("GO" plus the message), but a
            // click opens apply-detail instead of apply.
            binding.layoutApplyStudy.tvStatus.setText("GO");
            binding.layoutApplyStudy.tvMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On refresh the popular list and the user's own record are reloaded too; load-more passes
     * false, so only the next recommended page is asked for, with the current sort.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            viewModel.loadHotChatMateUsers(true);
            viewModel.loadChatMatesInfo(true);
        }

        viewModel.loadRecommendedChatMateUsers(sort, isRefresh);
    }

    private void initRecyclerViewView() {
        if (isSortShow) {
            binding.ivDialog.setVisibility(View.VISIBLE);
            binding.tvDialog.setVisibility(View.VISIBLE);
        } else {
            binding.ivDialog.setVisibility(View.GONE);
            binding.tvDialog.setVisibility(View.GONE);
        }

        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recommendedUserAdapter = new OneForOneAdapter(R.layout.study_adapter_one_for_one, recommendedChatUsers);
        binding.recyclerView.setAdapter(recommendedUserAdapter);
    }

    /**
     * PagerSnapHelper makes the horizontal list settle on one card at a time, and hotChatAdapter
     * reads from hotChatMateUsers.
     */
    private void initViewPager() {
        binding.rvHotChat.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.rvHotChat);
        hotChatAdapter = new RecommendedChatMatesAdapter(R.layout.study_adapter_recommend_chat, hotChatMateUsers);
        binding.rvHotChat.setAdapter(hotChatAdapter);
        binding.rvHotChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On every scroll-state change the first attached child's adapter position is
                // shown 1-based, for example position 2 shows "3", which next to studyTvHotTotal
                // "/5" reads "3/5".
                if (recyclerView.getChildCount() > 0) {
                    try {
                        int i = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                        binding.studyTvHotPos.setText(String.valueOf(i + 1));
                    }
                    catch (Exception exception) {
                        // TODO 写法太丑了
                    }

                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        LiveEventBus.get("chatmate_apply_status_updated")
                .observe(this, o -> {
                    // The event payload is cast to int, so it must be posted as an Integer. The
                    // change is applied only when a non-empty record already exists.
                    int auditStatus = (int) o;
                    if (myChatMateUser != null && !myChatMateUser.isEmptyChatUser()) {
                        myChatMateUser.setAuditStatus(auditStatus);
                        updateApplyButton();
                    }
                });
        LiveEventBus.get("chatmate_booking_change", ChatmateUserEntity.class)
                .observe(this, chatmateUserEntity -> {
                    //处理热门聊友
                    for (int i = 0; i < hotChatMateUsers.size(); i++) {
                        ChatmateUserEntity entity = hotChatMateUsers.get(i);
                        if (entity.getId().equals(chatmateUserEntity.getId())) {
                            entity.setBookingStatus(chatmateUserEntity.getBookingStatus());
                            hotChatAdapter.notifyItemChanged(i);
                        }
                    }
                    //处理推荐聊友
                    for (int i = 0; i < recommendedChatUsers.size(); i++) {
                        ChatmateUserEntity entity = recommendedChatUsers.get(i);
                        if (entity.getId().equals(chatmateUserEntity.getId())) {
                            entity.setBookingStatus(chatmateUserEntity.getBookingStatus());
                            recommendedUserAdapter.notifyItemChanged(i);
                        }
                    }
                });

        viewModel.observeLoadHotChatMateUsers(this, new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<ChatmateUserEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, List<ChatmateUserEntity>, BusinessErrorException> response) {
                // Tuple5 carries the success flag in second, the request args in third and the
                // data in forth. On success the popular list is fully replaced and the total label
                // becomes "/N".
                if (response.second) {
                    List<ChatmateUserEntity> chatmateUserEntities = response.forth;
                    hotChatMateUsers.clear();
                    if (chatmateUserEntities != null) {
                        hotChatMateUsers.addAll(chatmateUserEntities);
                        hotChatAdapter.notifyDataSetChanged();
                        binding.studyTvHotTotal.setText("/" + hotChatMateUsers.size());
                    }

                }
            }
        });

        viewModel.observeLoadRecommendedChatMateUsersCommon(this, new Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<String>, List<ChatmateUserEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, PagedArgsWrapperExt<String>, List<ChatmateUserEntity>, BusinessErrorException> response) {
                // Closed before the result is checked, so the header or footer spinner also stops
                // when the request fails.
                binding.smartRefreshLayout.closeHeaderOrFooter();
                if (response.second) {
                    showPageContent();
                    PagedArgsWrapperExt<String> argsWrapper = response.third;
                    // Drops replies sent for an older sort. For example, if the user picks
                    // APPLY_COUNT while an "" request is still running, that reply arrives with
                    // args "" and is ignored.
                    if (!sort.equals(argsWrapper.args)){
                      return;
                    }
                    // A refresh response, or requestAction 1 or 2, replaces the list; any other
                    // response is appended as the next page.
                    if (argsWrapper.isRefreshAfterLoaded || argsWrapper.requestAction == 1 || argsWrapper.requestAction == 2) {
                        recommendedChatUsers.clear();
                    }

                    List<ChatmateUserEntity> chatmateUserEntities = response.forth;
                    recommendedChatUsers.addAll(chatmateUserEntities);
                    recommendedUserAdapter.notifyDataSetChanged();
                } else {
                    // The error page appears only when a refresh fails with nothing on screen; a
                    // failed load-more keeps the rows already shown.
                    if (response.third.isRefreshAfterLoaded && recommendedChatUsers.isEmpty()) {
                        showPageError(null, null);
                    }
                }
            }
        });

        viewModel.observeLoadChatMatesInfo(this, new Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, ChatmateUserEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<String, Boolean, ArgsWrapper<Object>, ChatmateUserEntity, BusinessErrorException> response) {
                if (response.second) {
                    myChatMateUser = response.forth;
                    updateApplyButton();
                }
            }
        });

        LiveEventBus.get("one_for_one_uploaded", Boolean.class).observe(this,
                aBoolean -> {

                    // After an upload the user's own record is fetched again, and its observer
                    // redraws the button.
                    viewModel.loadChatMatesInfo(true);
                });
        LiveEventBus.get("chat_mate_loaded").observe(this, newBean -> {
            if (newBean instanceof ChatmateUserEntity) {
                LogUtils.debug("new ChatmateUserEntity observe in OneForOneChatActivity");
                // Only a record with the same userId as the current non-empty record replaces it.
                if (myChatMateUser != null && !myChatMateUser.isEmptyChatUser() && myChatMateUser.getUserId() == ((ChatmateUserEntity) newBean).getUserId()) {
                    myChatMateUser = (ChatmateUserEntity) newBean;
                    updateApplyButton();
                }
            }
        });
    }

    /**
     * Builds the four sort options each time it opens, with keys TEACHER_AGE, APPLY_COUNT,
     * COMMENT_COUNT and "" for comprehensive. The current label text is passed so the matching
     * entry shows as chosen.
     */
    private void initDialog() {
        if (AntiShakeHelper.newInstance().checkIfTooFast("initDialog")) {
            return;
        }

        List<CheckedDictionaryEntity> list = new ArrayList<>();
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("", false, "TEACHER_AGE", getString(R.string.study_Teaching_age))));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("", false, "APPLY_COUNT", getString(R.string.study_Number_of_accompanying_students))));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("", false, "COMMENT_COUNT", getString(R.string.study_Number_of_comments))));
        list.add(new CheckedDictionaryEntity(new DictionaryEntity("", false, "", getString(R.string.study_comprehensive))));
        commonSelectListDialog = new CommonSelectListDialog(list, binding.tvDialog.getText().toString(), (selected, selectedIndex) -> {
            binding.tvDialog.setText(selected);
            // The new key is stored before the reload so the stale-response check in the
            // recommended observer compares against it.
            sort = CheckedDictionaryEntity.unwrap(list.get(selectedIndex)).getKey();
            //删除原有数据
            viewModel.clearRecommendedChatMateUsers();
            viewModel.loadRecommendedChatMateUsers(sort, true);
        });

        commonSelectListDialog.show(getChildFragmentManager(), "commonSelectListDialog");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commonSelectListDialog != null && commonSelectListDialog.isVisible()) {
            // Dismissing while state may already be saved needs the state-loss variant; the next
            // click builds a new dialog.
            commonSelectListDialog.dismissAllowingStateLoss();
            commonSelectListDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        if(hotChatAdapter!=null){
            // Detaches while binding is still valid, before super.onDestroyView runs.
            hotChatAdapter.onDetachedFromRecyclerView(binding.rvHotChat);
            hotChatAdapter = null;
        }
        super.onDestroyView();
    }
}
