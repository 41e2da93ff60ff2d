/*
 * Lets the user pick films from category tabs and add them to the playlist of their current shared
 * room. On create, it reads the user's room from the shared room view model and finishes if that
 * room fails the validity check. It then seeds the picker view model with the room's playlist ids
 * and an empty selection, and shows categories taken from the view model, the shared cache, or a
 * fresh load. The selection lives in the picker view model; the counter, the submit button, the
 * popup and the search screen all read or change it through that model. Submitting hands the ids
 * to a shared room helper and closes the screen when the matching add-playlist command comes back;
 * exit and room-invalid commands close it too.
 */
package com.bralatec.module_video.ui.film;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.BarUtils;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.data.pojo.VideoCategories;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoRoomFilmPickerBinding;
import com.bralatec.module_video.livedata.VideoEventKeys;
import com.bralatec.module_video.service.SharedRoomHelper;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.FilmListViewModel;
import com.bralatec.module_video.vm.FilmPickerViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.SharedSimpleFilmPickerViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class RoomFilmPickerActivity extends BaseStateActivity<VideoRoomFilmPickerBinding, FilmPickerViewModel> {

    /**
     * Backs the view pager. The adapter keeps a reference to this same list, so it is cleared and
     * refilled rather than replaced.
     */
    private List<VideoCategories> mCategories = new ArrayList<>();
    /**
     * The user's room as read from the shared room view model; its room id and IM id are sent when
     * films are submitted.
     */
    private RoomWrapperEntity mRoomEntity;
    /**
     * Ids of films already in the room's combined playlist, given to the picker view model as its
     * initial playlist.
     */
    private List<String> mPlaylistFilms;
    /**
     * Stays null until the first trip to search creates it; later trips only push the current
     * selection into it.
     */
    private SharedSimpleFilmPickerViewModel mSharedSimpleFilmPickerViewModel;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);
        // retrieveArgs runs first so the picker view model is seeded before setupUi reads the
        // selection for the counter.
        retrieveArgs();
        setupUi();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared picker view model is released only when this screen is really finishing, so
        // it survives while the search screen sits on top.
        if (isFinishing()) {
            SharedSimpleFilmPickerViewModel.Companion.removeSharedViewModel();
        }
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.layoutContainerParent;
    }

    @Override
    public int layoutId() {
        return R.layout.video_room_film_picker;
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        // Retrying reruns the same view-model, then cache, then network path as the first load.
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Categories are cached on the shared room view model so a later picker can skip the network
     * load.
     */
    private void cacheFilmCategory(List<VideoCategories> filmCategories) {
        SharedRoomProvider.getSharedRoomViewModel(this, this).cacheFilmCategoryList(filmCategories);
    }

    private List<VideoCategories> getCacheFilmCategory() {
        return SharedRoomProvider.getSharedRoomViewModel(this, this).getCacheFilmCategoryList();
    }

    private void retrieveArgs() {
        SharedRoomViewModel sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);
        this.mRoomEntity = sharedRoomViewModel.getUserRoomSafe();

        // When the room fails the check, a refresh of the user's room is requested and the screen
        // finishes; the return skips seeding the view model.
        if (!SharedRoomViewModel.isValidAndMaybeInRoom(mRoomEntity)) {
            Log.e("FilmSearchActivity", "[retrieveArgs]isValidAndMaybeInRoom=FALSE");
            sharedRoomViewModel.forceRefreshUserRoom(false);
            finish();
            return;
        }

        Set<FilmWrapperEntity> combinedRoomPlaylist = sharedRoomViewModel.getCombinedRoomPlaylist();
        // One id is added per playlist entity, in the set's iteration order; the list is presized
        // to the set's size.
        List<String> playlist = new ArrayList<>(combinedRoomPlaylist.size());
        for (FilmWrapperEntity entity : combinedRoomPlaylist) {
            playlist.add(entity.film.id);
        }

        this.mRoomEntity = sharedRoomViewModel.getUserRoomSafe();
        this.mPlaylistFilms = playlist;

        viewModel.setInitialPlaylistFilms(mPlaylistFilms);
        viewModel.setInitialSelectedFilms(new ArrayList<>());
    }

    private void setupUi() {
        binding.tvCommonTitle.setText("添加视频");

        // A single click listener picks its action by comparing the clicked view against the back,
        // search, submit and counter views.
        SingleClickListener l = new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                if (v == binding.tvCommonBack) {
                    finish();
                } else if (v == binding.ivCommonSearch) {
                    navigateSearchScreen();
                } else if (v == binding.viewVideoOk || v.getId() == binding.viewVideoOk.getClickableId()) {
                    addFilmsToPlaylist(getSelectedFilms());
                } else if (v == binding.tvVideoCounter || v == binding.tvVideoCounterHint) {
                    showSelectedFilmPopup();
                }
            }
        };

        binding.layoutVideoCounterAndSubmit.setVisibility(View.VISIBLE);
        binding.layoutVideoOnlySubmit.setVisibility(View.GONE);

        binding.tvCommonBack.setOnClickListener(l);
        binding.ivCommonSearch.setOnClickListener(l);
        binding.viewVideoOk.setOnClickListener(l);
        binding.tvVideoCounter.setOnClickListener(l);
        binding.tvVideoCounterHint.setOnClickListener(l);

        // Every selection change, including removals made in the popup, refreshes the counter and
        // the submit button.
        this.viewModel.observeSelectedFilms(this, new Observer<List<SimpleFilmInterface>>() {
            @Override
            public void onChanged(List<SimpleFilmInterface> simpleFilmInterfaces) {
                updateSelectedFilm();
            }
        });

        // Exit-room, room-invalid and the two finished-notify actions all close the picker; any
        // other action is ignored by this observer.
        SharedRoomProvider.getSharedRoomViewModel(this, this).observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction commandAction) {
                if (commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_EXIT_ROOM) {
                    finish();
                } else if (commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CURRENT_ROOM_INVALID) {
                    finish();
                } else if (commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_FINISHED_NOTIFY_ROOM_FILM_PICKED
                        || commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_FINISHED_NOTIFY_ROOM_CREATED) {
                    finish();
                }
            }
        });

        // Called once directly so the counter and the button match the initial empty selection
        // before any change is observed.
        updateSelectedFilm();
    }

    private void populateUi(List<VideoCategories> categories) {
        showPageContent();
        // The list is passed through the category filter before it is copied into mCategories.
        FilmListViewModel.filterFilterCategories(categories);

        mCategories.clear();
        mCategories.addAll(categories);

        binding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), mCategories));
        // With one offscreen page and an adapter that resumes only the current fragment,
        // neighbouring grids are created but stay unresumed.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        binding.tabTitle.setViewPager(binding.viewPager);
    }

    private void updateSelectedFilm() {
        // Three selected films show "Selected（3）" and enable submit; with zero selected it reads
        // "Selected（0）" and the button is disabled.
        String selected = String.format("Selected（%d）", getSelectedFilms().size());
        binding.tvVideoCounter.setText(selected);

        if (getSelectedFilms().size() > 0) {
            binding.viewVideoOk.setEnabled(true);
        } else {
            binding.viewVideoOk.setEnabled(false);
        }
    }

    private List<SimpleFilmInterface> getSelectedFilms() {
        return this.viewModel.getSelectedFilms();
    }

    private void addFilmsToPlaylist(List<SimpleFilmInterface> targetFilms) {
        List<String> idList = new ArrayList<>();
        for (SimpleFilmInterface sfi : targetFilms) {
            idList.add(sfi.id());
        }

        SharedRoomViewModel sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);
        // This observer removes itself on the first command it receives, whatever the action.
        // Success is only reached when that command is an add-playlist action whose filmIds is the
        // very same list object built above, compared by reference.
        sharedRoomViewModel.observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction action) {
                sharedRoomViewModel.removeObserver(this);

                if (action.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_ADD_PLAYLIST_FILM) {
                    SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms actionArgs = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms) action.actionArgs;

                    if (idList == actionArgs.filmIds) {
                        onFilmsToPlaylistSuccess(targetFilms);
                    } else {
                        Log.e("RoomFilmPickerActivity", "observeCommandAction error");
                    }
                }
            }
        });

        // The observer is registered before this call so the resulting command cannot be missed;
        // the last argument passed is null.
        SharedRoomHelper helper = SharedRoomProvider.createSharedRoomHelper(this);

        BaseRoomEntity roomEntity = this.mRoomEntity.room;
        helper.addRoomPlaylistFilms(roomEntity.getRoomId(), roomEntity.getRoomImId(), idList, null);
    }

    private void showSelectedFilmPopup() {
        List<SimpleFilmInterface> selectedFilms = getSelectedFilms();

        // With nothing selected, the popup is not opened.
        if (selectedFilms.size() == 0) {
            return;
        }

        SelectedFilmPopupFragment dialogFragment = SelectedFilmPopupFragment.newInstance();
        dialogFragment.setupData(selectedFilms);
        dialogFragment.setCallback(new SelectedFilmPopupFragment.Callback() {
            @Override
            public void onFilmRemoveClick(List<SimpleFilmInterface> selectedFilms, List<SimpleFilmInterface> removedFilms) {
                // Removal goes through the view model, so the selection observer then updates the
                // counter.
                RoomFilmPickerActivity.this.viewModel.removeSelectedFilms(removedFilms);
            }

            @Override
            public void onCancel() {
            }
        });

        dialogFragment.show(getSupportFragmentManager(), SelectedFilmPopupFragment.class.getSimpleName());
    }

    private void onFilmsToPlaylistSuccess(List<SimpleFilmInterface> targetFilms) {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!isFinishing()) {
            // An empty added-films event is posted when leaving by back, unless the screen is
            // already finishing.
            VideoEventKeys.postRoomPlaylistAdded(Collections.emptyList());
        }

        super.onBackPressed();
    }

    private void loadData() {
        // Categories already held by the view model win, then the shared cache; a network load
        // happens only when both are null.
        List<VideoCategories> data = viewModel.getFilmsCategories();
        if (data == null) {
            data = getCacheFilmCategory();
        }

        if (data != null) {
            populateUi(data);
        } else {
            showPageLoading(null, false, false);
            // One-shot observer: it removes itself on the first result. The tuple's second field
            // is the success flag and its forth field the category list.
            viewModel.observeFilmsCategories(this, new Observer<Tuple5<Object, Boolean, Object, List<VideoCategories>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, List<VideoCategories>, BusinessErrorException> result) {
                    viewModel.removeObserver(this);
                    if (result.second) {
                        cacheFilmCategory(result.forth);
                        populateUi(result.forth);
                    } else {
                        showPageError(null, null);
                    }
                }
            });
            viewModel.loadFilmsCategories(false);
        }
    }

    private void navigateSearchScreen() {
        // The selection is pushed into the shared picker view model before search starts, so the
        // search screen opens with the same picks.
        updateSharedViewModel();
        startActivity(new Intent(this, FilmSearchActivity.class));
    }

    private void updateSharedViewModel() {
        List<SimpleFilmInterface> selectedFilms = getSelectedFilms();

        if (mSharedSimpleFilmPickerViewModel != null) {
            mSharedSimpleFilmPickerViewModel.updatePickedFilms(selectedFilms, getClass().getSimpleName());
        } else {
            String fromPage = getClass().getSimpleName();

            SharedSimpleFilmPickerViewModel viewModel = SharedSimpleFilmPickerViewModel.Companion.getSharedViewModel(getContext(), this);
            // Events tagged with this class's simple name are ignored, so this screen's own
            // updates do not loop back; events from other pages copy the shared picks into the
            // local selection.
            viewModel.getEvent().observe(this, new Observer<CommonEvent<Object>>() {
                @Override
                public void onChanged(CommonEvent<Object> objectCommonEvent) {
                    if (fromPage.equals(objectCommonEvent.fromPage)) {
                        return;
                    }

                    List<SimpleFilmInterface> currentPickedFilms = viewModel.getFilms();
                    RoomFilmPickerActivity.this.viewModel.updateSelectedFilms(currentPickedFilms);
                }
            });

            // Sent after the observer is attached and tagged with this page, so the observer above
            // filters it out.
            viewModel.updatePickedFilms(selectedFilms, fromPage);

            mSharedSimpleFilmPickerViewModel = viewModel;
        }
    }

    /**
     * Builds one FilmGridFragment per category, keyed by its id and titled with its name; a null
     * list yields zero pages.
     */
    static class MyViewPagerAdapter extends FragmentPagerAdapter {
        private List<VideoCategories> data;

        public MyViewPagerAdapter(@NonNull FragmentManager fm, List<VideoCategories> data) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.data = data;
        }

        @Override
        public int getCount() {
            if (this.data != null) {
                return this.data.size();
            } else {
                return 0;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return data.get(position).getName();
        }

        @NonNull
        @Override
        public Fragment getItem(int i) {
            return FilmGridFragment.newInstance(data.get(i).getId());
        }
    }
}
