/*
 * Holds the user's current room and the playlist film ids as UnPeekLiveData so screens can share
 * them. Each of the two has an update, a get and an observe method.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;

import java.util.List;

public class SharedSimpleRoomViewModel extends BaseViewModel {
    private UnPeekLiveData<BaseRoomEntity> roomData = new UnPeekLiveData();
    private UnPeekLiveData<List<String>> playlistFilms = new UnPeekLiveData();

    /**
     * A public field read and written directly, with no wrapper methods.
     */
    public UnPeekLiveData<StatefulFilmModel> userPlayingFilm = new UnPeekLiveData();
    public void updatePlaylistFilms(List<String> filmIds) {
        // postValue accepts calls from any thread but delivers on the main thread later, so a
        // getPlaylistFilms right after may still return the previous list.
        playlistFilms.postValue(filmIds);
    }

    public List<String> getPlaylistFilms() {
        // Null until a first posted value has been delivered.
        return playlistFilms.getValue();
    }

    public void observePlaylistFilms(LifecycleOwner lifecycleOwner, Observer<List<String>> observer) {
        playlistFilms.observe(lifecycleOwner, observer);
    }

    public void updateUserRoom(BaseRoomEntity room) {
        roomData.postValue(room);
    }

    public BaseRoomEntity getUserRoom() {
        return roomData.getValue();
    }

    public void observeUserRoom(LifecycleOwner lifecycleOwner, Observer<BaseRoomEntity> observer) {
        roomData.observe(lifecycleOwner, observer);
    }
}
