/*
 * Loads the films a user has watched, page by page. For the first screen it falls back to the
 * recommended category when nothing has been watched. Both paths post a Tuple2 to liveDataSuccess
 * whose first slot holds watched films and whose second holds recommended films, with the unused
 * slot null, so observers must check which slot is set. Errors go to liveDataFailure. Requests are
 * bound to a unique RxLife scope and delivered on the main thread.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.UserWatchedFilmWrapperEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public class UserMoviesViewModel extends BaseViewModel {

    /**
     * This category key is passed to loadCategoryFilms to fetch the fallback list.
     */
    public static final String FILM_CATEGORY_RECOMMEND = "RECOMMEND";
    /**
     * Pages are indexed from zero, so this is the first page.
     */
    public static final int REQUEST_PAGE_FIRST = 0;
    public static final int REQUEST_PAGE_SIZE_DEFAULT = 10;

    public MutableLiveData<Tuple2<List<UserWatchedFilmWrapperEntity>, List<FilmWrapperEntity>>> liveDataSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> liveDataFailure = new MutableLiveData<>();

    /**
     * Always fills only the first slot, even when the page is empty, and never falls back to
     * recommendations. This suits later pages; the first screen goes through
     * loadFirstUserWatchedAndRecommendedMovies.
     */
    public void loadUserWatchedMovies(int currentPage, long userId) {
        getModel().loadUserWatchedMovies(currentPage, REQUEST_PAGE_SIZE_DEFAULT, userId)
          .to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<List<UserWatchedFilmWrapperEntity>>() {
              @Override
              public void onSuccess(List<UserWatchedFilmWrapperEntity> data) {
                  liveDataSuccess.postValue(new Tuple2<>(data, null));
              }

              @Override
              public void onErr(BusinessErrorException e) {
                  liveDataFailure.postValue(e);
              }
          });
    }

    public void loadFirstUserWatchedAndRecommendedMovies(long userId) {
        // concatMap starts the recommendation request only after the watched list has arrived, so
        // the two calls run one after the other. A failure in either ends in onErr.
        getModel().loadUserWatchedMovies(REQUEST_PAGE_FIRST, REQUEST_PAGE_SIZE_DEFAULT, userId)
          .concatMap(new Function<List<UserWatchedFilmWrapperEntity>, ObservableSource<Tuple2<List<UserWatchedFilmWrapperEntity>, List<FilmWrapperEntity>>>>() {
              @Override
              public ObservableSource<Tuple2<List<UserWatchedFilmWrapperEntity>, List<FilmWrapperEntity>>> apply(List<UserWatchedFilmWrapperEntity> userWatchedFilmWrapperEntities) throws Throwable {

                  // Nothing watched yet: fall back to the recommended films
                  if (userWatchedFilmWrapperEntities.isEmpty()) {
                      return getModel().loadCategoryFilms(REQUEST_PAGE_FIRST, REQUEST_PAGE_SIZE_DEFAULT, FILM_CATEGORY_RECOMMEND)
                        .map(new Function<List<FilmWrapperEntity>, Tuple2<List<UserWatchedFilmWrapperEntity>, List<FilmWrapperEntity>>>() {
                            @Override
                            public Tuple2<List<UserWatchedFilmWrapperEntity>, List<FilmWrapperEntity>> apply(List<FilmWrapperEntity> filmWrapperEntities) throws Throwable {
                                // The watched slot is null, not an empty list, which tells
                                // observers that recommendations are being shown.
                                return new Tuple2<>(null, filmWrapperEntities);
                            }
                        });
                  }

                  // A non-empty watched list passes through without a second request, and the
                  // recommendation slot is null.
                  return Observable.just(new Tuple2<>(userWatchedFilmWrapperEntities, null));
              }
          })
          .to(RxLife.toMain(createUniqueScope())).subscribe(new NetCallback<Tuple2<List<UserWatchedFilmWrapperEntity>, List<FilmWrapperEntity>>>() {
              @Override
              public void onSuccess(Tuple2<List<UserWatchedFilmWrapperEntity>, List<FilmWrapperEntity>> data) {
                  liveDataSuccess.postValue(data);
              }

              @Override
              public void onErr(BusinessErrorException e) {
                  liveDataFailure.postValue(e);
              }
          });
    }
}
