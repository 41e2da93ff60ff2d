package com.bralatec.module_video.ui.film;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.BarUtils;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.data.pojo.VideoCategories;
import com.bralatec.lib_base.event.business.CommonEvent;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoRoomFilmPickerBinding;
import com.bralatec.module_video.service.SharedRoomHelper;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.FilmListViewModel;
import com.bralatec.module_video.vm.FilmPickerViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;
import com.bralatec.module_video.vm.SharedSimpleFilmPickerViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the films of a room that is not created yet, then creates it with the settings chosen in
 * the room settings popup (buildIntentArgs). The room is opened with or without inviting friends;
 * on success the room page opens and this screen, and the search screen it may have started,
 * close. The selection is mirrored to FilmSearchAndOpenRoomActivity through
 * SharedSimpleFilmPickerViewModel.
 */
public class FilmPickerAndOpenRoomActivity extends BaseStateActivity<VideoRoomFilmPickerBinding, FilmPickerViewModel> {

    private static final String KEY_ROOM_SETTINGS_FORM = "room_settings_form";

    private final List<VideoCategories> mCategories = new ArrayList<>();
    private RoomOpeningSettingFragment.RoomSettingsForm mSettingsForm;
    private SharedSimpleFilmPickerViewModel mSharedSimpleFilmPickerViewModel;

    public static void buildIntentArgs(Intent intent, RoomOpeningSettingFragment.RoomSettingsForm form) {
        intent.putExtra(KEY_ROOM_SETTINGS_FORM, form);
    }

    /** The form given to buildIntentArgs; null when the intent has none. */
    static RoomOpeningSettingFragment.RoomSettingsForm retrieveSettingsForm(Intent intent) {
        return (RoomOpeningSettingFragment.RoomSettingsForm) intent.getSerializableExtra(KEY_ROOM_SETTINGS_FORM);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);
        // Without settings there is no room to open; the screen closes before anything is built.
        mSettingsForm = retrieveSettingsForm(getIntent());
        if (mSettingsForm == null) {
            Log.e("FilmPickerAndOpenRoom", "[onCreate]RoomSettingsForm is NULL");
            finish();
            return;
        }
        // A new room has no playlist yet, and the selection starts empty.
        viewModel.setInitialPlaylistFilms(new ArrayList<>());
        viewModel.setInitialSelectedFilms(new ArrayList<>());
        setupUi();
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when really leaving: the search screen opened from here still uses the shared model.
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
        loadData();
    }

    private void setupUi() {
        binding.tvCommonTitle.setText("选择视频");

        SingleClickListener l = new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                if (v == binding.tvCommonBack) {
                    finish();
                } else if (v == binding.ivCommonSearch) {
                    navigateSearchScreen();
                } else if (v == binding.viewVideoOkDefault || v.getId() == binding.viewVideoOkDefault.getClickableId()) {
                    openRoom(getSelectedFilms(), false);
                } else if (v == binding.viewVideoOkWithInviteUser || v.getId() == binding.viewVideoOkWithInviteUser.getClickableId()) {
                    openRoom(getSelectedFilms(), true);
                }
            }
        };

        binding.layoutVideoCounterAndSubmit.setVisibility(View.GONE);
        binding.layoutVideoOnlySubmit.setVisibility(View.VISIBLE);
        binding.viewVideoOkDefault.setTopText("开房间");
        binding.viewVideoOkWithInviteUser.setTopText("开房间并邀请好友");

        binding.tvCommonBack.setOnClickListener(l);
        binding.ivCommonSearch.setOnClickListener(l);
        binding.viewVideoOkDefault.setOnClickListener(l);
        binding.viewVideoOkWithInviteUser.setOnClickListener(l);

        viewModel.observeSelectedFilms(this, new Observer<List<SimpleFilmInterface>>() {
            @Override
            public void onChanged(List<SimpleFilmInterface> simpleFilmInterfaces) {
                updateSelectedFilm();
            }
        });

        SharedRoomProvider.getSharedRoomViewModel(this, this).observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction commandAction) {
                // The room is open (here or from the search screen): this screen's work is done.
                if (commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_FINISHED_NOTIFY_ROOM_CREATED) {
                    finish();
                }
            }
        });

        updateSelectedFilm();
    }

    private void populateUi(List<VideoCategories> categories) {
        showPageContent();
        FilmListViewModel.filterFilterCategories(categories);

        mCategories.clear();
        mCategories.addAll(categories);

        binding.viewPager.setAdapter(new RoomFilmPickerActivity.MyViewPagerAdapter(getSupportFragmentManager(), mCategories));
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        binding.tabTitle.setViewPager(binding.viewPager);
    }

    private void updateSelectedFilm() {
        // A room is opened with at least one film.
        boolean enabled = getSelectedFilms().size() > 0;
        binding.viewVideoOkDefault.setEnabled(enabled);
        binding.viewVideoOkWithInviteUser.setEnabled(enabled);
    }

    private List<SimpleFilmInterface> getSelectedFilms() {
        return this.viewModel.getSelectedFilms();
    }

    private void openRoom(List<SimpleFilmInterface> targetFilms, boolean inviteUser) {
        openRoom(this, mSettingsForm, targetFilms, inviteUser);
    }

    /**
     * Creates the room with the picked films; the helper opens the room page on success. Then
     * every open-room picker screen is told to close (ACTION_FINISHED_NOTIFY_ROOM_CREATED).
     */
    static void openRoom(AppCompatActivity activity, RoomOpeningSettingFragment.RoomSettingsForm form,
                         List<SimpleFilmInterface> targetFilms, boolean inviteUser) {
        List<String> idList = new ArrayList<>();
        for (SimpleFilmInterface sfi : targetFilms) {
            idList.add(sfi.id());
        }

        SharedRoomViewModel sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(activity, activity);
        // Waits for the create result or a request error. An exit action may come first, when the
        // user's old room is left before the new one is created.
        sharedRoomViewModel.observeCommandAction(activity, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction action) {
                if (action.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_CREATE_ROOM) {
                    sharedRoomViewModel.removeCommandActionObserver(this);
                    sharedRoomViewModel.postTaskFinishNotifyAction(activity.getClass(), SharedRoomViewModel.SharedRoomCommandAction.ACTION_FINISHED_NOTIFY_ROOM_CREATED);
                } else if (action.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_ANY_REQUEST_ERROR) {
                    sharedRoomViewModel.removeCommandActionObserver(this);
                }
            }
        });

        SharedRoomHelper helper = SharedRoomProvider.createSharedRoomHelper(activity);
        helper.openRoom(idList, form, true, inviteUser);
    }

    private void loadData() {
        List<VideoCategories> data = viewModel.getFilmsCategories();
        if (data == null) {
            data = SharedRoomProvider.getSharedRoomViewModel(this, this).getCacheFilmCategoryList();
        }

        if (data != null) {
            populateUi(data);
        } else {
            showPageLoading(null, false, false);
            viewModel.observeFilmsCategories(this, new Observer<Tuple5<Object, Boolean, Object, List<VideoCategories>, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, List<VideoCategories>, BusinessErrorException> result) {
                    viewModel.removeObserver(this);
                    if (result.second) {
                        SharedRoomProvider.getSharedRoomViewModel(FilmPickerAndOpenRoomActivity.this, FilmPickerAndOpenRoomActivity.this).cacheFilmCategoryList(result.forth);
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
        // The search screen starts from the same picks and opens the room with the same settings.
        updateSharedViewModel();
        Intent intent = new Intent(this, FilmSearchAndOpenRoomActivity.class);
        buildIntentArgs(intent, mSettingsForm);
        startActivity(intent);
    }

    private void updateSharedViewModel() {
        List<SimpleFilmInterface> selectedFilms = getSelectedFilms();

        if (mSharedSimpleFilmPickerViewModel != null) {
            mSharedSimpleFilmPickerViewModel.updatePickedFilms(selectedFilms, getClass().getSimpleName());
        } else {
            String fromPage = getClass().getSimpleName();

            SharedSimpleFilmPickerViewModel viewModel = SharedSimpleFilmPickerViewModel.Companion.getSharedViewModel(getContext(), this);
            viewModel.getEvent().observe(this, new Observer<CommonEvent<Object>>() {
                @Override
                public void onChanged(CommonEvent<Object> objectCommonEvent) {
                    // Skips this page's own updates.
                    if (fromPage.equals(objectCommonEvent.fromPage)) {
                        return;
                    }
                    FilmPickerAndOpenRoomActivity.this.viewModel.updateSelectedFilms(viewModel.getFilms());
                }
            });

            viewModel.updatePickedFilms(selectedFilms, fromPage);

            mSharedSimpleFilmPickerViewModel = viewModel;
        }
    }
}
