/*
 * Lists the films the current user has watched, page by page, and falls back to a list of
 * recommendations when there are none. The view model's success and failure live data drive the
 * list. loadData picks a page and records it in mRequestingPage. The success observer then
 * replaces or appends rows in mData and moves mLoadedPage forward. Rows are a small set of marker
 * types that the adapter tells apart. A tap opens a film detail screen or opens or joins a film
 * room, each behind a tap-rate check and a login check, and two shared room actions trigger a
 * reload from the first page.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.media.UserWatchedFilmWrapperEntity;
import com.bralatec.lib_base.extension.LoginKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.router.RouterFilmAndRoom;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.MyViewMovieRecordAdapter;
import com.bralatec.module_video.databinding.VideoActivityMyMovieRecordBinding;
import com.bralatec.module_video.service.SharedRoomHelper;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.UserMoviesViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MyViewMovieRecordActivity extends BaseStateActivity<VideoActivityMyMovieRecordBinding, UserMoviesViewModel> {

    private MyViewMovieRecordAdapter mAdapter;
    private SharedRoomViewModel mSharedRoomViewModel;
    /**
     * Page of the request in flight; it is -1 until the first load.
     */
    private int mRequestingPage = -1;
    /**
     * Last page accepted by the success observer, where -1 means none yet. The failure handler
     * uses this value to decide whether to show the full error page.
     */
    private int mLoadedPage = -1;
    /**
     * Row list handed to the adapter; it is changed in place and followed by notifyDataSetChanged.
     */
    private final List<UserWatchedOrRecommendedFilm> mData = new ArrayList<>();

    /**
     * Common type for every row in mData, so watched films, recommendations and the two
     * placeholder rows can share one list.
     */
    public static interface UserWatchedOrRecommendedFilm {

    }

    /**
     * Separator row placed between the empty marker and the recommended rows.
     */
    public static class FilmSectionDivider implements UserWatchedOrRecommendedFilm {

    }

    /**
     * Marker row added first when there are no watched films, ahead of the recommendations.
     */
    public static class EmptyFilm implements UserWatchedOrRecommendedFilm {

    }

    public static class UserWatchedFilm implements UserWatchedOrRecommendedFilm {
        public UserWatchedFilmWrapperEntity film;

        public UserWatchedFilm(UserWatchedFilmWrapperEntity film) {
            this.film = film;
        }
    }

    public static class RecommendedFilm implements UserWatchedOrRecommendedFilm {
        public FilmWrapperEntity film;

        public RecommendedFilm(FilmWrapperEntity film) {
            this.film = film;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.video_activity_my_movie_record;
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.smartRefreshLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);

        registerRoomAction();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.widgetTopBar.getLayoutParams();
        // The top margin is zeroed before the status-bar margin is added below, so that any margin
        // from the layout does not add to it.
        params.topMargin = 0;
        ViewGroup.LayoutParams layoutParams = binding.ivBg.getLayoutParams();
        // The header background spans the top bar, the status bar and 30 dp more. For example, a
        // 150 px bar with a 75 px status bar at 3x density gives 150 + 75 + 90 = 315 px.
        layoutParams.height = binding.widgetTopBar.getLayoutParams().height + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(30f);
        binding.ivBg.setLayoutParams(layoutParams);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.widgetTopBar);
        binding.widgetTopBar.setLayoutParams(params);
        binding.widgetTopBar.setBackgroundColorResource(R.color.transparent2);
        binding.widgetTopBar.setTitleColorResource(R.color.white);

        mAdapter = new MyViewMovieRecordAdapter(mData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserWatchedOrRecommendedFilm userWatchedOrRecommendedFilm = mAdapter.getItem(position);
                // Only the row's watch button is handled. Its row is cast to RecommendedFilm, and
                // the inner film entity is passed on.
                if (view.getId() == R.id.tv_video_watch_film_item_watch) {
                    RecommendedFilm recommendedFilm = (RecommendedFilm) userWatchedOrRecommendedFilm;
                    openRoomIfNecessary(recommendedFilm.film.film);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserWatchedOrRecommendedFilm userWatchedOrRecommendedFilm = mAdapter.getItem(position);
                // Recommended rows open film detail and watched rows open a film room; the two
                // placeholder rows match neither branch and do nothing.
                if (userWatchedOrRecommendedFilm instanceof RecommendedFilm) {
                    LogUtils.e("TAG", "item.toString=" + (userWatchedOrRecommendedFilm == null) +"  " + (((RecommendedFilm) userWatchedOrRecommendedFilm).film == null) + " " + ((RecommendedFilm) userWatchedOrRecommendedFilm).film.getIdString());
                    navigateFilmDetail(((RecommendedFilm) userWatchedOrRecommendedFilm).film);
                } else if (userWatchedOrRecommendedFilm instanceof UserWatchedFilm){
                    UserWatchedFilm watchedFilm = (UserWatchedFilm) userWatchedOrRecommendedFilm;
                    openFimRoomIfNecessary(watchedFilm.film);
                }
            }
        });

        // The loading state is shown before the first request for page 0.
        showPageLoading(null);
        loadData(true);
    }

    private void registerRoomAction() {
        // The null check keeps the command observer from being registered more than once.
        if (mSharedRoomViewModel == null) {
            mSharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);
            mSharedRoomViewModel.observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
                @Override
                public void onChanged(SharedRoomViewModel.SharedRoomCommandAction sharedRoomCommandAction) {
                    if (!isUiActive()) {
                        return;
                    }

                    // Either of these two action codes drops the current pages and reloads from
                    // page 0.
                    switch (sharedRoomCommandAction.action) {
                        case 600:
                        case 601:
                            loadData(true);
                            break;
                    }
                }
            });
        }
    }

    private void navigateFilmDetail(FilmWrapperEntity film) {
        // This is a keyed rate check with a 1000 ms window. A tap judged too fast returns before
        // any login check or navigation.
        if (AntiShakeHelper.newInstance().checkIfTooFast("view_film", 1000)){
            return;
        }

        LoginKt.checkLoginState(this, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                LogUtils.e("MovieRecordActivity", "filmIdString=" + film.getIdString());

                // The detail screen gets the inner film's id plus the whole wrapper; a missing
                // wrapper or inner film shows an error toast instead.
                if (film != null && film.film != null){
                    RouterFilmAndRoom.navigateFilmDetailScreen(film.film.id(), film);
                }else {
                    ToastUtil.getInstance().showToast("参数错误");
                }

                return null;
            }
        });
    }

    /**
     * Opens a room for a recommended film's entity through a room helper that is created fresh on
     * each call.
     */
    private void openRoomIfNecessary(UserRelatedFilmDetailEntity film) {
        if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
            return;
        }

        LoginKt.checkLoginState(this, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SharedRoomHelper sharedRoomHelper = SharedRoomProvider.createSharedRoomHelper(MyViewMovieRecordActivity.this);
                sharedRoomHelper.openFilmRoomIfNecessary(film);
                return null;
            }
        });
    }

    /**
     * Joins a room for a watched film's inner film, using the same open_room rate-check key as
     * openRoomIfNecessary.
     */
    private void openFimRoomIfNecessary(UserWatchedFilmWrapperEntity film) {
        if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
            return;
        }

        LoginKt.checkLoginState(this, true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SharedRoomHelper sharedRoomHelper = SharedRoomProvider.createSharedRoomHelper(MyViewMovieRecordActivity.this);
                sharedRoomHelper.joinFilmRoomIfNecessary(film.getFilm());
                return null;
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Pull-to-refresh restarts at page 0, while load-more asks for the page after the last one
        // loaded.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });

        viewModel.liveDataSuccess.observe(this, data -> {
            showPageContent();
            binding.smartRefreshLayout.closeHeaderOrFooter();

            // The previous page is kept so it can be restored if a later page comes back empty.
            int originLoadedPage = mLoadedPage;
            mLoadedPage = mRequestingPage;

            // A page 0 result replaces the list; results for higher pages are appended to it.
            if (mRequestingPage == -1 || mRequestingPage == 0) {
                mData.clear();
            }

            List<UserWatchedFilmWrapperEntity> favoriteFilmList = data.first;
            List<FilmWrapperEntity> recommondFilmList = data.second;


            // The watched-film branch is taken when the list has items or when this is a later
            // page. A null list, or an empty first page, goes to the recommendation branch.
            if (favoriteFilmList != null && (favoriteFilmList.size() > 0 || mRequestingPage > 0)) {

                if (favoriteFilmList.size() > 0) {

                    for(UserWatchedFilmWrapperEntity e : favoriteFilmList){
                        mData.add(new UserWatchedFilm(e));
                    }

                } else {
                    // An empty later page is treated as the end of the list. For example, after
                    // pages 0 and 1 have loaded, an empty page 2 resets mLoadedPage to 1, leaves
                    // the rows untouched and skips the adapter refresh.
                    mLoadedPage = originLoadedPage;
                    return;
                }

                binding.smartRefreshLayout.setEnableLoadMore(true);
            } else {

                // When there are neither watched nor recommended films, the empty page is shown
                // and load-more is turned off.
                if (recommondFilmList == null || recommondFilmList.size() <= 0) {
                    showPageEmpty("");
                    binding.smartRefreshLayout.setEnableLoadMore(false);
                    return;
                } else {
                    mData.add(new EmptyFilm());
                    mData.add(new FilmSectionDivider());
                    for(FilmWrapperEntity e : recommondFilmList){
                        mData.add(new RecommendedFilm(e));
                    }
                    // Recommendations are not paged, so load-more is disabled once the empty
                    // marker, the divider and the recommended rows are in place.
                    binding.smartRefreshLayout.setEnableLoadMore(false);
                }
            }

            mAdapter.notifyDataSetChanged();
        });

        viewModel.liveDataFailure.observe(this, new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException businessErrorException) {
                binding.smartRefreshLayout.closeHeaderOrFooter();
                // The full error page is shown only when nothing has loaded yet. Once rows exist,
                // a failed refresh or load-more just closes the header or footer and keeps those
                // rows.
                if (mData.isEmpty() && mLoadedPage == -1) {
                    showPageError(null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPageLoading(null);
                            loadData(true);
                        }
                    });
                }
            }
        });
    }

    private void loadData(boolean refreshOrFirst) {
        // Refresh always asks for page 0. Load-more asks for mLoadedPage + 1, or for page 0 when
        // nothing has loaded; for example, mLoadedPage 2 gives page 3.
        int targetPage = refreshOrFirst ? 0 : (mLoadedPage == -1 ? 0 : mLoadedPage + 1);
        mRequestingPage = targetPage;
        // Page 0 uses the combined call, which also returns recommendations; later pages fetch
        // watched films only.
        if (targetPage == 0) {
            viewModel.loadFirstUserWatchedAndRecommendedMovies(UserManager.getInstance().getUserId());
        } else {
            viewModel.loadUserWatchedMovies(targetPage, UserManager.getInstance().getUserId());
        }
    }
}
