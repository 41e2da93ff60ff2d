/*
 * Shows a paged list of moments for one user, either that user's own moments or the moments they
 * liked, depending on mPageType, inside a pull-to-refresh layout. initView runs argument
 * injection, extractArgs, setup, initializeData and registerEvent in that order: the arguments
 * decide mIsMe, setup installs the adapter that the later steps cast and fill, and cached rows
 * from the view model are shown before any request. Requests go through loadData into the view
 * model, and results come back through the LiveData observed in initViewObservable, which replaces
 * or appends rows and switches between content, empty and error states. Follow, like, delete and
 * publish events from the event bus keep the rows and the view model cache in step, even while
 * there is no view. On the user's own moments page it also tells MainViewModel whether to show a
 * center tooltip.
 */
package com.bralatec.module_dynamic.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.ImChatService;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_base.bean.publish.PublishResponseEntity;
import com.bralatec.lib_base.bean.statistic.UserStatisticEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.helper.DynamicDataHelper;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_base.vm.CommonUserViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.common.Fragments;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.vm.MainViewModel;
import com.bralatec.module_dynamic.adapter.UserMomentAdapter;
import com.bralatec.module_dynamic.util.UserMomentsClickHandler;
import com.bralatec.module_dynamic.vm.UserMomentsViewModel;
import com.bralatec.module_publish.R;
import com.bralatec.module_publish.databinding.FragmentMineMomentsBinding;
import com.bralatec.module_publish.db.PublishDbUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class UserMomentsOrLikesFragment extends BaseStateFragment<FragmentMineMomentsBinding, UserMomentsViewModel>
        implements OnRefreshLoadMoreListener, Fragments.RefreshableChild {

    String TAG = "MomentsOrLikesFragment";

    /**
     * -1 means the page type argument was never supplied, and initView throws in that case;
     * otherwise the value is compared with the PageArgsConstants.UserCenterConstants values to
     * pick own-moments or liked behaviour.
     */
    int mPageType = -1;

    /**
     * Null means no user was given; extractArgs then treats the page as the logged-in user's and
     * fills in their id.
     */
    String mUserIdString = null;

    /**
     * When true, notifyShouldHideCenterToolTipIfNecessary does nothing; the show path does not
     * check this flag.
     */
    boolean mIsInSeparateActivity;

    /**
     * When true, pull-to-refresh is enabled and the list gets no bottom padding.
     */
    boolean mIsInMyPublishActivity;

    /**
     * True when the shown user is the logged-in one; it gates the draft box, the delete and
     * publish observers, and the tooltip logic.
     */
    private boolean mIsMe;
    private UserMomentsClickHandler mUserMomentsClickHandler;
    /**
     * Per-instance tag built from this instance's hashCode and attached to the follow and
     * statistic events posted here; the statistic observer compares it with fromPage to skip
     * events this instance posted itself.
     */
    private Object mFromPage = String.format("UserMoment%s", hashCode());

    /**
     * Stays true until the first successful load; until then
     * notifyShouldShowCenterToolTipIfNecessary returns early, so the tooltip is never judged
     * against a list that has not loaded yet.
     */
    private boolean mFirstInAndDataIsNull = true;

    /**
     * Set once the observers owned by the fragment itself are added, so a recreated view does not
     * add them again.
     */
    private boolean mFragmentEventsRegistered = false;

    @Override
    protected View getLoadingUiRoot() {
        return binding.refreshLayout;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine_moments;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must come first, because it fills mPageType and the other argument fields that
        // every later step reads.
        ARouter.getInstance().inject(this);

        // -1 is the field's initial value, so it survives only when the arguments lack the page
        // type key.
        if (mPageType == -1) {
            throw new RuntimeException("Page Type is NULL");
        }

        extractArgs();
        setup();
        initializeData();
        registerEvent();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // A child fragment returns its parent's store, so view models obtained through it are
        // scoped to the parent and can outlive this fragment's recreation and be shared with
        // sibling pages under the same parent.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            return parentFragment.getViewModelStore();
        }
        return super.getViewModelStore();
    }

    /**
     * Without a user id the page belongs to the logged-in user: mIsMe becomes true and that user's
     * id is copied in, so later loads and the follow observer's id comparison use it.
     */
    private void extractArgs() {
        if (mUserIdString != null) {
            mIsMe = UserManager.getInstance().isMe(mUserIdString);
        } else {
            mIsMe = true;
            mUserIdString = UserManager.getInstance().getUserIdString();
        }
    }

    private void setup() {
        // Bottom padding of 64 dp on the own page and 68 dp otherwise leaves room after the last
        // row; with clipToPadding off, rows still draw into that padding while scrolling.
        if (mIsInMyPublishActivity) {
            binding.recyclerView.setPadding(0, 0, 0, 0);
        } else {
            if (mIsMe) {
                binding.recyclerView.setPadding(0, 0, 0, SizeUtils.dp2px(64));
                binding.recyclerView.setClipToPadding(false);
            } else {
                binding.recyclerView.setPadding(0, 0, 0, SizeUtils.dp2px(68));
                binding.recyclerView.setClipToPadding(false);
            }
        }

        if (!mIsMe) {
            binding.clGarbage.setVisibility(View.GONE);
        } else {
            binding.clGarbage.setVisibility(View.GONE);
            // The draft box is wired up only on the user's own moments page, and it stays hidden
            // until a positive draft count arrives.
            if (mPageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
                PublishDbUtil.init(getContext().getApplicationContext());

                viewModel.loadDraftStats();
                // Counts posted on the event bus are pushed into the view model notifier, so they
                // drive the same observer as the view model's own updates; both observers are tied
                // to the view lifecycle and are removed with the view.
                LiveEventBus.get("publish_draft_count", Integer.class).observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (!isUiActive(true)) {
                            return;
                        }

                        viewModel.getUserDraftStatsNotifier().setValue(integer);
                    }
                });

                viewModel.getUserDraftStatsNotifier().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        if (!isUiActive(true)) {
                            return;
                        }

                        // A null or non-positive count hides the box; a count of 3, for example,
                        // shows it with 3 formatted into the label.
                        if (integer != null && integer > 0) {
                            binding.clGarbage.setVisibility(View.VISIBLE);
                            binding.tvGarbage.setText(String.format("草稿箱（%s 个作品）", integer));
                        } else {
                            binding.clGarbage.setVisibility(View.GONE);
                        }
                    }
                });

                binding.clGarbage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteCenter.navigate(getActivity(), "/dynamic/publish/draft", null);
                    }
                });
            }
        }

        // The adapter starts with an empty mutable list, because later code calls clear and
        // addData on getData() directly.
        UserMomentAdapter userMomentAdapter = new UserMomentAdapter(mIsMe, mPageType);
        userMomentAdapter.setList(new ArrayList<>());
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(userMomentAdapter);
        userMomentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                if (!isUiActive()) {
                    return;
                }

                // A negative position has no item behind it, so it is dropped before getItem is
                // called.
                if (position < 0) {
                    return;
                }
                DynamicWrapperEntity item = (DynamicWrapperEntity) adapter.getItem(position);
                handleClickEvent(adapter, position, item, view.getId());
            }
        });
        userMomentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!isUiActive()) {
                    return;
                }
            }
        });

        // Pull-to-refresh is on only inside the publish activity, while load more on the refresh
        // layout is always on.
        binding.refreshLayout.setEnableRefresh(mIsInMyPublishActivity);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the view model reports the last page, the footer is just closed and no
                // request is made.
                if (getViewModel().checkPageDataEnd(getPageType())) {
                    binding.refreshLayout.finishLoadMore();
                    return;
                }

                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The adapter's own load-more module is switched off at the end of setup, so paging runs
        // through the refresh layout's footer listener above; the module is still used afterwards
        // to record end and complete states.
        userMomentAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        userMomentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (getViewModel().checkPageDataEnd(getPageType())) {
                    userMomentAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }

                loadData(false);
            }
        });
        userMomentAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }


    /**
     * Removes a moment from both the adapter and the view model cache. The row is looked up again
     * with findTargetItemPosition rather than taken from the position argument, the cache is
     * cleaned even when no row matches, and an emptied list switches to the empty page.
     */
    private void removeItem(int position, DynamicWrapperEntity target) {

        // With no view binding, the method returns before touching either the rows or the cache.
        if (binding == null) {
            return;
        }

        BaseQuickAdapter userMomentAdapter = (BaseQuickAdapter) binding.recyclerView.getAdapter();
        DynamicWrapperEntity item = target;

        int targetPosition = findTargetItemPosition(userMomentAdapter.getData(), target);

        if (targetPosition >= 0) {
            userMomentAdapter.removeAt(targetPosition);
            userMomentAdapter.notifyDataSetChanged();
        }

        viewModel.removeMomentsCacheData(getPageType(), item);
        if (userMomentAdapter.getData().isEmpty()) {
            com.blankj.utilcode.util.LogUtils.e(TAG, "351 显示空的界面");
            showPageEmpty(null, true);
        }
    }

    /**
     * Returns the index of the first entry that is the same object as target or has an equal
     * non-null id, and -1 for a null list or no match. For example, with ids [a, b, c] and a
     * separate copy of b as target, the id check matches at index 1.
     */
    private int findTargetItemPosition(List<DynamicWrapperEntity> data, DynamicWrapperEntity target) {
        if (data != null) {
            final ListIterator<DynamicWrapperEntity> iterator = data.listIterator();
            int index = -1;
            while (iterator.hasNext()) {
                index++;
                DynamicWrapperEntity next = iterator.next();
                if (target == next) {
                    return index;
                }

                if (target.getIdString() != null && target.getIdString().equals(next.getIdString())) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Finds the row by identity or id and passes payload 0 to notifyItemChanged, so the adapter
     * gets a non-empty payload list and can take a partial update path instead of a full rebind.
     */
    private void refreshItem(int position, DynamicWrapperEntity target) {

        if (binding == null) {
            return;
        }

        BaseQuickAdapter userMomentAdapter = (BaseQuickAdapter) binding.recyclerView.getAdapter();

        int targetPosition = findTargetItemPosition(userMomentAdapter.getData(), target);

        if (targetPosition >= 0) {
            userMomentAdapter.notifyItemChanged(targetPosition, 0);
        }
    }

    /**
     * Shown after a follow turns mutual: the dialog shows the other user's avatar and greeting,
     * and confirming opens a single chat with them, passing the greeting along.
     */
    private void showChatPopup(RelationUserEntity userEntity) {
        String avatar = UrlUtils.fixAvatarUrl(userEntity.getBaseAvatar());

        FollowedDialog.showSinglePhotoDialog(getChildFragmentManager(), null, avatar, userEntity.getGreeting(), "发送", new FollowedDialog.ButtonClickListener() {
            @Override
            public void ok() {
                ImChatService.getInstance().navigateImSingleChatScreen(getActivity(), userEntity.getBaseImId(), null, userEntity.getGreeting());
            }

            @Override
            public void close() {

            }
        });
    }

    /**
     * Creates a UserMomentsClickHandler for each click, which carries out the action for the
     * tapped view id and reports back through the callback. The follow, unfollow, like and unlike
     * callbacks redraw or remove the row by lookup, post the matching follow or statistic event,
     * and clear mUserMomentsClickHandler, while delete opens a confirmation dialog.
     */
    private void handleClickEvent(BaseQuickAdapter<?, ?> visitor, int position, DynamicWrapperEntity item, int viewId) {

        CommonUserViewModel commonUserViewModel = getViewModel();

        UserMomentsClickHandler clickHandler = new UserMomentsClickHandler(mUserIdString, commonUserViewModel, mPageType, new UserMomentsClickHandler.Callback() {

            @Override
            public void onUserFollowed(DynamicWrapperEntity item, int pos, RelationUserEntity relationUser) {
                refreshItem(position, item);
                mUserMomentsClickHandler = null;

                String followeeUserId = DynamicDataHelper.extractMomentUserId(item);
                String followeeImId = DynamicDataHelper.extractMomentUserImId(item);

                // Posts a follow event and a relation-updated event for the moment's author, so
                // other screens showing that user can update their own follow state.
                UserFollowEventHelper.postUserFollowEvent(followeeUserId, followeeImId, true, mFromPage);
                UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(followeeUserId, followeeImId, true,null, false);

                if (relationUser != null && relationUser.isMutual()) {
                    showChatPopup(relationUser);
                }
            }

            @Override
            public void onUserUnfollowed(DynamicWrapperEntity item, int pos) {
                refreshItem(position, item);
                mUserMomentsClickHandler = null;

                String followeeUserId = DynamicDataHelper.extractMomentUserId(item);
                String followeeImId = DynamicDataHelper.extractMomentUserImId(item);

                UserFollowEventHelper.postUserFollowEvent(followeeUserId, followeeImId, false, mFromPage);
                UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(followeeUserId, followeeImId, false,null, false);
            }

            @Override
            public void onLikePosted(DynamicWrapperEntity item, int pos) {
                refreshItem(position, item);
                mUserMomentsClickHandler = null;

                // The event carries mFromPage, so this instance's statistic observer returns early
                // on it, while other screens copy the new counts into their rows.
                new CommonStatisticEvent(mFromPage).copyEntityToEvent(item, 257).postEvent();
            }

            @Override
            public void onUnlikePosted(DynamicWrapperEntity item, int pos) {
                // On the user's own liked list, an unlike means the moment no longer belongs
                // there, so the row is removed instead of redrawn.
                if (mIsMe && mPageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_LIKED) {
                    removeItem(position, item);
                } else {
                    refreshItem(position, item);
                }
                mUserMomentsClickHandler = null;

                new CommonStatisticEvent(mFromPage).copyEntityToEvent(item, 257).postEvent();
            }

            @Override
            public void onDelPosted(DynamicWrapperEntity item, int pos) {
                showDelDialog(item);
            }
        });

        clickHandler.handleItemClick(visitor, item, position, viewId, getViewLifecycleOwner(), requireActivity(), getChildFragmentManager(), mIsMe);
    }

    /**
     * Confirming calls viewModel.deleteMoment with the moment id; the deleteMoment observer in
     * registerEvent reloads the list when it then emits a non-empty id.
     */
    private void showDelDialog(final DynamicWrapperEntity item) {
        final ConfirmDialog dialog =
                ConfirmDialog.newInstance(null, "删除该动态？", "确定", "取消", new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        viewModel.deleteMoment(item.moment.getId());
                    }

                    @Override
                    public void cancel() {
                    }
                });
        dialog.show(getChildFragmentManager(), "deleteMomentDialog");
    }

    /**
     * The adapter is detached before the base teardown, so the RecyclerView releases it, and a
     * pending click handler is cancelled so that none of its callbacks reach a destroyed view.
     */
    @Override
    public void onDestroyView() {
        binding.recyclerView.setAdapter(null);
        super.onDestroyView();
        if (mUserMomentsClickHandler != null) {
            mUserMomentsClickHandler.cancel();
            mUserMomentsClickHandler = null;
        }
    }

    /**
     * Called from initView each time a view is created. Observers bound to the fragment itself
     * (this) survive view recreation, so they are added only on the first call, tracked by
     * mFragmentEventsRegistered, while the statistic observer is bound to the view lifecycle and
     * is added every time.
     */
    private void registerEvent() {
        boolean firstRegister = !mFragmentEventsRegistered;
        mFragmentEventsRegistered = true;
        // The delete and publish events matter only on the user's own moments page.
        if (firstRegister && mIsMe && getPageType() == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
            LiveEventBus.get("delete_moment_success", String.class).observe(this,
                    new Observer<String>() {
                        @Override
                        public void onChanged(String momentId) {
                            if (!isActivityUiActive(UserMomentsOrLikesFragment.this)) {
                                return;
                            }
                            if (momentId == null) {
                                return;
                            }

                            // The cache entry is dropped before any view check, so a view later
                            // rebuilt from the cache does not show the deleted moment.
                            viewModel.removeMomentsCacheData(getPageType(), momentId);

                            boolean removed = false;
                            if (binding != null && binding.recyclerView != null) {
                                // Rows are matched by moment id, and only the first match is
                                // removed; if the list ends up empty, the empty page is shown
                                // whether or not a row was removed.
                                if (!TextUtils.isEmpty(momentId) && binding.recyclerView.getAdapter() != null) {
                                    UserMomentAdapter adapter = (UserMomentAdapter) binding.recyclerView.getAdapter();
                                    for (int i = 0; i < adapter.getItemCount(); i++) {
                                        if (adapter.getItem(i).getMoment() != null && momentId.equals(adapter.getItem(i).getMoment().getIdString())) {
                                            adapter.removeAt(i);
                                            adapter.notifyDataSetChanged();
                                            removed = true;
                                            break;
                                        }
                                    }
                                    if (adapter.getData().isEmpty()) {
                                        showPageEmpty(null, true);
                                    }

                                    // The profile's moment count goes down only when a row was
                                    // removed here, and Math.max keeps it at zero or above: a
                                    // count of 0 stays 0 rather than becoming -1.
                                    if (removed) {
                                        final UserManager.UserProfile userProfile = UserManager.getInstance().getUserProfile();
                                        if (userProfile.rawData != null && userProfile.rawData.userInfo != null) {
                                            int momentCount = Math.max(0, userProfile.rawData.userInfo.getUserStatistic().getMomentCount() - 1);
                                            userProfile.rawData.userInfo.getUserStatistic().setMomentCount(momentCount);
                                        }
                                    }
                                }
                            }

                            // Re-checked after the removal, because the tooltip depends on both
                            // the row count and the profile's moment count reaching zero.
                            notifyShouldShowCenterToolTipIfNecessary();
                        }
                    });
            LiveEventBus.get("publish_finished", PublishResponseEntity.class).
                    observe(this, new Observer<PublishResponseEntity>() {
                        @Override
                        public void onChanged(PublishResponseEntity publishResponseEntity) {
                            // A successful publish reloads the list with a refresh, while results
                            // that report not published are ignored.
                            if (publishResponseEntity.isPublished()) {
                                loadData(true);
                            }
                        }
                    });
        }

        // Applies statistic events from other screens to matching rows or, when there is no
        // adapter, to the view model's cached entries for this page type.
        StatisticEventHelper.observeStatisticEvent(getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent commonStatisticEvent) {
                com.bralatec.lib_base.logger.LogUtils.e(TAG, "点赞评论个人中心里");

                if (!isActivityUiActive(UserMomentsOrLikesFragment.this)) {
                    return;
                }

                if (mFromPage.equals(commonStatisticEvent.fromPage)) {
                    return;
                }

                boolean shouldRefresh = false;
                boolean shouldRemove = false;

                // Only the user's own liked list changes which moments it holds: a new like needs
                // a reload to bring the moment in, and an unlike removes it. Every other page or
                // event just copies the new values into matching entries.
                if (mIsMe && mPageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_LIKED && commonStatisticEvent.triggerEvent == CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE) {
                    shouldRefresh = commonStatisticEvent.isLike;
                    shouldRemove = !commonStatisticEvent.isLike;
                }

                boolean uiActive = binding != null && binding.recyclerView != null && binding.recyclerView.getAdapter() != null;

                // Without a view only the cache changes: a like drops the whole page cache so the
                // next view loads fresh data, an unlike drops that one moment, and any other event
                // patches matching cached entries in place.
                if (!uiActive) {

                    if (shouldRefresh) {
                        viewModel.removeMomentsCacheData(getPageType());
                    } else if (shouldRemove) {
                        viewModel.removeMomentsCacheData(getPageType(), commonStatisticEvent.id);
                    } else {
                        List<DynamicWrapperEntity> momentsData = viewModel.getMomentsCacheData(getPageType());
                        findAndUpdateTargetStatistic(momentsData, commonStatisticEvent);
                    }

                    return;
                }

                if (shouldRefresh) {
                    loadData(true);
                    return;
                }

                if (shouldRemove) {
                    viewModel.removeMomentsCacheData(getPageType(), commonStatisticEvent.id);
                }

                BaseQuickAdapter adapter = (BaseQuickAdapter) binding.recyclerView.getAdapter();
                List<DynamicWrapperEntity> data = adapter.getData();

                int index = -1;
                // Walks the adapter's own list with an iterator so that a match can be removed in
                // place; only the first matching entry is handled before the method returns.
                ListIterator<DynamicWrapperEntity> iterator = data.listIterator();
                while (iterator.hasNext()) {
                    index++;
                    DynamicWrapperEntity entity = iterator.next();
                    if (commonStatisticEvent.isTarget(DynamicDataHelper.extractMomentSubject(entity),
                            DynamicDataHelper.extractMomentSubjectId(entity))) {
                        if (shouldRemove) {
                            iterator.remove();
                            adapter.notifyDataSetChanged();
                            return;
                        } else {
                            commonStatisticEvent.copyEventToEntity(entity);
                            adapter.notifyItemChanged(index, 0);
                            return;
                        }
                    }
                }
            }
        });

        if (!firstRegister) {
            return;
        }

        // Reacts to follow changes posted by any screen, including this one.
        UserFollowEventHelper.observeUserFollowEvent(this, new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {

                if (!isActivityUiActive(UserMomentsOrLikesFragment.this)) {
                    return;
                }

                boolean uiActive = binding != null && binding.recyclerView.getAdapter() != null;

                // The own moments page ignores follow events. On another user's moments page, a
                // change for that user reloads the list, or, with no view, clears the cached user
                // and page data so the next view fetches fresh data.
                if (mPageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
                    if (mIsMe) {
                        return;
                    }

                    if (mUserIdString.equals(event.getUserIdString())) {
                        if (uiActive) {
                            loadData(true);
                        } else {
                            viewModel.clearUserEntity(mUserIdString);
                            viewModel.removeMomentsCacheData(getPageType());
                        }
                    }
                } else {
                    // Other page types update the follow state of every entry by that author,
                    // either in the adapter or, with no view, in the cache.
                    if (!uiActive) {
                        List<DynamicWrapperEntity> momentsData = viewModel.getMomentsCacheData(getPageType());
                        findAndUpdateTargetFollowStatus(momentsData, event);
                        return;
                    }

                    BaseQuickAdapter adapter = (BaseQuickAdapter) binding.recyclerView.getAdapter();
                    List<DynamicWrapperEntity> data = adapter.getData();

                    int index = -1;
                    for (DynamicWrapperEntity entity : data) {
                        index++;
                        // Every row by the same author is updated, not just the first, because one
                        // author can have several moments in the list.
                        if (event.getUserIdString() != null && event.getUserIdString().equals(DynamicDataHelper.extractMomentUserId(entity))) {
                            DynamicDataHelper.updateMomentItemFollowStatus(entity, event.isFollowed());
                            adapter.notifyItemChanged(index, 0);
                        }
                    }
                }
            }
        });

        viewModel.deleteMoment.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String momentId) {
                // A non-empty id from deleteMoment triggers a refresh, while null or an empty
                // string is ignored.
                if (!TextUtils.isEmpty(momentId)) {
                    loadData(true);
                }
            }
        });
    }


    /**
     * Copies the event into every cached entry it targets, matched by subject and subject id; a
     * null list means nothing is cached, and it is skipped.
     */
    private void findAndUpdateTargetStatistic(List<DynamicWrapperEntity> entities, CommonStatisticEvent event) {
        if (entities == null) {
            return;
        }

        for (DynamicWrapperEntity entity : entities) {
            if (event.isTarget(DynamicDataHelper.extractMomentSubject(entity), DynamicDataHelper.extractMomentSubjectId(entity))) {
                event.copyEventToEntity(entity);
            }
        }
    }

    /**
     * Sets the follow state on every cached entry whose author id equals the event's user id;
     * events with a null user id match nothing.
     */
    private void findAndUpdateTargetFollowStatus(List<DynamicWrapperEntity> entities, UserFollowEvent event) {
        if (entities == null) {
            return;
        }

        for (DynamicWrapperEntity entity : entities) {
            if (event.getUserIdString() != null && event.getUserIdString().equals(DynamicDataHelper.extractMomentUserId(entity))) {
                DynamicDataHelper.updateMomentItemFollowStatus(entity, event.isFollowed());
            }
        }
    }

    /**
     * Receives load results for this page type as a Tuple5 whose second item is the success flag,
     * third the request arguments and forth the loaded entries.
     */
    @Override
    public void initViewObservable() {
        int pageType = getPageType();
        LiveData<Tuple5<Object, Boolean, PagedArgsWrapper, List<DynamicWrapperEntity>, BusinessErrorException>> liveData = viewModel.getMomentDataNotifier(pageType);
        liveData.observe(getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<DynamicWrapperEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper, List<DynamicWrapperEntity>, BusinessErrorException> result) {
                PagedArgsWrapper wrapper = result.third;

                Object args = wrapper.args;
                // Only results whose args equal 1 or 2 are handled; any other value leaves the
                // list untouched.
                if (args.equals(1) || args.equals(2)) {

                    boolean isRefresh = wrapper.isRefreshAfterLoaded;
                    boolean success = result.second;

                    UserMomentAdapter userMomentAdapter = (UserMomentAdapter) binding.recyclerView.getAdapter();

                    if (success) {
                        // The first successful load hides the tooltip and clears the flag that
                        // blocked the tooltip check, which then runs again at the end of this
                        // branch.
                        if (mFirstInAndDataIsNull) {
                            mFirstInAndDataIsNull = false;
                            notifyShouldHideCenterToolTipIfNecessary();
                        }

                        List<DynamicWrapperEntity> data = result.forth;
                        // A result longer than the page size marks the end of the data. With a
                        // page size of 20, for example, 21 entries end loading, while 20 or fewer
                        // mark the page complete so that more can load.
                        boolean overPageSize = data.size() > viewModel.getPageSize(getPageType());

                        if (overPageSize) {
                            userMomentAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            userMomentAdapter.getLoadMoreModule().loadMoreComplete();
                        }

                        // A refresh replaces the rows and a page load appends them, and the empty
                        // or content state is then chosen from the resulting adapter list.
                        if (isRefresh) {
                            userMomentAdapter.getData().clear();
                            userMomentAdapter.addData(data);
                        } else {
                            userMomentAdapter.addData(data);
                        }
                        userMomentAdapter.notifyDataSetChanged();
                        com.blankj.utilcode.util.LogUtils.e(TAG, "获取数据成功了");
                        binding.refreshLayout.closeHeaderOrFooter();

                        if (userMomentAdapter.getData().isEmpty()) {
                            showPageEmpty(null, true);
                        } else {
                            showPageContent();
                        }

                        notifyShouldShowCenterToolTipIfNecessary();
                    } else {
                        // A failed non-refresh load before any page has loaded (loaded page below
                        // the first page number) shows the error page; later failures just close
                        // the footer and keep the rows already shown.
                        int loadedPage = getViewModel().getMomentsLoadedPage(mPageType);
                        if (!isRefresh && loadedPage < viewModel.firstPageNo(getPageType())) {
                            handlePageError();
                        }
                        userMomentAdapter.getLoadMoreModule().loadMoreComplete();
                        binding.refreshLayout.closeHeaderOrFooter();
                    }
                }
            }
        });
    }

    /**
     * Retrying from the empty page shows the loading state and runs a refresh load.
     */
    @Override
    public void onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick();
        showPageLoading(null, false);
        loadData(true);
    }

    @Override
    public void onPageErrorOrEmptyRootViewClick(boolean isError) {
        super.onPageErrorOrEmptyRootViewClick(isError);

        // Tapping the empty page reloads with a refresh, while a tap on the error page is left to
        // the base class.
        if (!isError) {
            showPageLoading(null, false);
            loadData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the tooltip each time the page returns to the foreground.
        notifyShouldShowCenterToolTipIfNecessary();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e(TAG, "onPause==>" + getPageType());
        // The tooltip is hidden on pause only while the activity UI is still active.
        if (isActivityUiActive(UserMomentsOrLikesFragment.this)) {
            notifyShouldHideCenterToolTipIfNecessary();
        }
    }

    private void notifyShouldHideCenterToolTipIfNecessary() {
        // Only the own moments page embedded outside a separate activity hides the main screen's
        // tooltip.
        if (!mIsInSeparateActivity && mIsMe && getPageType() == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
            MainViewModel.Companion.obtainMainViewModel((AppCompatActivity) getActivity()).notifyShouldShowCenterToolTip(false);
        }
    }

    /**
     * Does nothing without an adapter or before the first successful load; while the page is not
     * resumed the tooltip is hidden. Otherwise it is shown only when the profile's moment count (0
     * if the statistic is missing) and the adapter's row count are both zero: a count of 0 with 0
     * rows shows it, and a count of 0 with 2 rows hides it.
     */
    private void notifyShouldShowCenterToolTipIfNecessary() {
        boolean uiActive = binding != null && binding.recyclerView.getAdapter() != null;
        if (!uiActive || mFirstInAndDataIsNull) {
            LogUtils.e(TAG, "return了");
            return;
        }

        if (mIsMe && getPageType() == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
            if (!isResumed()) {
                MainViewModel.Companion.obtainMainViewModel((AppCompatActivity) getActivity()).notifyShouldShowCenterToolTip(false);
                return;
            }

            int countInUi = 0;
            if (binding != null) {
                if (binding.recyclerView.getAdapter() != null) {
                    countInUi = binding.recyclerView.getAdapter().getItemCount();
                }
            }

            final UserManager.UserProfile userProfile = UserManager.getInstance().getUserProfile();
            UserStatisticEntity momentStat = null;
            if (userProfile.rawData != null && userProfile.rawData.userInfo != null) {
                momentStat = userProfile.rawData.userInfo.getUserStatistic();
            }

            boolean shouldShow = (momentStat == null ? 0 : momentStat.getMomentCount()) == 0 && countInUi == 0;

            MainViewModel.Companion.obtainMainViewModel((AppCompatActivity) getActivity()).notifyShouldShowCenterToolTip(shouldShow);
        }
    }

    /**
     * The retry button runs a non-refresh load, which shows the loading state again as long as no
     * page has loaded.
     */
    private void handlePageError() {
        showPageError(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(false);
            }
        });
    }

    private int getPageType() {
        return mPageType;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        loadData(false);
    }

    /**
     * With cached data for this page type, the rows are shown without a request, and the footer is
     * set to ended or ready from checkPageDataEnd. A null cache starts the first page load
     * instead, and an empty non-null cache switches to neither the content page nor the empty
     * page.
     */
    private void initializeData() {
        int pageType = getPageType();
        List<DynamicWrapperEntity> cacheData = getViewModel().getMomentsCacheData(pageType);

        if (cacheData != null) {
            boolean end = getViewModel().checkPageDataEnd(getPageType());
            UserMomentAdapter userMomentAdapter = (UserMomentAdapter) binding.recyclerView.getAdapter();
            if (end) {
                userMomentAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                userMomentAdapter.getLoadMoreModule().loadMoreComplete();
            }
            userMomentAdapter.getData().clear();
            userMomentAdapter.addData(cacheData);
            binding.refreshLayout.closeHeaderOrFooter();
            userMomentAdapter.notifyDataSetChanged();

            if (userMomentAdapter.getData().isEmpty()) {
                com.blankj.utilcode.util.LogUtils.e("userMomentFragment", " 766 界面空的");
            } else {
                showPageContent();
            }
        } else {
            loadData(false);
        }
    }

    /**
     * On the user's own page with no one logged in, the content page is shown and no request is
     * made. A non-refresh load before the first page shows the loading state; the two calls to
     * loadMomentsData differ only in their last argument, which matches refresh. Draft stats are
     * reloaded on every request.
     */
    private void loadData(boolean refresh) {
        if (mIsMe) {
            if (!UserManager.getInstance().isUserLogged()) {
                showPageContent();
                return;
            }
        }

        int pageType = getPageType();
        if (!refresh) {
            int loadedPage = getViewModel().getMomentsLoadedPage(pageType);
            if (loadedPage < getViewModel().firstPageNo(getPageType())) {
                showPageLoading(null, false);
            }

            getViewModel().loadMomentsData(mUserIdString, pageType, false, false);
        } else {
            getViewModel().loadMomentsData(mUserIdString, pageType, false, true);
        }

        loadDraft();
    }

    private void loadDraft() {
        viewModel.loadDraftStats();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onTriggerRefreshFromParent(Fragments.RefreshableParent parent, int refreshFlags) {
        // A refresh asked for by the parent always runs a refresh load, whatever the flags are.
        loadData(true);
    }
}
