/*
 * Shows one film's detail page: cover, title, score, duration, description, up to three users who
 * finished it, a director-and-cast strip and a paged comment list. Intent extras are injected
 * before creation, initView fills the film id from a passed entity when needed, and setup wires
 * the buttons, builds the comment helper once and chooses between the passed entity, a detail the
 * view model already holds, or a loading page. Film detail arrives through the observer in
 * loadFilmDetail and comments through CommentHelperEx callbacks, and both paths end in populateUi.
 * ScrollHandler turns pull-down and scroll offsets into cover scaling, toolbar fading and title
 * alpha. Posting, removing and liking comments adjust the shown counts in place, without reloading
 * the film.
 */
package com.bralatec.module_video.ui.film;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.comment.CommentCollectionEntity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.FilmActorEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.DateUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.vm.data.CommentEntityWrapper;
import com.bralatec.lib_common.widget.NestedScrollViewEx;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.FilmCommentAdapter;
import com.bralatec.module_video.databinding.VideoActivityFilmDetailShadow1Binding;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.ui.helper.CommentHelper;
import com.bralatec.module_video.vm.FilmDetailViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity bound to the shadow1 detail layout and FilmDetailViewModel; the three protected fields
 * below are filled from the intent by ARouter injection.
 */
public class FilmDetailActivity extends BaseStateActivity<VideoActivityFilmDetailShadow1Binding, FilmDetailViewModel> {

    /**
     * Key for every view model lookup, statistics event and comment request; it may still be null
     * after injection and is then taken from mFilmEntity in initView.
     */
    protected String mFilmId;

    /**
     * Optional entity handed over by the caller; used for an immediate first render and as the
     * fallback whenever the view model holds no detail for mFilmId.
     */
    protected UserRelatedFilmDetailEntity mFilmEntity;

    /**
     * When true, the add-comment button gets a click handler and is made visible once comments
     * have loaded; when false it stays hidden.
     */
    protected boolean mShowAddCommentView = false;

    /**
     * Created once in setup and released in onDestroy; the nested listeners reach the helper
     * through this field.
     */
    private CommentHelperEx mCommentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so whatever the base class does during creation
        // already sees mFilmId, mFilmEntity and mShowAddCommentView.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        // With the status bar made transparent the content starts at the top edge, so the
        // navigation panel is padded by the status bar height to sit below it.
        binding.panelNavi.setPadding(0, DisplayUtils.getStatusBarHeight(), 0, 0);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If checkIfTooFast reports a repeat under the "share" key within 1000 ms, the tap
                // is dropped and no second dialog opens.
                if (AntiShakeHelper.newInstance().checkIfTooFast("share", 1000)) {
                    return;
                }
                showSharePopup();
            }
        });
    }

    /**
     * Prefers the detail the view model holds for mFilmId and falls back to the entity from the
     * intent; with neither available no dialog is shown.
     */
    private void showSharePopup() {
        Bundle bundle = new Bundle();
        UserRelatedFilmDetailEntity filmDetail = viewModel.getFilmDetail(mFilmId);
        if (filmDetail == null) {
            if (mFilmEntity != null) {
                filmDetail = mFilmEntity;
            }
        }
        if (filmDetail == null) {
            return;
        }

        bundle.putSerializable("key_share_raw_obj",  filmDetail);
        // The share dialog receives the whole film object through the "key_share_raw_obj"
        // argument.
        DialogFragment dialog = (DialogFragment) RouteCenter.navigate("/share/share-dialog", bundle);

        dialog.show(getSupportFragmentManager(), "ShareDialogFragment");
    }

    @Override
    public int layoutId() {
        return R.layout.video_activity_film_detail_shadow1;
    }

    @Override
    protected View getLoadingUiRoot() {
        return super.getLoadingUiRoot();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Callers may pass only the entity; its id then becomes mFilmId. setup must run afterwards
        // because all of its lookups use mFilmId.
        if (mFilmId == null) {
            if (mFilmEntity != null) {
                mFilmId = mFilmEntity.id();
            }
        }
        setup();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onPageErrorRetryClick() {
        // The retry reloads both halves of the page: the film detail as a normal load under a
        // loading page, and the comments through the helper.
        super.onPageErrorRetryClick();
        showPageLoading(null);
        loadFilmDetail(false);
        mCommentHelper.loadAndPopulateCommentsIfNecessary();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts the "DD-1-1" timing event each time the page comes to the front; onPause ends it.
        StatManager.getInstance(getApplicationContext()).trackEventStart("DD-1-1");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the timing event begun in onResume, tagged with the "FILM" type and the current
        // film id.
        StatManager.getInstance(getApplicationContext()).trackEventEnd("DD-1-1", true, "", "FILM", mFilmId);
    }

    @Override
    protected void onDestroy() {
        // The helper is stopped before the base class tears down, and the field is cleared so a
        // repeated call skips stop.
        if (mCommentHelper != null) {
            mCommentHelper.stop();
            mCommentHelper = null;
        }
        super.onDestroy();

    }

    /**
     * Uses only the view model's detail, not mFilmEntity; before that detail exists the button
     * does nothing.
     */
    private void openRoomOrAddPlaylistFilm() {
        UserRelatedFilmDetailEntity entity = retrieveFilmDetail();
        if (entity == null) {
            return;
        }
        SharedRoomProvider.createSharedRoomHelper(this).openFilmRoomIfNecessary(entity);
    }

    private void setup() {
        // Listens for shared-room commands for as long as this activity lives; each action code is
        // paired with its own args type.
        SharedRoomProvider.getSharedRoomViewModel(this, this).observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction action) {
                switch (action.action) {

                    case 101: {
                        // Code 101 carries create-room args.
                        SharedRoomViewModel.SharedRoomCommandAction.ActionArgsCreateRoom actionArgs = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsCreateRoom) action.actionArgs;
                        break;
                    }

                    case 201: {
                        // Code 201 carries add-playlist-films args.
                        SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms actionArgs = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms) action.actionArgs;
                        break;
                    }
                }
            }
        });

        binding.btnVideoRoomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps repeated within 1000 ms under the "open_room" key are ignored.
                if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
                    return;
                }

                openRoomOrAddPlaylistFilm();
            }
        });

        // The button starts hidden in both branches; with the flag set it only gets its click
        // handler here, and onCommentsLoaded makes it visible.
        if (mShowAddCommentView) {
            binding.tvVideoAddComment.setVisibility(View.GONE);

            binding.tvVideoAddComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShakeHelper.newInstance().checkIfTooFast("comment", 1000)) {
                        return;
                    }

                    mCommentHelper.showCommentInputDialog(getSupportFragmentManager());
                }
            });
        } else {
            binding.tvVideoAddComment.setVisibility(View.GONE);
        }

        // Built only once, and configured before any populateUi call below, so populateComments
        // finds an adapter on the comments list.
        if (mCommentHelper == null) {
            mCommentHelper = new CommentHelperEx(viewModel);
            mCommentHelper.configCommentsUi();
        }

        // Three start paths: a passed entity is shown at once and then refreshed; a detail the
        // view model already holds is shown without a request; with neither, a loading page covers
        // the screen until loadFilmDetail reports.
        UserRelatedFilmDetailEntity filmDetail = mFilmEntity;
        if (filmDetail != null && mFilmEntity != null) {
            showPageContent();
            populateUi(mFilmEntity, mCommentHelper.retrieveComments(mFilmId));
            // Runs after the page is shown, so a failure here does not replace the content with
            // the error page when the load counts as a refresh after an earlier one.
            loadFilmDetail(false);
        } else {
            filmDetail = retrieveFilmDetail();
            if (filmDetail != null) {
                showPageContent();
                populateUi(filmDetail, mCommentHelper.retrieveComments(mFilmId));
            } else {
                showPageLoading(null);
                loadFilmDetail(false);
            }
        }

        // Comments are requested on every path, whatever happened to the film detail.
        mCommentHelper.loadAndPopulateCommentsIfNecessary();
    }

    @Override
    protected void showPageContent() {
        // Focus is taken off the comments list before the content becomes visible, so the list
        // does not hold focus when the page appears.
        binding.rvVideoFilmComments.setFocusable(false);
        binding.rvVideoFilmComments.clearFocus();
        super.showPageContent();
    }

    private void loadFilmDetail(boolean refresh) {
        // Each result is a tuple: second tells success, third holds the request args including
        // isRefreshAfterLoaded, and forth holds the loaded detail.
        viewModel.observeFilmDetail(mFilmId, this, new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserRelatedFilmDetailEntity, BusinessErrorException> r) {
                // Results that arrive when the UI is no longer active are ignored, so no views are
                // touched after the page has gone.
                if (!isUiActive()) {
                    return;
                }
                // A pull-to-refresh closes its header after a 300 ms delay; any other load closes
                // whatever header or footer is open.
                if (refresh) {
                    binding.viewCommentsRefreshLayoutParent.finishRefresh(300);
                } else {
                    binding.viewCommentsRefreshLayoutParent.closeHeaderOrFooter();
                }
                // On success the film and the cached comments are redrawn together, so a detail
                // refresh does not drop comments already loaded.
                if (r.second) {
                    showPageContent();
                    populateUi(r.forth, mCommentHelper.retrieveComments(mFilmId));
                } else if (!r.third.isRefreshAfterLoaded) {
                    showPageError(null, null);
                }
            }
        });

        // The refresh flag is passed for both of the last two arguments; onCommentsLoaded calls
        // this with true after a comment refresh.
        viewModel.loadFilmDetail(mFilmId, false, refresh, refresh);
    }

    /**
     * Returns null until the view model has a detail for mFilmId; callers fall back to mFilmEntity
     * or skip.
     */
    private UserRelatedFilmDetailEntity retrieveFilmDetail() {
        return viewModel.getFilmDetail(mFilmId);
    }

    private void populateComments(List<CommentEntityWrapper> commentEntityWrappers) {
        // The adapter exists once configCommentsUi has run; before that the list is left
        // untouched.
        FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvVideoFilmComments.getAdapter();
        if (adapter != null) {
            adapter.setList(commentEntityWrappers);
        }
    }

    private void populateUi(UserRelatedFilmDetailEntity filmDetail, List<CommentEntityWrapper> commentEntityWrappers) {
        populateUi(true, filmDetail, commentEntityWrappers);
    }

    /**
     * With populateFilmIfNecessary false only the comments change; onCommentsLoaded uses this so a
     * comment page does not redraw the film header. A null detail skips everything, comments
     * included.
     */
    private void populateUi(boolean populateFilmIfNecessary, UserRelatedFilmDetailEntity filmDetail, List<CommentEntityWrapper> commentEntityWrappers) {
        if (filmDetail == null) {
            return;
        }
        if (populateFilmIfNecessary) {
            populateFilm(filmDetail);
        }
        // A null list keeps the rows already shown, so a missing cache does not blank out existing
        // comments.
        if (commentEntityWrappers  != null) {
            populateComments(commentEntityWrappers);
        }
    }

    /**
     * Missing statistics count as 0; zero or negative counts show an empty label, so after
     * removals take the count from 2 to 0 the number disappears.
     */
    private void updateCommentCount(UserRelatedFilmDetailEntity filmDetail) {
        int commentCount = filmDetail.filmStatistic == null ? 0 : filmDetail.filmStatistic.commentCount;

        String commentNum = commentCount <= 0 ? "" : StringUtil.getCommentNum(commentCount);
        binding.tvVideoFileCommentCount.setText(commentNum);
    }

    /**
     * Fills every film-related view from one detail; it runs on each successful load or refresh,
     * so each block first resets what it may not overwrite.
     */
    private void populateFilm(UserRelatedFilmDetailEntity filmDetail) {
        String name = filmDetail.name();
        String commentNum;

        if (!TextUtils.isEmpty(name)) {
            // Names of 12 or more characters keep their first 11 plus "..."; a 12-character name
            // becomes 11 characters and an ellipsis, while an 11-character name is shown
            // unchanged.
            if (name.length() >= 12) {
                name = name.substring(0, 11) + "...";
            }
            binding.layoutVideoLayoutFilmSummary.tvVideoFilmName.setText(name);
        } else {
            binding.layoutVideoLayoutFilmSummary.tvVideoFilmName.setText("");
        }

        // The rating bar below gets half the score, so a score of 8 fills 4 stars, while the text
        // next to it shows the unchanged value.
        LogUtils.e("FilmDetailActivity", "电影：" + filmDetail.getName() + " filmDetail.starLevel=" + filmDetail.starLevel + "  filmDetail.score=" + filmDetail.score + " id=" + filmDetail.id);
        //电影评分
        binding.layoutVideoLayoutFilmSummary.rbFilmScore.setRating(filmDetail.score / 2f);
        binding.layoutVideoLayoutFilmSummary.ivFilmScore.setText(String.valueOf(filmDetail.score));

        //视频时长
        binding.layoutVideoLayoutFilmSummary.tvVideoFilmDuration.setText(DateUtil.getVideoTime(filmDetail.video().duration));

        //评论总数
        int commentCount = filmDetail.filmStatistic == null ? 0 : filmDetail.filmStatistic.commentCount;
        LogUtils.e("FilmDetailActivity", "commentCount=" + commentCount);
        // The same rule as updateCommentCount: a count of 0 leaves the label empty, otherwise
        // StringUtil.getCommentNum formats the number.
        commentNum = commentCount > 0 ? StringUtil.getCommentNum(commentCount) : "";
        binding.tvVideoFileCommentCount.setText(commentNum);

        //电影简介
        binding.tvFilmDesc.setText(filmDetail.getDescription());

        //封面
        ImageViewExtKt.load(binding.ivFilmCoverReal, filmDetail.coverUrl(), R.mipmap.ic_common_bg_square, R.mipmap.ic_common_bg_square, R.mipmap.ic_common_bg_square, false);

        //观看用户 3个
        List<UserEntity> playUsers = filmDetail.playFinishUsers;

        // All three avatar slots are hidden first, so a reload with fewer users does not leave
        // stale avatars showing.
        binding.layoutVideoLayoutFilmSummary.ivFilmWatchUser1.setVisibility(View.GONE);
        binding.layoutVideoLayoutFilmSummary.ivFilmWatchUser2.setVisibility(View.GONE);
        binding.layoutVideoLayoutFilmSummary.ivFilmWatchUser3.setVisibility(View.GONE);
        if (playUsers != null) {
            // At most the first three users are shown, one per slot: with 5 users slots 1 to 3
            // appear, with 1 user only the first does.
            for (int i = 0; i < playUsers.size() && i <= 2; i++) {
                UserEntity user = playUsers.get(i);

                PendantAvatarWrapperLayout imageView = null;
                // Slot chosen by index; the loop bound of i <= 2 keeps the index within these
                // three cases.
                if (i == 0) {
                    imageView = binding.layoutVideoLayoutFilmSummary.ivFilmWatchUser1;
                } else if (i == 1) {
                    imageView = binding.layoutVideoLayoutFilmSummary.ivFilmWatchUser2;
                } else if (i == 2) {
                    imageView = binding.layoutVideoLayoutFilmSummary.ivFilmWatchUser3;
                }
                imageView.setVisibility(View.VISIBLE);

                imageView.displayAvatar(user.avatar);
            }
        }

        //看完的用户数
        binding.layoutVideoLayoutFilmSummary.tvFilmWatchUserInfo.setText(StringUtils.getString(R.string.video_watch_number, filmDetail.playFinishUserCount));

        //演职员表
        List<BaseEntity> starAndDirectors = new ArrayList<>();

        // A director is added first, so the strip starts with the director and then the cast; the
        // role text is fixed here rather than read from the detail.
        if (filmDetail.director != null) {
            FilmDirectorEntity director = new FilmDirectorEntity();
            director.starName = filmDetail.director;
            director.starNameEn = filmDetail.directorEn;
            director.starPhoto = filmDetail.directorPhoto;
            director.roleName = "导演";
            director.roleNameEn = "Director";
            starAndDirectors.add(director);
        }

        // Stars are appended in the order the detail lists them; a null list adds nothing.
        if (filmDetail.filmStars != null) {
            starAndDirectors.addAll(filmDetail.filmStars);
        }

        // With neither a director nor stars the strip is hidden; otherwise it is shown as a
        // horizontal list.
        if (starAndDirectors.isEmpty()) {
            binding.rvVideoFilmActors.setVisibility(View.GONE);
        } else {
            binding.rvVideoFilmActors.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);

            binding.rvVideoFilmActors.setLayoutManager(layoutManager);

            // A fresh adapter is set on every populate, so the strip always reflects the latest
            // detail.
            ActorAdapter actorAdapter = new ActorAdapter(starAndDirectors);
            binding.rvVideoFilmActors.setAdapter(actorAdapter);
        }

        //关联滑动
        binding.svVideoFilmCommentsParent.setInScrollViewPreScrollMode(true);
        // Ties the comments container to the comments list and the outer scroll view for nested
        // scrolling; these settings are applied again on every populate.
        binding.svVideoFilmCommentsParent.setTargetScrollingView(binding.rvVideoFilmComments);
        binding.svVideoFilmCommentsParent.setTargetPivotView(binding.svVideoFilmCommentsParent);
        binding.svVideoFilmCommentsParent.setIncludingHeaderHeight(false);
        binding.svVideoFilmCommentsParent.setTargetScrollingParent(binding.scrollView);
        binding.svVideoFilmCommentsParent.setLimitSizeWhenUnspecified(false);
        binding.svVideoFilmCommentsParent.setPreScrollModeScrollingViewExactSize(true);
    }

    /**
     * Drives the header effects: pull-down scales the cover and fades the toolbar, and scrolling
     * fades in the toolbar background and title while shifting the cover up.
     */
    class ScrollHandler {

        NestedScrollViewEx scrollView;
        RefreshLayout refreshLayout;

        View parallaxView;
        View toolbarView;
        View titleView;

        public ScrollHandler(RefreshLayout refreshLayout, NestedScrollViewEx scrollView, View parallaxView, View toolbarView, View titleView) {
            this.scrollView = scrollView;
            this.refreshLayout = refreshLayout;
            this.parallaxView = parallaxView;
            this.toolbarView = toolbarView;
            this.titleView = titleView;
        }

        /**
         * Written by the listeners below: half the current pull-down offset and the latest scroll
         * position.
         */
        private int mOffset = 0;
        private int mScrollY = 0;

        /**
         * Registers both listeners and then sets the starting state of a transparent toolbar and a
         * hidden title, which scrolling later fades in.
         */
        void setup() {
            refreshLayout.setOnMultiListener(new SimpleMultiListener() {

                // Cover height captured on first use, kept separately from the scroll listener's
                // own copy.
                int initialParallaxViewVisibleHeight;

                void init() {
                    // getHeight returns 0 until layout has run, so this retries on each event
                    // until a nonzero height is stored.
                    if (initialParallaxViewVisibleHeight == 0) {
                        if (parallaxView != null) {
                            initialParallaxViewVisibleHeight = parallaxView.getHeight();
                        }
                    }
                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    init();
                    mOffset = offset / 2;

                    // 下拉时放大封面
                    if (parallaxView != null) {
                        // The cover grows by the pull offset relative to its own height: offset
                        // 150 over a height of 600 gives scale 1.25. The pivot at the top keeps
                        // its upper edge in place.
                        float scale = 1f + (float) offset / (float) initialParallaxViewVisibleHeight;
                        parallaxView.setPivotY(0);
                        parallaxView.setScaleX(scale);
                        parallaxView.setScaleY(scale);
                    }

                    if (toolbarView != null) {
                        // The toolbar fades as the header is pulled: percent 0.4 gives alpha 0.6,
                        // and any pull at or past 100% gives 0.
                        toolbarView.setAlpha(1 - Math.min(percent, 1));
                    }
                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean success) {
                    super.onHeaderFinish(header, success);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                    super.onHeaderReleased(header, headerHeight, maxDragHeight);
                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int footerHeight, int maxDragHeight) {
                    super.onHeaderStartAnimator(header, footerHeight, maxDragHeight);
                }
            });

            scrollView.setOnScrollChangeListener(new NestedScrollViewEx.OnScrollChangeListener() {

                int initialParallaxViewVisibleHeight;
                // Primary color with its alpha byte cleared, so a computed alpha can be ORed into
                // the top byte.
                int color = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary) & 0x00ffffff;

                boolean first = false;

                // Same lazy capture as the header listener, because the height is 0 before layout.
                void init() {
                    if (initialParallaxViewVisibleHeight == 0) {
                        if (parallaxView != null) {
                            initialParallaxViewVisibleHeight = parallaxView.getHeight();
                        }
                    }
                }

                @Override
                public void onScrollChange(NestedScrollViewEx v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    init();

                    // 滚动时渐显标题栏并平移封面
                    if (scrollY <= initialParallaxViewVisibleHeight) {
                        if (toolbarView != null) {
                            // Alpha grows with scroll across the cover height: with height 600 and
                            // scrollY 300, 300*255/600 is 127, shifted into the top byte, giving a
                            // half-transparent primary background. Beyond the cover height no
                            // update runs, so the last values stay.
                            toolbarView.setBackgroundColor(((scrollY * 255 / initialParallaxViewVisibleHeight) << 24) | color);
                        }
                        if (titleView != null) {
                            // Title alpha follows the same ratio, so scrollY 300 over a height of
                            // 600 gives 0.5.
                            titleView.setAlpha((scrollY * 1.0f / initialParallaxViewVisibleHeight));
                        }
                        if (parallaxView != null) {
                            // The cover moves up at 80% of the scroll speed for a parallax effect:
                            // scrollY 100 shifts it by -80.
                            parallaxView.setTranslationY(-scrollY * 0.8f);
                        }
                    }

                    // Stored on every change, including offsets beyond the cover height.
                    mScrollY = scrollY;
                }
            });

            if (toolbarView != null) {
                toolbarView.setBackgroundColor(0);
            }
            if (titleView != null) {
                titleView.setAlpha(0);
            }
        }
    }

    /**
     * Shows directors and actors in one horizontal strip by reading the same three fields from
     * either type.
     */
    static class ActorAdapter extends BaseQuickAdapter<BaseEntity, BaseViewHolder> {
        public ActorAdapter(List<BaseEntity> data) {
            super(R.layout.video_film_actor_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, BaseEntity item) {
            String nameText = null;
            String roleText = null;
            String avatarUrl = null;
            // Any BaseEntity that is neither type binds null name, role and avatar.
            if (item instanceof FilmDirectorEntity) {
                FilmDirectorEntity filmDirector = (FilmDirectorEntity) item;
                roleText = filmDirector.roleName;
                nameText = filmDirector.starName;
                avatarUrl = filmDirector.starPhoto;
            } else if (item instanceof FilmActorEntity) {
                FilmActorEntity filmActor = (FilmActorEntity) item;
                roleText = filmActor.roleName;
                nameText = filmActor.starName;
                avatarUrl = filmActor.starPhoto;
            }

            ImageView avator = holder.getView(R.id.iv_video_actor_avatar);

            // The -1 placeholder and error arguments go to the shared image loader together with a
            // true flag, unlike the cover load.
            ImageViewExtKt.load(avator, avatarUrl, -1 , -1, -1, true);
            holder.setText(R.id.tv_video_actor_name, nameText);
            holder.setText(R.id.tv_video_actor_role, roleText);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Holds the director in the same shape as a cast entry so both can share the actor strip; only
     * roleName, starName and starPhoto are read by the adapter.
     */
    static class FilmDirectorEntity extends BaseEntity implements Serializable {
        public String starName;
        public String starNameEn;
        public String starPhoto;
        public String roleName;
        public String roleNameEn;
    }

    /**
     * Binds the shared comment logic to this activity's list, refresh layout, film id and
     * lifecycle, and keeps the visible rows and film comment count in step with each comment
     * operation.
     */
    class CommentHelperEx extends CommentHelper {

        public CommentHelperEx(FilmDetailViewModel viewModel) {
            super(viewModel);
        }

        /**
         * Runs its setup only while the comments list has no adapter, so calling it again does
         * nothing; it also starts the ScrollHandler for the header effects.
         */
        public void configCommentsUi() {

            RecyclerView recyclerView = getCurrentRecyclerView();

            if (recyclerView.getAdapter() == null) {
                ScrollHandler scrollHandler = new ScrollHandler(binding.viewCommentsRefreshLayoutParent, binding.scrollView,
                        binding.viewFilmCoverRealContainer, binding.panelNavi, binding.tvTitleView);
                scrollHandler.setup();

                FilmCommentAdapter adapter = new FilmCommentAdapter(false);

                recyclerView.setLayoutManager(new LinearLayoutManager(FilmDetailActivity.this));
                recyclerView.setAdapter(adapter);

                binding.viewCommentsRefreshLayoutParent.setEnableRefresh(true);
                binding.viewCommentsRefreshLayoutParent.setEnableLoadMore(true);

                // Pull-down reloads the comments from the first page; onCommentsLoaded then also
                // refreshes the film detail, whose observer closes the header.
                binding.viewCommentsRefreshLayoutParent.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        mCommentHelper.loadComments(getCurrentFilmId(), false, true);
                    }
                });

                binding.viewCommentsRefreshLayoutParent.setOnLoadMoreListener(refreshLayout -> {
                    // When the view model reports the last comment page already loaded, the footer
                    // is closed without a request.
                    if (viewModel.checkFilmCommentsPageDataEnd(getCurrentFilmId())) {
                        binding.viewCommentsRefreshLayoutParent.closeHeaderOrFooter();
                        return;
                    }
                    loadComments(getCurrentFilmId(), false, false);
                });

                // Child-view clicks are routed by view id; each branch reads the comment wrapper
                // at the clicked position of the comments list adapter.
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        int viewId = view.getId();
                        BaseQuickAdapter innerAdapter = (BaseQuickAdapter) getCurrentRecyclerView().getAdapter();

                        if (viewId == R.id.iv_comment_child_item_expand) {
                            //展开子评论
                            final CommentEntityWrapper d = (CommentEntityWrapper) innerAdapter.getItem(position);
                            // Loads the replies under this comment at its list position.
                            loadSubComments(d, position);
                        } else if (viewId == R.id.iv_comment_child_item_reply) {
                            //回复子评论
                            final CommentEntityWrapper d = (CommentEntityWrapper) innerAdapter.getItem(position);
                            // The last argument tells the input dialog whether the reply targets a
                            // child comment (true) or a parent comment (false).
                            showCommentInputDialog(getOuterActivity().getSupportFragmentManager(), d, true);
                        } else if (viewId == R.id.iv_comment_item_reply) {
                            //回复父评论
                            final CommentEntityWrapper d = (CommentEntityWrapper) innerAdapter.getItem(position);
                            showCommentInputDialog(getOuterActivity().getSupportFragmentManager(), d, false);
                        } else if (viewId == R.id.ll_comment_like_group || viewId == R.id.ll_comment_child_like_group) {
                            //喜欢
                            final CommentEntityWrapper d = (CommentEntityWrapper) innerAdapter.getItem(position);
                            // The request asks for the opposite of the current state: an already
                            // liked comment is sent as a cancel.
                            final boolean like = !d.commentEntity.like;
                            FilmDetailActivity.this.mCommentHelper.likeCommentOrCancel(like, d.commentEntity.id, position, getCurrentFilmId());
                        } else if (viewId == R.id.ll_comment_item_content || viewId == R.id.ll_comment_child_item_content) {
                            final CommentEntityWrapper d = (CommentEntityWrapper) innerAdapter.getItem(position);
                            // A tap on the comment body opens the actions popup, which also marks
                            // the row as selected.
                            showCommentActionsPopup(getOuterActivity().getActivity(), view, d, position);
                        } else if (viewId == R.id.iv_comment_item_avatar || viewId == R.id.iv_comment_child_item_avatar) {
                            final CommentEntityWrapper d = (CommentEntityWrapper) innerAdapter.getItem(position);
                            // A tap on an avatar opens the commenter's user center by numeric user
                            // id.
                            RouterUserCenter.navigateUserCenterScreen(null, d.commentEntity.user.getUserIdLong(), null);
                        }
                    }
                });
            }
        }

        @Override
        protected RecyclerView getCurrentRecyclerView() {
            return binding.rvVideoFilmComments;
        }

        @Override
        protected SmartRefreshLayout getCurrentRefreshLayout() {
            return binding.viewCommentsRefreshLayoutParent;
        }

        /**
         * Read at each call, so it always returns the activity's current mFilmId.
         */
        @Override
        protected String getCurrentFilmId() {
            return mFilmId;
        }

        @Override
        protected LifecycleOwner getCurrentLifecycleOwner() {
            return FilmDetailActivity.this;
        }

        @Override
        protected void setupCommentUiIfNecessary() {
            super.setupCommentUiIfNecessary();
        }

        @Override
        protected boolean isUiActive() {
            // Asks the activity's isUiActive with true; the helper uses the answer to skip results
            // that arrive after the page is gone.
            return FilmDetailActivity.this.isUiActive(true);
        }

        @Override
        protected void showLoading(String message) {
            FilmDetailActivity.this.showLoading(message);
        }

        @Override
        protected void dismissLoading() {
            FilmDetailActivity.this.dismissLoading();
        }

        @Override
        protected void onCommentsLoaded(boolean isRefresh, String filmId, List<CommentEntityWrapper> commentEntityWrappers) {
            super.onCommentsLoaded(isRefresh, filmId, commentEntityWrappers);
            // The base class handles the result first; pages that belong to another film id are
            // then ignored here, so a late response never fills this film's list.
            if (!filmId.equals(getCurrentFilmId())) {
                return;
            }
            // Only comments are redrawn; the film part is left as it is.
            populateUi(false, retrieveFilmDetail(), commentEntityWrappers);
            // A comment refresh also refreshes the film detail, so one pull-down updates both, and
            // that load's observer finishes the refresh header.
            if (isRefresh) {
                loadFilmDetail(true);
            }

            // The add-comment button appears only after comments have loaded, and only when the
            // launch flag asked for it.
            if (mShowAddCommentView) {
                binding.tvVideoAddComment.setVisibility(View.VISIBLE);
            } else {
                binding.tvVideoAddComment.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onCommentsLoadFailure(Tuple5<Object, Boolean, PagedArgsWrapper<String>, CommentCollectionEntity, BusinessErrorException> r) {
            super.onCommentsLoadFailure(r);
        }

        @Override
        protected void onLikeCommentOrCancelSuccess(boolean like, String commentId, int position, String filmId) {
            super.onLikeCommentOrCancelSuccess(like, commentId, position, filmId);
            FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvVideoFilmComments.getAdapter();
            // The row at the given position is updated in place: a like turns a count of 4 into 5,
            // a cancel turns it into 3, and only that row is rebound.
            CommentEntityWrapper item = (CommentEntityWrapper) adapter.getItem(position);
            item.commentEntity.like = like;
            if (like) {
                item.commentEntity.setLikeCount(item.commentEntity.getLikeCount() + 1);
            } else {
                item.commentEntity.setLikeCount(item.commentEntity.getLikeCount() - 1);
            }
            adapter.notifyItemChanged(position);
        }


        @Override
        protected void onPostReplyCommentSuccess(String filmId, CommentEntityWrapper commentEntityWrapper, boolean isCommentToChild, String commentToText) {

            super.onPostReplyCommentSuccess(filmId, commentEntityWrapper, isCommentToChild, commentToText);
            // The new reply raises the film's comment count by one in whichever detail is
            // available, the view model's or the passed entity; without statistics the label is
            // not touched.
            UserRelatedFilmDetailEntity filmDetail = viewModel.getFilmDetail(filmId);
            if (filmDetail == null && mFilmEntity != null) {
                filmDetail = mFilmEntity;
            }
            if (filmDetail != null && filmDetail.filmStatistic != null) {
                filmDetail.filmStatistic.commentCount ++;
                updateCommentCount(filmDetail);
            }
        }

        @Override
        protected void onPostCommentSuccess(String filmId, String commentText) {
            super.onPostCommentSuccess(filmId, commentText);
            // A new top-level comment raises the count the same way: 9 becomes 10 and the label
            // shows getCommentNum of 10.
            UserRelatedFilmDetailEntity filmDetail = viewModel.getFilmDetail(filmId);
            if (filmDetail == null && mFilmEntity != null) {
                filmDetail = mFilmEntity;
            }
            if (filmDetail != null && filmDetail.filmStatistic != null) {
                filmDetail.filmStatistic.commentCount ++;
                updateCommentCount(filmDetail);
            }
        }

        @Override
        protected void onCommentTranslateSuccess(CommentEntityWrapper commentEntityWrapper, int position) {
            super.onCommentTranslateSuccess(commentEntityWrapper, position);
            // The translated text is already in the wrapper, so only this row is rebound.
            FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvVideoFilmComments.getAdapter();
            adapter.notifyItemChanged(position);
        }

        @Override
        protected void onRemoveCommentSuccess(CommentEntityWrapper commentEntityWrapper, int commentPosition, int removedCount) {
            super.onRemoveCommentSuccess(commentEntityWrapper, commentPosition, removedCount);
            // The count drops by removedCount: 10 with 3 removed gives 7; a result of 0 or below
            // leaves the label empty.
            UserRelatedFilmDetailEntity filmDetail = viewModel.getFilmDetail(getCurrentFilmId());
            if (filmDetail == null && mFilmEntity != null) {
                filmDetail = mFilmEntity;
            }
            if (filmDetail != null && filmDetail.filmStatistic != null) {
                filmDetail.filmStatistic.commentCount -= removedCount;
                updateCommentCount(filmDetail);
            }
        }

        @Override
        public void showCommentActionsPopup(Context ctx, View targetView, CommentEntityWrapper commentEntityWrapper, int position) {
            super.showCommentActionsPopup(ctx, targetView, commentEntityWrapper, position);
            // Marks the row as selected and rebinds it, so it stays highlighted while the popup is
            // open.
            FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvVideoFilmComments.getAdapter();
            ((CommentEntityWrapper) adapter.getItem(position)).isCommentSelected = true;
            adapter.notifyItemChanged(position);
        }

        @Override
        protected void onCommentPopupDismissed(CommentEntityWrapper commentEntityWrapper, int position) {
            super.onCommentPopupDismissed(commentEntityWrapper, position);
            // Clears the selection set when the popup opened and rebinds the row.
            FilmCommentAdapter adapter = (FilmCommentAdapter) binding.rvVideoFilmComments.getAdapter();
            ((CommentEntityWrapper) adapter.getItem(position)).isCommentSelected = false;
            adapter.notifyItemChanged(position);
        }

        /**
         * Gives the nested click listener access to the activity for its fragment manager and
         * context.
         */
        final FilmDetailActivity getOuterActivity() {
            return FilmDetailActivity.this;
        }
    }


}
