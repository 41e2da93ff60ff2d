/*
 * Shows the comment list for the film now playing in a shared room and keeps the room's shared
 * comment statistics in line with it. setupUi reads the shared playing film id and builds a
 * CommentHelperEx over the view model. If no film is playing it shows an empty page; otherwise it
 * configures the list, starts loading comments and film statistics, and wires the comment input.
 * CommentHelperEx binds the generic comment helper to this fragment's RecyclerView, refresh layout
 * and view lifecycle, and its post, reply and remove callbacks adjust the shared comment count.
 * RoomCommandHandlerEx reloads the list when the room's playing film changes, is synchronized or
 * is initialized, and statistics reach other pages only through
 * getSharedData().notifyFilmCommentsLoadedOrUpdated.
 */
package com.bralatec.module_video.ui.film;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.vm.data.CommentEntityWrapper;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.FilmCommentAdapter;
import com.bralatec.module_video.databinding.VideoFragmentDramaCommentBinding;
import com.bralatec.module_video.ui.helper.CommentHelper;
import com.bralatec.module_video.vm.FilmDetailViewModel;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.Collections;
import java.util.List;

/**
 * Both fields are set in setupUi; mPlayingFilmId is what the room command handler compares against
 * the room's current film to decide whether the list must be reloaded.
 */
public class RoomVideoCommentsFragment extends BaseRoomPageFragment<VideoFragmentDramaCommentBinding, RoomDetailViewModel> {
    /**
     * Built in setupUi before the empty-film early return, so the retry handler and
     * clearAndLoadData can use it even when the page started empty.
     */
    private CommentHelperEx mCommentHelper;
    /**
     * Id of the film whose comments were last requested; null when nothing was playing at setup,
     * which the command handlers treat as needing a full load.
     */
    private String mPlayingFilmId;

    /**
     * Gives the base page the refresh layout as the root for its loading UI.
     */
    @Override
    protected View getLoadingUiRoot() {
        return binding.smartRefreshComment;
    }

    @Override
    public int layoutId() {
        return R.layout.video_fragment_drama_comment;
    }

    @Override
    public void initView(Bundle bundle) {
        setupUi();
    }

    /**
     * Non-refresh form, used at setup and after room film changes: publishes cached statistics
     * first, then loads the detail with refresh false.
     */
    private void getOrLoadPlayingFilmInf() {
        getOrLoadPlayingFilmInf(false);
    }

    /**
     * Moves the playing film's comment count by one (up when add is true, down otherwise) and
     * publishes it at once, then reloads the film detail and republishes the server's statistics
     * only if they agree with the local count. Example: local count 10 and a new comment give 11,
     * which is published; if the detail later reports 11 it is published again, and if it reports
     * 10 the mismatch is only logged and 11 stays.
     */
    private void updateCommentsInf(boolean add) {
        // The global film supplies the id to reload, while the shared film supplies the statistics
        // and the id under which results are published.
        PlayingFilmInterface globalRoomPlayingFilm = getSharedData().getGlobalRoomPlayingFilm();
        PlayingFilmInterface playingFilm = getSharedData().getSharedRoomPlayingFilm();

        // With no shared playing film, neither the local adjustment nor the reload happens.
        if(playingFilm == null){
            Log.e("RoomVideoCommentsFragment", "[updateCommentsInf] playingFilm=" + playingFilm);
            return;
        }

        CommonStatisticsEntity statisticsEntity = playingFilm.filmStatistics();
        // Cached detail from the view model, used only as a fallback when the film object carries
        // no statistics.
        UserRelatedFilmDetailEntity detailEntity = viewModel.getFilmDetail(playingFilm.id());

        if(statisticsEntity == null) {
            Log.e("RoomVideoCommentsFragment", "updateCommentsInf1 statisticsEntity=NULL, playingFilm=" + playingFilm);
            // Stays null when neither the film nor the cached detail has statistics; the count is
            // then left unchanged.
            statisticsEntity = detailEntity != null && detailEntity.filmStatistics() != null ? detailEntity.filmStatistics() : null;

            Log.d("RoomVideoCommentsFragment", "updateCommentsInf1 film statisticsEntity=" + statisticsEntity);
        }

        // The count is changed on the entity found above and published before the server confirms
        // it.
        if(statisticsEntity != null) {
            if(add) {
                statisticsEntity.commentCount += 1;
            } else {
                statisticsEntity.commentCount -= 1;
            }
            getSharedData().notifyFilmCommentsLoadedOrUpdated(playingFilm.id(), statisticsEntity);
        }

        // -1 means no local count existed; the observer then accepts any server figure. Example:
        // no statistics anywhere gives -1, and a server count of 7 is published as is.
        int count = statisticsEntity == null ? -1 : statisticsEntity.commentCount;
        String filmId = globalRoomPlayingFilm.id();

        ((RoomDetailViewModel) viewModel).observeFilmDetail(filmId, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException>>() {
            // The observer calls removeObserver on itself at its first delivery, so each call to
            // this method handles one detail result and observers do not build up over repeated
            // posts.
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException> result) {
                ((RoomDetailViewModel)viewModel).removeObserver(this);

                // Results that arrive after the UI stopped being active are ignored.
                if(!isUiActive()) {
                    return;
                }

                // Only a result whose second element is true is used; otherwise nothing is
                // published and the local count stands.
                if(result.second) {
                    // Drops the result if the room moved to another film while the detail loaded,
                    // so old statistics are not published for the new film.
                    if(!filmId.equals(getSharedData().getSharedRoomPlayingFilmId())) {
                        Log.e("RoomVideoCommentsFragment", "updateCommentsInf, observeFilmDetail playingFilm changed, new=" + getSharedData().getSharedRoomPlayingFilmId());
                        Log.e("RoomVideoCommentsFragment", "updateCommentsInf, observeFilmDetail playingFilm changed, old=" + filmId);
                        return;
                    }

                    CommonStatisticsEntity filmStatistics2 = result.forth.filmStatistics();

                    if(filmStatistics2 != null) {
                        // The server value is published only when it matches the expected local
                        // count or no local count existed; on a mismatch the figure already
                        // published is kept.
                        if(count != -1 && filmStatistics2.commentCount != count) {
                            Log.d("RoomVideoCommentsFragment", "updateCommentsInf2 statisticsEntity矛盾 期待=" + count);
                            Log.d("RoomVideoCommentsFragment", "updateCommentsInf2 statisticsEntity矛盾 实际=" + filmStatistics2);
                        } else {
                            getSharedData().notifyFilmCommentsLoadedOrUpdated(playingFilm.id(), filmStatistics2);
                        }
                    } else {
                        Log.d("RoomVideoCommentsFragment", "updateCommentsInf2 statisticsEntity=NULL");
                    }
                }
            }
        });

        // Registered before the load so the observer is in place for the result; the last argument
        // is the slot getOrLoadPlayingFilmInf fills with its refresh flag, and here it is always
        // true.
        viewModel.loadFilmDetail(filmId, false, false,true);
    }

    /**
     * Same flow as updateCommentsInf but subtracts removedCount, the count reported by the
     * helper's remove callback. Example: count 20 with removedCount 4 gives 16, which is published
     * and later compared with the server's figure.
     */
    private void updateCommentsInfForRemove(int removedCount) {
        PlayingFilmInterface globalRoomPlayingFilm = getSharedData().getGlobalRoomPlayingFilm();
        PlayingFilmInterface playingFilm = getSharedData().getSharedRoomPlayingFilm();

        if(playingFilm == null){
            Log.e("RoomVideoCommentsFragment", "[updateCommentsInf] playingFilm=" + playingFilm);
            return;
        }

        CommonStatisticsEntity statisticsEntity = playingFilm.filmStatistics();
        UserRelatedFilmDetailEntity detailEntity = viewModel.getFilmDetail(playingFilm.id());

        if(statisticsEntity == null) {
            Log.e("RoomVideoCommentsFragment", "updateCommentsInf1 statisticsEntity=NULL, playingFilm=" + playingFilm);
            statisticsEntity = detailEntity != null && detailEntity.filmStatistics() != null ? detailEntity.filmStatistics() : null;

            Log.d("RoomVideoCommentsFragment", "updateCommentsInf1 film statisticsEntity=" + statisticsEntity);
        }

        if(statisticsEntity != null) {
            // The whole removed batch is subtracted in one step.
            statisticsEntity.commentCount -= removedCount;
            getSharedData().notifyFilmCommentsLoadedOrUpdated(playingFilm.id(), statisticsEntity);
        }

        // Same -1 marker for "no local count" as in updateCommentsInf.
        int count = statisticsEntity == null ? -1 : statisticsEntity.commentCount;
        String filmId = globalRoomPlayingFilm.id();

        ((RoomDetailViewModel) viewModel).observeFilmDetail(filmId, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException>>() {
            // One-shot observer, as in updateCommentsInf, with the same stale-film and agreement
            // checks.
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException> result) {
                ((RoomDetailViewModel)viewModel).removeObserver(this);

                if(!isUiActive()) {
                    return;
                }

                if(result.second) {
                    if(!filmId.equals(getSharedData().getSharedRoomPlayingFilmId())) {
                        Log.e("RoomVideoCommentsFragment", "updateCommentsInf, observeFilmDetail playingFilm changed, new=" + getSharedData().getSharedRoomPlayingFilmId());
                        Log.e("RoomVideoCommentsFragment", "updateCommentsInf, observeFilmDetail playingFilm changed, old=" + filmId);
                        return;
                    }

                    CommonStatisticsEntity filmStatistics2 = result.forth.filmStatistics();

                    if(filmStatistics2 != null) {
                        // A server count that differs from the expected post-removal value is only
                        // logged.
                        if(count != -1 && filmStatistics2.commentCount != count) {
                            Log.d("RoomVideoCommentsFragment", "updateCommentsInf2 statisticsEntity矛盾 期待=" + count);
                            Log.d("RoomVideoCommentsFragment", "updateCommentsInf2 statisticsEntity矛盾 实际=" + filmStatistics2);
                        } else {
                            getSharedData().notifyFilmCommentsLoadedOrUpdated(playingFilm.id(), filmStatistics2);
                        }
                    } else {
                        Log.d("RoomVideoCommentsFragment", "updateCommentsInf2 statisticsEntity=NULL");
                    }
                }
            }
        });

        // Always a refreshing load, so the figure compared above comes from a new request.
        viewModel.loadFilmDetail(filmId, false, false, true);
    }

    /**
     * Publishes the playing film's statistics, first from the film object unless refreshing, then
     * asks for the film detail and publishes its statistics without comparing counts. Pull to
     * refresh passes true; setup and room film changes pass false, and the flag goes straight to
     * loadFilmDetail's last argument.
     */
    private void getOrLoadPlayingFilmInf(boolean refresh){
        PlayingFilmInterface globalRoomPlayingFilm = getSharedData().getGlobalRoomPlayingFilm();
        PlayingFilmInterface playingFilm = getSharedData().getSharedRoomPlayingFilm();

        if(playingFilm == null) {
            Log.d("RoomVideoCommentsFragment", "[getOrLoadPlayingFilmInf] playingFilm=" + playingFilm);
            return;
        }

        // On refresh the cached figures are skipped, so only newly loaded statistics are
        // published.
        if(!refresh) {
            CommonStatisticsEntity statisticsEntity = playingFilm.filmStatistics();

            if (statisticsEntity != null) {
                getSharedData().notifyFilmCommentsLoadedOrUpdated(playingFilm.id(), statisticsEntity);
            }
        }

        String filmId = globalRoomPlayingFilm.id();

        ((RoomDetailViewModel) viewModel).observeFilmDetail(filmId, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException> result) {
                ((RoomDetailViewModel)viewModel).removeObserver(this);

                if(!isUiActive()) {
                    return;
                }

                if(result.second) {
                    // Same stale-film guard as the update paths: the result is dropped if the room
                    // switched films meanwhile.
                    if(!filmId.equals(getSharedData().getSharedRoomPlayingFilmId())) {
                        Log.e("RoomVideoCommentsFragment", "getOrLoadPlayingFilmInf, observeFilmDetail playingFilm changed, new=" + getSharedData().getSharedRoomPlayingFilmId());
                        Log.e("RoomVideoCommentsFragment", "getOrLoadPlayingFilmInf, observeFilmDetail playingFilm changed, old=" + filmId);
                        return;
                    }

                    CommonStatisticsEntity filmStatistics2 = result.forth.filmStatistics();

                    // There is no expected count here, so any non-null server statistics are
                    // published.
                    if(filmStatistics2 != null) {
                        getSharedData().notifyFilmCommentsLoadedOrUpdated(playingFilm.id(), filmStatistics2);
                    } else {
                        Log.e("RoomVideoCommentsFragment", "getOrLoadPlayingFilmInf, observeFilmDetail filmStatistics=NULL");
                    }
                }
            }
        });

        viewModel.loadFilmDetail(filmId, false, false, refresh);
    }

    /**
     * Order matters: the film id and helper come first, the statistics load and loading state
     * next, then the adapter is built before comments are requested.
     */
    private void setupUi(){
        mPlayingFilmId = getSharedData().getSharedRoomPlayingFilmId();
        mCommentHelper = new CommentHelperEx(viewModel);

        // With no playing film the page shows empty and the list, its listeners and the input
        // click handlers are not set up here.
        if(mPlayingFilmId == null) {
            showPageEmpty("无电影评论");
            return;
        }

        // Starts the statistics publish and detail load before the comment list.
        getOrLoadPlayingFilmInf();
        showPageLoading(null);

        // configCommentsUi must run before the load, because onCommentsLoaded fills the adapter it
        // creates and populateComments casts whatever getAdapter returns.
        mCommentHelper.configCommentsUi();
        mCommentHelper.loadAndPopulateCommentsIfNecessary();

        // The expression icon and the text field open the same input dialog, with no parent
        // comment passed, hosted in this fragment's child fragment manager.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentHelper.showCommentInputDialog(getChildFragmentManager());
            }
        };

        binding.ivDramaCommentExpression.setOnClickListener(clickListener);
        binding.tvDramaCommentContent.setOnClickListener(clickListener);
    }

    /**
     * Empties the list first so the previous film's comments are not shown while new ones load,
     * then re-reads the room's film id and loads again. configCommentsUi only builds the adapter
     * and listeners when none exists, so calling it again adds no listeners.
     */
    private void clearAndLoadData() {
        FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvDramaComment.getAdapter();
        if(adapter != null) {
            adapter.setList(Collections.emptyList());
        }
        // Updating mPlayingFilmId here lets later command callbacks see the list as current for
        // this film.
        mPlayingFilmId = getSharedData().getSharedRoomPlayingFilmId();
        showPageLoading(null);
        mCommentHelper.configCommentsUi();
        mCommentHelper.loadAndPopulateCommentsIfNecessary();
    }

    /**
     * Retries only the comment list; film statistics are not reloaded here.
     */
    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        showPageLoading(null);
        mCommentHelper.loadAndPopulateCommentsIfNecessary();
    }

    @Override
    protected RoomCommandHandler createRoomCommandHandler() {
        // Builds the handler from the room-wide shared view model, this page's view model and the
        // view's lifecycle owner.
        return new RoomCommandHandlerEx(getSharedData().getGlobalSharedRoomViewModel(), viewModel, getViewLifecycleOwner());
    }

    /**
     * Reacts to room events by reloading comments and statistics when the list may belong to
     * another film or holds nothing.
     */
    class RoomCommandHandlerEx extends RoomCommandHandler {

        public RoomCommandHandlerEx(SharedRoomViewModel sharedRoomViewModel, RoomDetailViewModel roomDetailViewModel, LifecycleOwner lifecycleOwner) {
            super(sharedRoomViewModel, roomDetailViewModel, lifecycleOwner);
        }

        /**
         * Reloads when no film was recorded, there is no adapter, or the list is empty; otherwise
         * only when the recorded id differs from the room's current one. Example: the list shows
         * film A and the room syncs to A again, so nothing happens; the room switches to B, so the
         * list is cleared and B is loaded. positionTime is not used here.
         */
        @Override
        protected void onUserPlayingFilmChangedOrSynchronized(SimpleFilmInterface filmIdentifier, long positionTime) {
            super.onUserPlayingFilmChangedOrSynchronized(filmIdentifier, positionTime);

            // The checks below read the binding, so they run only while the UI is active.
            if(!isUiActive()) {
                Log.e("RoomVideoCommentsFragment", String.format("[onUserPlayingFilmChangedOrSynchronized] but isUiActive=false"));
                return;
            }

            FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvDramaComment.getAdapter();

            // An empty list is reloaded even for the same film, so a sync also retries a load that
            // produced no comments.
            if(mPlayingFilmId == null || adapter == null || (adapter != null && adapter.getData().isEmpty())) {
                clearAndLoadData();
                getOrLoadPlayingFilmInf();
            } else {
                if(!mPlayingFilmId.equals(getSharedData().getSharedRoomPlayingFilmId())) {
                    clearAndLoadData();
                    getOrLoadPlayingFilmInf();
                }
            }
        }

        /**
         * Only the playing-film-initialized action is handled here, with the same reload rule as a
         * film change; all other actions go only to the base class.
         */
        @Override
        protected void onReceiveCommand(RoomDetailViewModel.FilmRoomDetailAction roomDetailAction) {
            super.onReceiveCommand(roomDetailAction);
            // 3000: room playing film initialized
            if (roomDetailAction.action == RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAYING_FILM_INITIALIZED) {
                if(!isUiActive()) {
                    Log.e("RoomVideoCommentsFragment", String.format("[onReceiveCommand] ACTION_ROOM_PLAYING_FILM_INITIALIZED, but isUiActive=false"));
                    return;
                }

                FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvDramaComment.getAdapter();
                if(mPlayingFilmId == null || adapter == null || (adapter != null && adapter.getData().isEmpty())) {
                    clearAndLoadData();
                    getOrLoadPlayingFilmInf();
                } else {
                    if(!mPlayingFilmId.equals(getSharedData().getSharedRoomPlayingFilmId())) {
                        clearAndLoadData();
                        getOrLoadPlayingFilmInf();
                    }
                }
            }
        }

    }

    /**
     * Adapts the shared comment helper to this page: it supplies the list, refresh layout, current
     * film id and view lifecycle, and turns helper callbacks into adapter updates and shared count
     * changes.
     */
    class CommentHelperEx extends CommentHelper {

        public CommentHelperEx(FilmDetailViewModel viewModel) {
            super(viewModel);
        }

        @Override
        protected RecyclerView getCurrentRecyclerView() {
            return binding.rvDramaComment;
        }

        @Override
        protected SmartRefreshLayout getCurrentRefreshLayout() {
            return binding.smartRefreshComment;
        }

        /**
         * Read on every call, so refresh, load-more and clicks always act on the room's current
         * film rather than on mPlayingFilmId.
         */
        @Override
        protected String getCurrentFilmId() {
            return getSharedData().getSharedRoomPlayingFilmId();
        }

        @Override
        protected LifecycleOwner getCurrentLifecycleOwner() {
            return getViewLifecycleOwner();
        }

        /**
         * Sets everything up only when the RecyclerView has no adapter yet, so calls after the
         * first from setupUi and clearAndLoadData leave the existing adapter and listeners in
         * place.
         */
        public void configCommentsUi() {
            FilmCommentAdapter dramaCommentAdapter;
            if (getCurrentRecyclerView().getAdapter() == null) {
                getCurrentRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));

                SmartRefreshLayout currentRefreshLayout = getCurrentRefreshLayout();
                currentRefreshLayout.setEnableRefresh(true);
                currentRefreshLayout.setEnableLoadMore(true);
                // Pull to refresh reloads comments and forces a statistics reload; with no current
                // film it only closes the header so the refresh indicator does not stay open.
                currentRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        if(!isUiActive()) {
                            return;
                        }

                        String currentFilmId = getCurrentFilmId();
                        if(currentFilmId == null) {
                            if(getCurrentRefreshLayout() != null) {
                                getCurrentRefreshLayout().closeHeaderOrFooter();
                            }
                            return;
                        }

                        loadComments(currentFilmId, true, true);
                        getOrLoadPlayingFilmInf(true);
                    }
                });
                currentRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
                // Load-more passes false as the last loadComments argument where refresh passes
                // true, and stops at once, closing the footer, when the view model reports the
                // last page was reached.
                currentRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                    if(!isUiActive()) {
                        return;
                    }

                    String currentFilmId = getCurrentFilmId();

                    if(currentFilmId == null) {
                        if(getCurrentRefreshLayout() != null) {
                            getCurrentRefreshLayout().closeHeaderOrFooter();
                        }
                        return;
                    }

                    if(viewModel.checkFilmCommentsPageDataEnd(currentFilmId)) {
                        currentRefreshLayout.closeHeaderOrFooter();
                        return;
                    }

                    loadComments(currentFilmId,true, false);
                });

                // The adapter shows the shared empty-comment layout whenever its list is empty.
                dramaCommentAdapter = new FilmCommentAdapter();

                getCurrentRecyclerView().setAdapter(dramaCommentAdapter);
                dramaCommentAdapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_comment_empty);

                // Dispatches clicks on child views of a row by view id; each branch reads the
                // CommentEntityWrapper at the clicked position from the current adapter.
                dramaCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if(!isUiActive()) {
                            return;
                        }

                        // Negative positions are dropped before getItem is reached.
                        if(position < 0) {
                            return;
                        }

                        if(getCurrentFilmId() == null) {
                            Log.e("CommentHelper", "[onItemChildClick], but getCurrentFilmId is NULL");
                            return;
                        }

                        int id = view.getId();
                        if (id == R.id.iv_comment_child_item_expand) {
                            //展开二级评论
                            CommentEntityWrapper data = (CommentEntityWrapper) ((FilmCommentAdapter) getCurrentRecyclerView().getAdapter()).getItem(position);
                            loadSubComments(data, position);

                        } else if (id == R.id.iv_comment_child_item_reply) {
                            //评论回复
                            CommentEntityWrapper data = (CommentEntityWrapper) ((FilmCommentAdapter) getCurrentRecyclerView().getAdapter()).getItem(position);
                            showCommentInputDialog(getOuterFragment().getChildFragmentManager(), data, true);

                        } else if (id == R.id.iv_comment_item_reply) {
                            //评论回复
                            CommentEntityWrapper data = (CommentEntityWrapper) ((FilmCommentAdapter) getCurrentRecyclerView().getAdapter()).getItem(position);
                            showCommentInputDialog(getOuterFragment().getChildFragmentManager(), data, false);

                        } else if (id == R.id.ll_comment_like_group || id == R.id.ll_comment_child_like_group) {
                            //点赞,取消点赞
                            CommentEntityWrapper data = (CommentEntityWrapper) ((FilmCommentAdapter) getCurrentRecyclerView().getAdapter()).getItem(position);
                            // The requested state is the inverse of the current flag; the local
                            // flag and count change only in onLikeCommentOrCancelSuccess. Example:
                            // like false means the tap requests true, and on success a count of 5
                            // becomes 6.
                            boolean like = !data.commentEntity.like;
                            mCommentHelper.likeCommentOrCancel(like, data.commentEntity.getId(), position, getCurrentFilmId());

                        } else if (id == R.id.ll_comment_item_content || id == R.id.ll_comment_child_item_content) {
                            CommentEntityWrapper data = (CommentEntityWrapper) ((FilmCommentAdapter) getCurrentRecyclerView().getAdapter()).getItem(position);
                            // Opens the row's action popup from the outer fragment's activity,
                            // anchored to the tapped view.
                            showCommentActionsPopup(getOuterFragment().getActivity(), view, data, position);

                        } else if (id == R.id.iv_comment_item_avatar || id == R.id.iv_comment_child_item_avatar) {
                            //查看用户详情
                            RouterUserCenter.navigateUserCenterScreen(null, ((CommentEntityWrapper) ((FilmCommentAdapter) getCurrentRecyclerView().getAdapter()).getItem(position)).commentEntity.user.getUserIdLong(), null);
                        }
                    }
                });
            }
        }

        /**
         * setList replaces the adapter's whole data set with the given list.
         */
        private void populateComments(List<CommentEntityWrapper> commentCollection) {
            ((FilmCommentAdapter) getCurrentRecyclerView().getAdapter()).setList(commentCollection);
        }

        @Override
        protected void setupCommentUiIfNecessary() {
            super.setupCommentUiIfNecessary();
        }

        /**
         * Delegates to the fragment's isUiActive with true, the check every listener above runs
         * first.
         */
        @Override
        protected boolean isUiActive() {
            return RoomVideoCommentsFragment.this.isUiActive(true);
        }

        @Override
        protected void showLoading(String title) {
            RoomVideoCommentsFragment.this.showLoading(title, false, null);
        }

        @Override
        protected void dismissLoading() {
            RoomVideoCommentsFragment.this.dismissLoading();
        }

        /**
         * Replaces the adapter data with newComments for refresh and load-more alike, then
         * switches the page from loading to content.
         */
        @Override
        protected void onCommentsLoaded(boolean refresh, String filmId, List<CommentEntityWrapper> newComments) {
            super.onCommentsLoaded(refresh, filmId, newComments);

            populateComments(newComments);
            showPageContent();
        }

        /**
         * Shows the error page only for a refresh or the first page; when a later page fails, the
         * loaded list stays visible.
         */
        @Override
        protected void onCommentsLoadFailure(Tuple5<Object, Boolean, PagedArgsWrapper<String>, CommentCollectionEntity, BusinessErrorException> result) {
            super.onCommentsLoadFailure(result);

            if (result.third.isRefreshAfterLoaded || result.third.page == viewModel.getCommentsFirstPageNo()) {
                showPageError(null, null);
            }
        }

        /**
         * Applies the like locally by position once the server confirms: the flag is set, the
         * count moves by one in the requested direction, and only that row is redrawn.
         */
        @Override
        protected void onLikeCommentOrCancelSuccess(boolean like, String commentId, int posInList, String filmId) {
            super.onLikeCommentOrCancelSuccess(like, commentId, posInList, filmId);

            FilmCommentAdapter commentAdapter = (FilmCommentAdapter) binding.rvDramaComment.getAdapter();
            CommentEntityWrapper commentWrapper = (CommentEntityWrapper) commentAdapter.getItem(posInList);
            commentWrapper.commentEntity.like = like;

            if (like) {
                commentWrapper.commentEntity.setLikeCount(commentWrapper.commentEntity.getLikeCount() + 1);
            } else {
                commentWrapper.commentEntity.setLikeCount(commentWrapper.commentEntity.getLikeCount() - 1);
            }

            commentAdapter.notifyItemChanged(posInList);
        }

        /**
         * A reply raises the shared comment count by one, the same as a top-level post.
         */
        @Override
        protected void onPostReplyCommentSuccess(String filmId, CommentEntityWrapper parentComment, boolean isChildComment, String content) {
            super.onPostReplyCommentSuccess(filmId, parentComment, isChildComment, content);
            //更新上层的数据
            updateCommentsInf(true);
        }

        /**
         * A new comment raises the shared count by one and rechecks it against the server.
         */
        @Override
        protected void onPostCommentSuccess(String filmId, String content) {
            super.onPostCommentSuccess(filmId, content);
            //更新上层的数据
            updateCommentsInf(true);
        }

        /**
         * Redraws only the translated row.
         */
        @Override
        protected void onCommentTranslateSuccess(CommentEntityWrapper commentWrapper, int posInList) {
            super.onCommentTranslateSuccess(commentWrapper, posInList);
            getCurrentRecyclerView().getAdapter().notifyItemChanged(posInList);
        }

        /**
         * count from the helper is subtracted in full from the shared comment count.
         */
        @Override
        protected void onRemoveCommentSuccess(CommentEntityWrapper commentWrapper, int position, int count) {
            super.onRemoveCommentSuccess(commentWrapper, position, count);
            //更新上层的数据
            updateCommentsInfForRemove(count);
        }

        /**
         * Marks the row selected while its action popup is open; onCommentPopupDismissed clears
         * the flag, and each change redraws only that row.
         */
        @Override
        public void showCommentActionsPopup(Context context, View clickTargetView, CommentEntityWrapper commentWrapper, int position) {
            super.showCommentActionsPopup(context, clickTargetView, commentWrapper, position);
            FilmCommentAdapter commentAdapter = (FilmCommentAdapter) getCurrentRecyclerView().getAdapter();
            CommentEntityWrapper commentWrapper2 = (CommentEntityWrapper) commentAdapter.getItem(position);
            commentWrapper2.isCommentSelected = true;
            commentAdapter.notifyItemChanged(position);
        }

        /**
         * Clears the selection mark set when the popup opened and redraws that row.
         */
        @Override
        protected void onCommentPopupDismissed(CommentEntityWrapper commentWrapper, int position) {
            super.onCommentPopupDismissed(commentWrapper, position);
            FilmCommentAdapter commentAdapter = (FilmCommentAdapter) getCurrentRecyclerView().getAdapter();
            CommentEntityWrapper commentWrapper2 = (CommentEntityWrapper) commentAdapter.getItem(position);
            commentWrapper2.isCommentSelected = false;
            commentAdapter.notifyItemChanged(position);
        }

        /**
         * Gives listener code the enclosing fragment for its child fragment manager and activity.
         */
        final RoomVideoCommentsFragment getOuterFragment() {
            return RoomVideoCommentsFragment.this;
        }
    }
}
