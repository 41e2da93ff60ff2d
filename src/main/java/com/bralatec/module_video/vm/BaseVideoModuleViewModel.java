/*
 * Room-related requests for films, built on the paged view model base. The two film loaders key
 * each request by film id, cancel any running request with the same key so the latest call wins,
 * register the caller's observer, and pass an Observable factory plus an ArgsWrapper holding the
 * film id to requestOrLoadData. Room sync instead uses one fixed tag, so only one sync runs at a
 * time and every observer of that tag sees each result.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.bean.room.RoomSyncProgressEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class BaseVideoModuleViewModel extends BasePagedViewModel {

    private int mTagBase = 100;

    private int mCategoryBase = 1000;

    /**
     * Tag 101 and category 1001, offset from the base values so they do not collide with subclass
     * tags such as 201.
     */
    private int mTagSyncRoom = mTagBase + 1;
    private int mCategorySyncRoom = mCategoryBase + 1;

    /**
     * Emits a Tuple2 where one side is null: the room when it passes the validity check, otherwise
     * a null room paired with the film detail.
     */
    public Object loadFilmRecommendationsRoomWithFilm(boolean showLoading, boolean showError, String filmId, LifecycleOwner updateObserverWithLifeCycle, Observer<Tuple5<Object, Boolean, Object, Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>, BusinessErrorException>> observer) {
        // Each film gets its own tag, e.g. filmId "42" gives "film_room_with_film42", so loads for
        // different films run independently.
        String tag =  String.format("film_room_with_film%s", filmId);

        // A newer call for the same film replaces the running one; the old loading UI is dismissed
        // only when this call also shows loading.
        if (isInRequest(tag)) {
            cancelRequest(tag);
            if (showLoading) {
                dismissLoadingUi(tag);
            }
        }

        if (observer != null) {
            // With an owner the observer follows that lifecycle; without one it is registered
            // forever on this tag.
            if (updateObserverWithLifeCycle != null) {
                observe(tag, updateObserverWithLifeCycle, observer);
            } else {
                observeForever(tag, observer);
            }
        }

        ArgsWrapper category = new ArgsWrapper<>(filmId);
        return requestOrLoadData(new Function0<Observable<Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>>>() {
            @Override
            public Observable<Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>> invoke() {
                return getModel().getFilmRecommendationsRoom(filmId)
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends BaseRoomEntity>>() {
                            @Override
                            public ObservableSource<? extends BaseRoomEntity> apply(Throwable throwable) throws Throwable {

                                // A business data-null error whose message contains "OK" or "Ok"
                                // becomes an empty RoomEntity for the next step instead of a
                                // failure; any other error is rethrown to the normal error path.
                                BusinessErrorException ex = ExceptionHandel.INSTANCE.handleException(throwable);

                                if (ex != null && ex.isBusinessDataNullError() && (ex.getMsg().contains("OK") || ex.getMsg().contains("Ok"))) {
                                    return Observable.just(new RoomEntity());
                                }

                                return Observable.error(throwable);
                            }
                        })
                        .concatMap(new Function<BaseRoomEntity, ObservableSource<? extends Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>>>() {

                            @Override
                            public ObservableSource<? extends Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>> apply(BaseRoomEntity roomEntity) throws Throwable {
                                // When SharedRoomViewModel.isValidAndMaybeInRoom rejects the room,
                                // a second request fetches the film detail, and concatMap keeps
                                // the two requests in sequence.
                                if (!SharedRoomViewModel.isValidAndMaybeInRoom(roomEntity)) {
                                    return getModel().getFilmDetail(filmId, false).map(new Function<UserRelatedFilmDetailEntity, Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity>>() {
                                        @Override
                                        public Tuple2<BaseRoomEntity, UserRelatedFilmDetailEntity> apply(UserRelatedFilmDetailEntity userRelatedFilmDetailEntity) throws Throwable {
                                            return new Tuple2<>(null, userRelatedFilmDetailEntity);
                                        }
                                    });
                                } else {
                                    return Observable.just(new Tuple2<>(roomEntity, null));
                                }
                            }
                        });
            }
        }, showLoading, tag, category, false, false, showError, null);
    }

    /**
     * Follows the same keyed cancel-and-observe flow as loadFilmRecommendationsRoomWithFilm, but
     * emits the raw room with no error fallback and no detail request; the "film_room" prefix
     * keeps its tag apart from that method's tag for the same film.
     */
    public Object loadFilmRecommendationsRoom(boolean showLoading, boolean showError, String filmId, LifecycleOwner updateObserverWithLifeCycle, Observer<Tuple5<Object, Boolean, Object, BaseRoomEntity, BusinessErrorException>> observer) {
        String tag =  String.format("film_room%s", filmId);

        if (isInRequest(tag)) {
            cancelRequest(tag);
            if (showLoading) {
                dismissLoadingUi(tag);
            }
        }

        if (observer != null) {
            if (updateObserverWithLifeCycle != null) {
                observe(tag, updateObserverWithLifeCycle, observer);
            } else {
                observeForever(tag, observer);
            }
        }

        ArgsWrapper category = new ArgsWrapper<>(filmId);
        return requestOrLoadData(new Function0<Observable<BaseRoomEntity>>() {
            @Override
            public Observable<BaseRoomEntity> invoke() {
                return getModel().getFilmRecommendationsRoom(filmId);
            }
        }, showLoading, tag, category, false, false, showError, null);
    }

    /**
     * 观看 推荐 同步进度
     */
    public void observeSyncRoomFromServer(String roomId, LifecycleOwner updateObserverWithLifeCycle, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, RoomSyncProgressEntity, BusinessErrorException>> observer) {
        // The observer is registered on the shared sync tag, so it receives every sync result; the
        // ArgsWrapper in the third slot carries the room id each result belongs to.
        observe(mTagSyncRoom, updateObserverWithLifeCycle, observer);
    }

    public boolean syncRoomFromServer(boolean showLoading, String roomId) {
        // Single-flight: a call made while a sync is running returns false and starts nothing,
        // unlike the film loaders, which cancel and restart; true means a request was issued.
        if (isInRequest(mTagSyncRoom)) {
            return false;
        }

        ArgsWrapper<String> category = new ArgsWrapper<>(roomId);
        // Uses the overload that takes category id 1001 alongside the tag and the room id wrapper.
        requestOrLoadData(new Function0<Observable<RoomSyncProgressEntity>>() {
            @Override
            public Observable<RoomSyncProgressEntity> invoke() {
                return getModel().syncFilmRoomFromSever(roomId);
            }
        }, showLoading, mTagSyncRoom, mCategorySyncRoom, category, false, false, null, true, null);

        return true;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object category) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object o, Object category, int pageNo, boolean isRefresh) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
