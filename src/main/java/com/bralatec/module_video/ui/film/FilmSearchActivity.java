/*
 * Sets up the shared film search screen for adding films to the room the user is in. On start it
 * checks the shared room state. It then seeds the search view model with the ids already in the
 * room playlist and an empty selection. The bottom bar is wired so that submitting sends the
 * selected film ids to the room. A one-shot observer on the shared room's command actions waits
 * for the matching add event, then posts a finished notice and closes the screen.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.module_video.service.SharedRoomHelper;
import com.bralatec.module_video.service.SharedRoomProvider;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class FilmSearchActivity extends BaseFilmSearchActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void retrieveArgs() {
        SharedRoomViewModel sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);

        // Without a valid room there is nothing to add films to, so the screen closes before any
        // view model state is set.
        if (!SharedRoomViewModel.isValidAndMaybeInRoom(sharedRoomViewModel.getUserRoomSafe())) {
            Log.e("FilmSearchActivity", "[retrieveArgs]isValidAndMaybeInRoom=FALSE");
            finish();
            return;
        }

        Set<FilmWrapperEntity> combinedRoomPlaylist = sharedRoomViewModel.getCombinedRoomPlaylist();
        // Only ids are passed on, in a list sized up front from the set. For example, a room
        // playlist of three films yields a list of three id strings.
        List<String> initialPlaylistFilms = new ArrayList<>(combinedRoomPlaylist.size());
        for (FilmWrapperEntity filmWrapperEntity : combinedRoomPlaylist) {
            initialPlaylistFilms.add(filmWrapperEntity.film.id);
        }

        viewModel.setInitialPlaylistFilms(initialPlaylistFilms);
        // The selection starts empty every time; the films already in the playlist are supplied
        // separately above.
        viewModel.setInitialSelectedFilms(new ArrayList<>());

        // Both calls run after the two lists are seeded, so they work from the values just set.
        updateSharedViewModel();

        updateSelectedFilms();
    }

    @Override
    protected void setupBottomUi() {
        // The counter-and-submit variant of the bottom bar is shown and the submit-only variant is
        // hidden.
        binding.layoutVideoCounterAndSubmit.setVisibility(View.VISIBLE);
        binding.layoutVideoOnlySubmit.setVisibility(View.GONE);

        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // The OK view is matched either directly or by the id of its clickable child, so a
                // tap on either one submits.
                if (v == binding.viewVideoOk || v.getId() == binding.viewVideoOk.getClickableId()) {
                    addFilmsToPlaylist(getSelectedFilms());
                } else if (v == binding.tvVideoCounter || v == binding.tvVideoCounterHint || v == binding.llVideoContainer) {
                    showSelectedFilmPopup();
                }
            }
        };

        binding.viewVideoOk.setOnClickListener(clickListener);
        binding.tvVideoCounter.setOnClickListener(clickListener);
        binding.tvVideoCounterHint.setOnClickListener(clickListener);
        binding.llVideoContainer.setOnClickListener(clickListener);
    }

    @Override
    protected void registerPickerEvent() {
        super.registerPickerEvent();
    }

    private void addFilmsToPlaylist(List<SimpleFilmInterface> selectedFilms) {
        SharedRoomViewModel sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);

        RoomWrapperEntity userRoomSafe = sharedRoomViewModel.getUserRoomSafe();
        // The room is checked again at submit time, because the user may no longer be in it; the
        // same closing path as in retrieveArgs applies.
        if (!SharedRoomViewModel.isValidAndMaybeInRoom(userRoomSafe)) {
            Log.e("FilmSearchActivity", "[addFilmsToPlaylist]isValidAndMaybeInRoom=FALSE");
            finish();
            return;
        }

        List<String> idList = new ArrayList<>();
        for (SimpleFilmInterface sfi : selectedFilms) idList.add(sfi.id());

        // The observer is registered before the request is sent below, so the resulting event
        // cannot arrive unobserved.
        sharedRoomViewModel.observeCommandAction(this, new Observer<SharedRoomViewModel.SharedRoomCommandAction>() {
            @Override
            public void onChanged(SharedRoomViewModel.SharedRoomCommandAction sharedRoomCommandAction) {
                // The observer removes itself on the first event of any kind. It therefore reacts
                // at most once, even when that event is not the add result or the UI is no longer
                // active.
                sharedRoomViewModel.removeObserver(this);

                if (!FilmSearchActivity.this.isUiActive()) {
                    return;
                }

                // 201: films added to the room playlist
                if (sharedRoomCommandAction.action == SharedRoomViewModel.SharedRoomCommandAction.ACTION_ADD_PLAYLIST_FILM) {
                    SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms actionArgs = (SharedRoomViewModel.SharedRoomCommandAction.ActionArgsAddPlaylistFilms) sharedRoomCommandAction.actionArgs;
                    // The lists are compared by reference, so only an event carrying this call's
                    // own idList counts as success for this request.
                    if (idList == actionArgs.filmIds) {
                        onFilmsToPlaylistSuccess(selectedFilms);
                    } else {
                        Log.e("RoomFilmPickerActivity", "observeCommandAction error");
                    }
                }
            }
        });

        SharedRoomHelper sharedRoomHelper = SharedRoomProvider.createSharedRoomHelper(this);
        BaseRoomEntity room = userRoomSafe.room;
        // Both the room id and its IM id are sent along with the ids; the final argument is passed
        // as null.
        sharedRoomHelper.addRoomPlaylistFilms(room.getRoomId(), room.getRoomImId(), idList, null);
    }

    private void onFilmsToPlaylistSuccess(List<SimpleFilmInterface> selectedFilms) {
        SharedRoomViewModel sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this);
        // A finished notice tagged with this class and the film-picked action is posted before the
        // screen closes.
        sharedRoomViewModel.postTaskFinishNotifyAction(FilmSearchActivity.this.getClass(), SharedRoomViewModel.SharedRoomCommandAction.ACTION_FINISHED_NOTIFY_ROOM_FILM_PICKED);
        finish();
    }
}
