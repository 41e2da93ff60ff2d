/*
 * Shows the films of one category in a two-column grid and lets the user pick one, with the pick
 * and the playlist held in a view model shared with the host activity. setupUi shows films already
 * cached for the category at once, or else starts a request. Results come back through the
 * category observer, which fills the adapter or shows an error page. The adapter's check decider
 * reads the shared selected and playlist lists on every bind, so a change only needs a notify to
 * show. Films already in the playlist are fixed and cannot be picked.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.module_video.R;
import com.bralatec.module_video.adapter.FilmGridAdapter;
import com.bralatec.module_video.databinding.VideoFragmentFilmGridListBinding;
import com.bralatec.module_video.vm.FilmPickerViewModel;

import java.util.List;

public class FilmGridFragment extends BaseStateFragment<VideoFragmentFilmGridListBinding, FilmPickerViewModel> {

    /**
     * Category id read from the "categories" argument; every per-category call on the view model
     * is keyed by it.
     */
    private String mCategoryId;

    /**
     * Uses the same "categories" key that initParam reads; an instance created without arguments
     * throws in initParam.
     */
    public static final FilmGridFragment newInstance(String entity) {
        FilmGridFragment fragment = new FilmGridFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categories", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retry is a non-refresh load, so the full-page loading state comes back while the
        // category's page index is still below zero.
        loadData(false);
    }

    @Override
    public void initParam() {
        super.initParam();
        if (null != getArguments()) {
            mCategoryId = getArguments().getString("categories");
        } else {
            throw new IllegalArgumentException("getArguments is NULL");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.video_fragment_film_grid_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupUi();
    }

    /**
     * Because the store is the activity's, the selected and playlist lists read here outlive this
     * fragment's view and are the same objects other fragments of that activity get.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        // Shares the view model with the host activity
        return getActivity().getViewModelStore();
    }

    private List<String> getGlobalPlaylistFilms() {
        return viewModel.getPlaylistFilms();
    }

    private List<SimpleFilmInterface> getGlobalSelectedFilms() {
        return viewModel.getSelectedFilms();
    }

    private void loadDataAndPopulateUi() {
        // A null list starts a load, while an empty list counts as loaded and goes to populateUi,
        // which shows the empty page.
        List<FilmWrapperEntity> categoryFilms = viewModel.getCategoryFilms(mCategoryId);

        if (categoryFilms != null) {
            populateUi(categoryFilms);
        } else {
            loadData(false);
        }
    }

    private void loadData(boolean refresh) {
        // Only a non-refresh load while the page index is below zero shows the full-page loading
        // state; pull-to-refresh and load-more keep the grid visible and use the refresh layout's
        // header or footer, which the observer closes.
        if(!refresh && viewModel.getCategoryFilmsPage(mCategoryId) < 0) {
            showPageLoading(null, false, false);
        }

        viewModel.loadCategoryFilms(false, refresh, mCategoryId);
    }

    private void setupUi() {

        binding.rvVideoFilmGrid.setLayoutManager(new GridLayoutManager(getContext(), 2));
        FilmGridAdapter filmGridAdapter = new FilmGridAdapter(getContext());
        // The adapter asks this per item: selected when the film is in the shared selected list,
        // fixed when its id is in the playlist id list.
        filmGridAdapter.setCheckDecider(new FilmGridAdapter.CheckDecider<SimpleFilmInterface>() {
            @Override
            public boolean isSelected(SimpleFilmInterface simpleFilmInterface) {
                if (FilmPickerViewModel.isInSelectedItemList(getGlobalSelectedFilms(), simpleFilmInterface)) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isFixed(SimpleFilmInterface simpleFilmInterface) {
                if(FilmPickerViewModel.isInSelectedIdList(getGlobalPlaylistFilms(), simpleFilmInterface)) {
                    return true;
                }
                return false;
            }
        });

        filmGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A negative position or isUiActive() returning false ends the click with no
                // change.
                if (position < 0 || !isUiActive()) {
                    return;
                }
                SimpleFilmInterface simpleFilmInterface = (SimpleFilmInterface) adapter.getItem(position);
                selectOrUnselectFilmV2(position, simpleFilmInterface);
            }
        });

        binding.rvVideoFilmGrid.setAdapter(filmGridAdapter);

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData(true);
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // At the last page no request is sent, and finishing load-more only stops the footer.
            if(viewModel.checkPageDataCategoryFilmsEnd(mCategoryId)) {
                refreshLayout.finishLoadMore();
            } else {
                loadData(false);
            }
        });

        viewModel.observeCategoryFilms(mCategoryId, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<FilmWrapperEntity>, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<FilmWrapperEntity>, BusinessErrorException> broadRoomsWithRefreshPageArgs) {
                // Runs on both success and failure, so whichever of the header or footer is active
                // always stops.
                binding.refreshLayout.closeHeaderOrFooter();

                // On success the list is read again from the view model rather than taken from the
                // tuple's fourth field.
                if (broadRoomsWithRefreshPageArgs.second) {
                    showPageContent();
                    populateUi(viewModel.getCategoryFilms(mCategoryId));
                } else {
                    PagedArgsWrapper<String> args = broadRoomsWithRefreshPageArgs.third;
                    // A failure shows the error page only for page 0 of a load that is not a
                    // refresh after data was loaded; a failed pull or load-more leaves the grid as
                    // it was.
                    if (!args.isRefreshAfterLoaded && args.page == 0) {
                        showPageError(null, null);
                    }
                }
            }
        });

        viewModel.observeSelectedFilmsChangedEvent(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Selection changes are redrawn by rebinding every cell, which runs the check
                // decider again.
                FilmGridAdapter adapter = (FilmGridAdapter) (binding.rvVideoFilmGrid.getAdapter());
                if (adapter == null) {
                    return;
                }

                adapter.notifyDataSetChanged();
            }
        });

        loadDataAndPopulateUi();
    }

    /**
     * setList replaces the whole grid, then the page state follows the list: the empty page for
     * zero films, content otherwise.
     */
    private void populateUi(List<FilmWrapperEntity> films) {
        ((FilmGridAdapter)binding.rvVideoFilmGrid.getAdapter()).setList(films);

        if(films.isEmpty()) {
            showPageEmpty(null);
        } else {
            showPageContent();
        }
    }

    /**
     * Single-choice picker used by item clicks: tapping the picked film unpicks it, and tapping
     * another replaces the pick. A playlist film is refused with a toast saying it is already in
     * the playlist, before any change is made.
     */
    private void selectOrUnselectFilmV2(int position, SimpleFilmInterface simpleFilmInterface) {
        List<String> playlistFilms = getGlobalPlaylistFilms();

        if(playlistFilms != null && FilmPickerViewModel.isInSelectedIdList(playlistFilms, simpleFilmInterface)) {
            ToastUtil.showCenter("电影已经在播放列表中");
            return;
        }

        if (FilmPickerViewModel.isInSelectedItemList(getGlobalSelectedFilms(), simpleFilmInterface)) {
            viewModel.removeSelectedFilm(simpleFilmInterface);
            ((FilmGridAdapter) binding.rvVideoFilmGrid.getAdapter()).notifyItemChanged(position);
        } else {
            // Single selection: clear the previous selection first
            viewModel.removeSelectedFilms(viewModel.getSelectedFilms());
            // The whole grid is redrawn because the previous pick can be at any position, so
            // notifying one item could leave its old check mark.
            viewModel.addSelectedFilm(simpleFilmInterface);
            ((FilmGridAdapter) binding.rvVideoFilmGrid.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Multi-choice variant that toggles the film and redraws only its cell, with the same playlist
     * refusal. Selected plus playlist films are capped at 50, checked before the toggle: 30
     * selected and 20 in the playlist give 50, so the click ends with the limit toast.
     */
    private void selectOrUnselectFilm(int position, SimpleFilmInterface simpleFilmInterface) {
        List<String> playlistFilms = getGlobalPlaylistFilms();

        if(playlistFilms != null && FilmPickerViewModel.isInSelectedIdList(playlistFilms, simpleFilmInterface)) {
            ToastUtil.showCenter("电影已经在播放列表中");
            return;
        }

        int playlistFilmsCount = viewModel.getSelectedFilmsCount() + viewModel.getPlaylistFilmsCount();
        if(playlistFilmsCount >= 50) {
            ToastUtil.showCenter("最多选择50部电影");
            return;
        }

        if (FilmPickerViewModel.isInSelectedItemList(getGlobalSelectedFilms(), simpleFilmInterface)) {
            viewModel.removeSelectedFilm(simpleFilmInterface);
        } else {
            viewModel.addSelectedFilm(simpleFilmInterface);
        }
        ((FilmGridAdapter) binding.rvVideoFilmGrid.getAdapter()).notifyItemChanged(position);

    }
}
