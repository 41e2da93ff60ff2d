/*
 * Film search screen that can also create the room being set up. retrieveArgs reads the room
 * settings form from the intent, seeds empty playlist and selection lists, then syncs with the
 * shared picker model. setupBottomUi wires the two open-room buttons to
 * FilmPickerAndOpenRoomActivity.openRoom with the stored form. registerPickerEvent closes this
 * screen once the room-created notice arrives. updateSelectedFilms keeps both buttons' enabled
 * state in step with the selection.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.ArrayList;

/**
 * Film search for FilmPickerAndOpenRoomActivity: the picks are shared with that screen, and the
 * room can be opened from here with the same settings (started with
 * FilmPickerAndOpenRoomActivity.buildIntentArgs).
 */
public class FilmSearchAndOpenRoomActivity extends BaseFilmSearchActivity {

    /**
     * Read in retrieveArgs and passed unchanged to openRoom by both buttons, so the room is
     * created with the same settings as from the picker screen.
     */
    private RoomOpeningSettingFragment.RoomSettingsForm mSettingsForm;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void retrieveArgs() {
        mSettingsForm = FilmPickerAndOpenRoomActivity.retrieveSettingsForm(getIntent());
        // With no form no room can be created; the return also skips seeding the view model and
        // the shared-model sync.
        if (mSettingsForm == null) {
            Log.e("FilmSearchAndOpenRoom", "[retrieveArgs]RoomSettingsForm is NULL");
            finish();
            return;
        }

        // A new room has no playlist yet; the selection comes from the picker screen.
        viewModel.setInitialPlaylistFilms(new ArrayList<>());
        viewModel.setInitialSelectedFilms(new ArrayList<>());

        updateSharedViewModel();
    }

    @Override
    protected void setupBottomUi() {
        // The counter-and-submit bar gives way to the two open-room buttons, matching the picker
        // screen.
        binding.layoutVideoCounterAndSubmit.setVisibility(View.GONE);
        binding.layoutVideoOnlySubmit.setVisibility(View.VISIBLE);
        binding.viewVideoOkDefault.setTopText("开房间");
        binding.viewVideoOkWithInviteUser.setTopText("开房间并邀请好友");

        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // A click counts whether it lands on the button view itself or on the inner view
                // whose id getClickableId returns.
                if (v == binding.viewVideoOkDefault || v.getId() == binding.viewVideoOkDefault.getClickableId()) {
                    // false opens the room without inviting friends; the branch below passes true
                    // to invite them.
                    FilmPickerAndOpenRoomActivity.openRoom(FilmSearchAndOpenRoomActivity.this, mSettingsForm, getSelectedFilms(), false);
                } else if (v == binding.viewVideoOkWithInviteUser || v.getId() == binding.viewVideoOkWithInviteUser.getClickableId()) {
                    FilmPickerAndOpenRoomActivity.openRoom(FilmSearchAndOpenRoomActivity.this, mSettingsForm, getSelectedFilms(), true);
                }
            }
        };

        binding.viewVideoOkDefault.setOnClickListener(clickListener);
        binding.viewVideoOkWithInviteUser.setOnClickListener(clickListener);
    }

    @Override
    protected void registerPickerEvent() {
        // The base class keeps its own picker event registration; this only adds the room-created
        // observer.
        super.registerPickerEvent();

        // The room is open (here or from the picker screen): this screen's work is done.
        SharedRoomProvider.getSharedRoomViewModel(this, this).observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction commandAction) {
                if (commandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_FINISHED_NOTIFY_ROOM_CREATED) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void updateSelectedFilms() {
        super.updateSelectedFilms();
        // A room is opened with at least one film.
        boolean enabled = getSelectedFilms().size() > 0;
        // Example: an empty selection gives false and disables both buttons; one picked film
        // enables both.
        binding.viewVideoOkDefault.setEnabled(enabled);
        binding.viewVideoOkWithInviteUser.setEnabled(enabled);
    }
}
