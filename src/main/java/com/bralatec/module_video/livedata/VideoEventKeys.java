/*
 * Carries the video module's events over a single LiveEventBus key, so every kind of event shares
 * one stream. A poster wraps its data in a subclass of CommonEventArgs. Each observe method
 * registers a wrapper observer that checks the event's class with instanceof, forwards only
 * matching events to the caller's typed observer, and removes itself after the first match. Every
 * post and observe goes through getCommonObservable, which turns on auto-clear for the key before
 * returning it.
 */
package com.bralatec.module_video.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;

import java.util.List;

@Deprecated
public class VideoEventKeys {
    /**
     * Every event type is posted under this one key, so observers must filter by class rather than
     * by key.
     */
    public static final String KEY_COMMON_EVENT = "common_event_video_module";

    public static class BaseEventArgs {

    }

    /**
     * Common arguments
     */
    public static class CommonEventArgs<T> extends BaseEventArgs {
        /**
         * Set to a simple class name by each subclass, but matching is done with instanceof, so
         * this value is never compared when an event is delivered.
         */
        public Object key;
        public T args;

        public CommonEventArgs(Object key, T args) {
            this.key = key;
            this.args = args;
        }
    }

    @Deprecated
    public static class FilmPickerArgs extends CommonEventArgs<Void>{
        public List<String> playingFilms;
        public RoomWrapperEntity room;

        public FilmPickerArgs(RoomWrapperEntity room, List<String> playingFilms) {
            // The base args are null; the picker data travels in the two fields instead.
            super(FilmPickerArgs.class.getSimpleName(), null);
            this.playingFilms = playingFilms;
            this.room = room;
        }

        public static boolean isMatchedArgs(Object objectParsed) {
            return objectParsed instanceof FilmPickerArgs;
        }
    }

    /**
     * Turns on LiveEventBus's auto-clear option for the given key.
     */
    public static void configAutoClear(String key) {
        LiveEventBus.config(key).autoClear(true);
    }

    /**
     * Called again on every post and observe, so the auto-clear setting is applied each time
     * before the observable is used.
     */
    public static Observable<CommonEventArgs> getCommonObservable() {
        configAutoClear(KEY_COMMON_EVENT);
        return LiveEventBus.get(KEY_COMMON_EVENT, CommonEventArgs.class);
    }


    /**
     * Common event bus operation.
     *
     */

    @Deprecated
    public static void observeRoomPlaylistAdded(LifecycleOwner lifecycleOwner, Observer<PlaylistAddedArgs> observer) {
        // A plain observe delivers only events posted after registration, unlike the sticky
        // observers below.
        getCommonObservable().observe(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The wrapper removes itself on the first event of its own type, so it fires at
                // most once. Events of other types on the shared key are skipped.
                if(PlaylistAddedArgs.isMatchedArgs(o)){
                    getCommonObservable().removeObserver(this);
                    observer.onChanged((PlaylistAddedArgs) o);
                }
            }
        });
    }

    @Deprecated
    public static class PlaylistAddedArgs extends CommonEventArgs<List<FilmWrapperEntity>>{
        public PlaylistAddedArgs(List<FilmWrapperEntity> addedList){
            super(PlaylistAddedArgs.class.getSimpleName(), addedList);
        }
        public static boolean isMatchedArgs(Object objectParsed) {
            return objectParsed instanceof PlaylistAddedArgs;
        }
    }

    @Deprecated
    public static void postRoomPlaylistAdded(List<FilmWrapperEntity> films) {
        // The added films become the args of a new PlaylistAddedArgs, whose key is its own simple
        // class name.
        getCommonObservable().post(new PlaylistAddedArgs(films));
    }


    @Deprecated
    public static void postFilmPickerArgs(FilmPickerArgs filmPickerArgs){
        getCommonObservable().post(filmPickerArgs);
    }

    @Deprecated
    public static void observeFilmPickerArgsObservable(LifecycleOwner lifecycleOwner, Observer<FilmPickerArgs> observer) {
        // A sticky observe also delivers the last event already posted, so picker args posted
        // before this screen registers still arrive. If that last event is of another type, it is
        // skipped and the wrapper keeps waiting.
        getCommonObservable().observeSticky(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                if(FilmPickerArgs.isMatchedArgs(o)){
                    getCommonObservable().removeObserver(this);
                    observer.onChanged((FilmPickerArgs) o);
                }
            }
        });
    }

    @Deprecated
    public static class RoomDetailArgs extends CommonEventArgs<RoomWrapperEntity>{
        public RoomDetailArgs(RoomWrapperEntity room){
            // The key is RoomWrapperEntity's simple name, not this class's. Matching still works
            // because isMatchedArgs tests the class of the event.
            super(RoomWrapperEntity.class.getSimpleName(), room);
        }
        public static boolean isMatchedArgs(Object objectParsed) {
            return objectParsed instanceof RoomDetailArgs;
        }
    }

    @Deprecated
    public static void observeRoomDetailArgsObservable(LifecycleOwner lifecycleOwner, Observer<RoomDetailArgs> observer) {
        // Same sticky, self-removing pattern as the film picker observer: at most one
        // RoomDetailArgs is delivered per registration.
        getCommonObservable().observeSticky(lifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                if(RoomDetailArgs.isMatchedArgs(o)){
                    getCommonObservable().removeObserver(this);
                    observer.onChanged((RoomDetailArgs) o);
                }
            }
        });
    }

    @Deprecated
    public static void postRoomDetailArgs(RoomDetailArgs roomDetailArgs){
        getCommonObservable().post(roomDetailArgs);
    }
}
