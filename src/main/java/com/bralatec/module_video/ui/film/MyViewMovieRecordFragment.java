/*
 * Shows the current user's watch history as a paged, pull-to-refresh list, and falls back to a
 * recommendation list when the first answer has no watched list. loadData picks a page and asks
 * UserMoviesViewModel for it. The success observer merges the result into mData, which the adapter
 * displays directly, so each change is followed by a notify. mRequestingPage and mLoadedPage
 * together track paging, with -1 meaning nothing requested or loaded yet. Row taps open film
 * detail or a shared room behind a debounce and a login check, and shared-room commands trigger a
 * full reload.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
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
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.router.RouterFilmAndRoom;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.MyViewMovieRecordAdapter;
import com.bralatec.module_video.databinding.VideoFragmentMyMovieRecordBinding;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.UserMoviesViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MyViewMovieRecordFragment extends BaseStateFragment<VideoFragmentMyMovieRecordBinding, UserMoviesViewModel> {

    /**
     * Obtained once in registerRoomAction; the null check there keeps the command observer from
     * being registered twice.
     */
    private SharedRoomViewModel mSharedRoomViewModel;

    /**
     * Page of the request in flight; the success observer copies it into mLoadedPage, and a value
     * of 0 or -1 there means the list is replaced rather than appended.
     */
    private int mRequestingPage = -1;
    /**
     * Last page whose result added watched films, -1 until the first success; the next load-more
     * asks for this page plus one.
     */
    private int mLoadedPage = -1;

    private MyViewMovieRecordAdapter mAdapter;

    /**
     * Backing list passed to the adapter; it holds mixed row types (watched, recommended, empty
     * placeholder, divider), which the click listeners tell apart by casting.
     */
    private final List<MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm> mData = new ArrayList<>();

    public static MyViewMovieRecordFragment newInstance() {
        Bundle bundle = new Bundle();
        MyViewMovieRecordFragment fragment = new MyViewMovieRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.video_fragment_my_movie_record;
    }

    @Override
    protected View getLoadingUiRoot() {
        // The loading, empty and error states are drawn over the refresh layout rather than the
        // whole fragment.
        return binding.smartRefreshLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        registerRoomAction();

        mAdapter = new MyViewMovieRecordAdapter(mData);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm item = (MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm) mAdapter.getItem(position);
                // The cast below relies on the watch button appearing only on RecommendedFilm
                // rows; any other row type would throw ClassCastException here.
                if (view.getId() == R.id.tv_video_watch_film_item_watch){
                    MyViewMovieRecordActivity.RecommendedFilm film = ((MyViewMovieRecordActivity.RecommendedFilm)item);
                    // Unwraps the row to its FilmWrapperEntity and then to the
                    // UserRelatedFilmDetailEntity that openRoomIfNecessary takes.
                    openRoomIfNecessary(film.film.film);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm item = (MyViewMovieRecordActivity.UserWatchedOrRecommendedFilm) mAdapter.getItem(position);
                // A recommended row opens the film detail screen, while a watched row joins that
                // film's room; placeholder and divider rows do nothing.
                if (item instanceof MyViewMovieRecordActivity.RecommendedFilm) {
                    navigateFilmDetail(((MyViewMovieRecordActivity.RecommendedFilm) item).film);
                } else if (item instanceof MyViewMovieRecordActivity.UserWatchedFilm) {
                    MyViewMovieRecordActivity.UserWatchedFilm filmRecord = (MyViewMovieRecordActivity.UserWatchedFilm) item;
                    openFimRoomIfNecessary(filmRecord.film);
                }
            }
        });

        // Full-page loading covers the first load and error retries; pull-to-refresh and
        // room-command reloads skip it.
        showPageLoading(null);
        loadData(true);
    }

    private void registerRoomAction() {
        if (mSharedRoomViewModel == null) {
            mSharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(requireContext(), this);
            mSharedRoomViewModel.observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
                @Override
                public void onChanged(SharedRoomViewModel.SharedRoomCommandAction sharedRoomCommandAction) {
                    // Commands that arrive while the UI is inactive are dropped, not queued.
                    if (isUiActive()) {
                        switch (sharedRoomCommandAction.action) {
                            // Both of these command codes reload from page 0; any other action is
                            // ignored.
                            case 600:
                            case 601:
                                loadData(true);
                                break;
                        }
                    }
                }
            });
        }
    }

    private void navigateFilmDetail(FilmWrapperEntity film){
        if (!AntiShakeHelper.newInstance().checkIfTooFast("view_film", 1000)) {
            LoginKt.checkLoginState((AppCompatActivity) requireActivity(), true, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    LogUtils.e("MovieRecordActivity", "filmIdString=" + film.getIdString());
                    // Navigation needs both the wrapper and its inner film, since the route takes
                    // the inner film's id plus the wrapper itself.
                    if (film != null && film.film != null){
                        RouterFilmAndRoom.navigateFilmDetailScreen(film.film.id(), film);
                    } else {
                        ToastUtil.getInstance().showToast("参数错误");
                    }

                    // The Kotlin Function0 is declared to return Unit, and returning null is
                    // accepted from Java.
                    return null;
                }
            });
        }
    }

    /**
     * Opens the room for a recommended film, using the same debounce key open_room as
     * openFimRoomIfNecessary.
     */
    private void openRoomIfNecessary(UserRelatedFilmDetailEntity film) {
        if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
            return;
        }

        LoginKt.checkLoginState((AppCompatActivity) requireActivity(), true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SharedRoomProvider.createSharedRoomHelper((AppCompatActivity) requireActivity()).openFilmRoomIfNecessary(film);
                return null;
            }
        });
    }

    /**
     * Counterpart for watched rows: calls joinFilmRoomIfNecessary with the record's film instead
     * of openFilmRoomIfNecessary.
     */
    private void openFimRoomIfNecessary(UserWatchedFilmWrapperEntity film) {
        if (AntiShakeHelper.newInstance().checkIfTooFast("open_room", 1000)) {
            return;
        }

        LoginKt.checkLoginState((AppCompatActivity) requireActivity(), true, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SharedRoomProvider.createSharedRoomHelper((AppCompatActivity) requireActivity()).joinFilmRoomIfNecessary(film.getFilm());
                return null;
            }
        });
    }

    @Override
    public void initViewObservable() {
       binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after mLoadedPage; refresh restarts at page 0.
                loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        // data pairs the watched films (first) with the recommended films (second); the watched
        // list takes priority whenever it is non-null, even when it is empty.
        viewModel.liveDataSuccess.observe(this, data -> {
            showPageContent();
            binding.smartRefreshLayout.closeHeaderOrFooter();
            int old = mLoadedPage;
            // Example: with pages 0 and 1 loaded, mLoadedPage is 1 and load-more requests 2; if
            // page 2 returns no watched films, mLoadedPage goes back to 1 and the next load-more
            // asks for page 2 again.
            mLoadedPage = mRequestingPage;
            boolean needNotify = false;
            // Page 0 or -1 means a fresh start, so the old rows are dropped before the new ones
            // are added.
            if (mRequestingPage == -1 || mRequestingPage == 0) {
                mData.clear();
                needNotify = true;
            }

            List<UserWatchedFilmWrapperEntity> watchedFilms = data.first;
            List<FilmWrapperEntity> recommendedFilms = data.second;
            if (watchedFilms != null) {
                if (watchedFilms.size() > 0) {
                    needNotify = true;
                    for (UserWatchedFilmWrapperEntity film : watchedFilms) {
                        mData.add(new MyViewMovieRecordActivity.UserWatchedFilm(film));
                    }

                    binding.smartRefreshLayout.setEnableLoadMore(true);
                } else {
                    // nothing new on this page, keep the last loaded page
                    mLoadedPage = old;
                }

            } else if (recommendedFilms != null && recommendedFilms.size() > 0) {
                needNotify = true;

                // The recommendation layout is a placeholder row, a divider, then the recommended
                // films; load-more is turned off because only the watched history is paged.
                mData.add(new MyViewMovieRecordActivity.EmptyFilm());
                mData.add(new MyViewMovieRecordActivity.FilmSectionDivider());

                for (FilmWrapperEntity film : recommendedFilms) {
                    mData.add(new MyViewMovieRecordActivity.RecommendedFilm(film));
                }

                binding.smartRefreshLayout.setEnableLoadMore(false);
            } else {
                // With neither list to show, the empty state appears and paging stops.
                showPageEmpty("");
                binding.smartRefreshLayout.setEnableLoadMore(false);
            }

            // The adapter is notified when the list was cleared or rows were added.
            if (needNotify) {
                mAdapter.notifyDataSetChanged();
            }
        });

        viewModel.liveDataFailure.observe(this, new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException error) {
                binding.smartRefreshLayout.closeHeaderOrFooter();
                // An error page replaces the list only when nothing has ever loaded; otherwise the
                // rows already shown stay and the failure only ends the refresh or load-more
                // animation.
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


    private void loadData(boolean isRefreshOrFirstLoad){
        // Example: a refresh always requests 0; load-more after page 2 has loaded requests 3, and
        // load-more before any success requests 0.
        int requestPage = isRefreshOrFirstLoad ? 0 : (mLoadedPage == -1 ? 0 : mLoadedPage + 1);
        mRequestingPage = requestPage;

        // Page 0 goes through the combined first-page call and later pages through the paged
        // watched-film call, both keyed by the current user id.
        if (requestPage == 0) {
            viewModel.loadFirstUserWatchedAndRecommendedMovies(UserManager.getInstance().getUserId());
        } else {
            viewModel.loadUserWatchedMovies(requestPage, UserManager.getInstance().getUserId());
        }
    }
}
