/*
 * Base for the room detail pages, which share one RoomDetailViewModel through the hosting
 * activity's ViewModelStore. The factory builds that view model from the global shared room view
 * model held in the activity's RoomDetailSharedData. After each view is created, a subclass may
 * supply a RoomCommandHandler. It observes the view model's shared command syncer and routes each
 * action to an overridable hook. The handler is cleared and dropped in onDestroyView, so it lives
 * exactly as long as the view.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.bralatec.lib_base.base.ActivitySharedDataProvider;
import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.List;

public abstract class BaseRoomPageFragment<V extends ViewDataBinding, VM extends RoomDetailViewModel> extends BaseStateFragment<V, VM> {

    /**
     * Using the activity's store means every page fragment in the activity gets the same view
     * model instance rather than one per fragment. It requires the fragment to be attached, since
     * getActivity is called directly.
     */
    @Override
    public ViewModelStore getViewModelStore() {
        return getActivity().getViewModelStore();
    }

    @Override
    public ViewModelProvider.Factory getModelFactory() {
        // The factory runs only when the activity store has no instance yet. It ignores the
        // requested class and always builds a RoomDetailViewModel.
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Requires the activity to provide RoomDetailSharedData, because the global shared
                // room view model is read from it without a null check.
                return (T) new RoomDetailViewModel(getSharedData().getGlobalSharedRoomViewModel());
            }
        };
    }

    protected RoomDetailSharedData mRoomDetailSharedData;

    /**
     * Lazily looks up the activity's shared data and caches it. It returns null when the activity
     * is not an ActivitySharedDataProvider or its data is another type. A null result is not
     * cached, so the lookup is retried on the next call.
     */
    protected RoomDetailSharedData getSharedData() {
        if (mRoomDetailSharedData != null) {
            return mRoomDetailSharedData;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof ActivitySharedDataProvider) {
            SharedData activitySharedData = ((ActivitySharedDataProvider) activity).getActivitySharedData();
            if (activitySharedData instanceof RoomDetailSharedData) {
                mRoomDetailSharedData = (RoomDetailSharedData) activitySharedData;
            }
        }

        return mRoomDetailSharedData;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated, once per view creation. A recreated view gets a new
        // handler, and the old one was cleared in onDestroyView.
        setupRoomCommandHandler();
    }

    private RoomCommandHandler mRoomCommandHandler;

    /**
     * With the default createRoomCommandHandler returning null, no command observation is set up.
     */
    void setupRoomCommandHandler() {
        mRoomCommandHandler = createRoomCommandHandler();
        if (mRoomCommandHandler != null) {
            mRoomCommandHandler.setup();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRoomCommandHandler != null) {
            mRoomCommandHandler.clear();
            mRoomCommandHandler = null;
        }
    }

    protected RoomCommandHandler createRoomCommandHandler() {
        return null;
    }

    public static class RoomCommandHandler {
        private RoomDetailViewModel viewModel;
        private SharedRoomViewModel sharedRoomViewModel;
        private LifecycleOwner lifecycleOwner;
        /**
         * Set by clear so that any command delivered after clearing is ignored by the observer in
         * setup.
         */
        private boolean mIsCleared;

        public RoomCommandHandler(SharedRoomViewModel sharedRoomViewModel,
                                  RoomDetailViewModel dataViewModel, LifecycleOwner lifecycleOwner) {
            this.sharedRoomViewModel = sharedRoomViewModel;
            this.viewModel = dataViewModel;
            this.lifecycleOwner = lifecycleOwner;
        }

        public void clear() {
            mIsCleared = true;
            if (viewModel != null && lifecycleOwner != null) {
                // removeObservers drops every observer this owner has on the syncer, not only the
                // one added in setup.
                viewModel.getSharedCommandSyncer().removeObservers(lifecycleOwner);
            }
            // Nulling these means setup must not be called after clear.
            viewModel = null;
            lifecycleOwner = null;
        }

        /**
         * Must be called once, after construction and before clear, because it dereferences
         * viewModel and lifecycleOwner.
         */
        void setup() {
            viewModel.getSharedCommandSyncer().observe(lifecycleOwner, new Observer<RoomDetailViewModel.FilmRoomDetailAction>() {
                @Override
                public void onChanged(RoomDetailViewModel.FilmRoomDetailAction cmd) {
                    if (mIsCleared) {
                        return;
                    }
                    onReceiveCommand(cmd);
                }
            }, true);
        }

        protected void onReceiveCommand(RoomDetailViewModel.FilmRoomDetailAction action) {
            // Each action constant implies a specific actionArgs class, which is cast without a
            // check. Actions not listed here are ignored.
            switch (action.action) {
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_ROOM_ADMIN_UPDATE:

                    final RoomDetailViewModel.FilmRoomDetailAction.AdminUpdateArgs updateArgs = (RoomDetailViewModel.FilmRoomDetailAction.AdminUpdateArgs) action.actionArgs;
                    onReceiveAdminUpdateCommand(updateArgs.newAdmin);
                    break;
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_ROOM_ADMIN_PLAY_VIDEO:

                    final RoomDetailViewModel.FilmRoomDetailAction.AdminPlayFilmArgs adminPlayFilmArgs = (RoomDetailViewModel.FilmRoomDetailAction.AdminPlayFilmArgs) action.actionArgs;
                    onReceiveAdminPlayVideoCommand(adminPlayFilmArgs.newFilmId, adminPlayFilmArgs.progress);
                    break;
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_REMOTE_ROOM_ADMIN_UPDATE_PLAYLIST:

                    onReceiveAdminPlaylistUpdateCommand();
                    break;
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_PLAYLIST_LOADED_OR_UPDATED:

                    // Only the local playlist is passed to the hook; the combined playlist call's
                    // return value is not kept.
                    final List<FilmWrapperEntity> localRoomPlaylist = sharedRoomViewModel.getLocalRoomPlaylist();
                    sharedRoomViewModel.getCombinedRoomPlaylist();
                    onRoomPlaylistLoadedOrUpdated(localRoomPlaylist);
                    break;
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_PLAYER_PROGRESS_UPDATE:

                    final RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs progressUpdated = (RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs) action.actionArgs;
                    onSyncFromPlayer(progressUpdated);
                    break;
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_USER_LINES_PROGRESS_UPDATE:

                    final RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs progressUpdated2 = (RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs) action.actionArgs;
                    onSyncFromFilmLines(progressUpdated2);
                    break;
                // These three actions carry the same args type and all go to one hook, with the
                // playing film and progress.
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_USER_SWITCH_VIDEO_CLICK:
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_AUTO_PLAY_START:
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_USER_PLAYING_FILM_SYNCHRONIZED:

                    final RoomDetailViewModel.FilmRoomDetailAction.UserSwitchOrUpdateVideosArgs userSwitchOrUpdateVideosArgs = (RoomDetailViewModel.FilmRoomDetailAction.UserSwitchOrUpdateVideosArgs) action.actionArgs;
                    onUserPlayingFilmChangedOrSynchronized(userSwitchOrUpdateVideosArgs.playingFilm, userSwitchOrUpdateVideosArgs.progress);
                    break;
                case RoomDetailViewModel.FilmRoomDetailAction.ACTION_ROOM_FILM_COMMENTS_LOADED_OR_UPDATED:
                    final RoomDetailViewModel.FilmRoomDetailAction.FilmCommentsLoadedOrUpdatedArgs filmCommentsLoadedOrUpdatedArgs = (RoomDetailViewModel.FilmRoomDetailAction.FilmCommentsLoadedOrUpdatedArgs) action.actionArgs;
                    onRoomPlayingFilmStaticsLoadedOrUpdated(filmCommentsLoadedOrUpdatedArgs.filmId, filmCommentsLoadedOrUpdatedArgs.statisticsEntity);
                    break;
            }
        }

        /**
         * The hooks below do nothing by default; subclasses override the ones they need.
         */
        protected void onUserPlayingFilmChangedOrSynchronized(SimpleFilmInterface playingFilm,
                                                              long progress) {
        }

        protected void onReceiveAdminUpdateCommand(long newAdmin) {
        }

        protected void onReceiveAdminPlayVideoCommand(String newFilmId, long progress) {
        }

        protected void onReceiveAdminPlaylistUpdateCommand() {
        }

        protected void onRoomPlayingFilmStaticsLoadedOrUpdated(String filmId, CommonStatisticsEntity statisticsEntity) {
        }

        protected void onRoomPlaylistLoadedOrUpdated(List<FilmWrapperEntity> playlist) {
        }

        /**
         * These flags return false by default; onReceiveCommand does not read them.
         */
        protected boolean handleFilmPlayerSync() {
            return false;
        }

        protected void onSyncFromPlayer(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs progressUpdate) {
        }

        protected boolean handleFilmLinesSync() {
            return false;
        }

        protected boolean handlePlayingFilmSyncer() {
            return false;
        }

        protected void onSyncFromFilmLines(RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs progressUpdate) {
        }
    }
}
