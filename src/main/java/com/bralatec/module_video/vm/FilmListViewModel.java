/*
 * Extends the room list view model with paged films per category, film search with a recommended
 * fallback, search suggestions and a one-shot fetch of favourite lines videos. Each request is
 * keyed by a string tag built from the category or keyword and grouped under an integer category
 * number. Paging state such as current page, end of data and cached pages lives in base-class
 * helpers looked up by tag, so a load method and its observe or query methods must build the tag
 * the same way. The plain category loader and the variant with a recommend fallback share page
 * state under the plain category tag but publish results under different tags.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity;
import com.bralatec.lib_base.bean.media.FilmCollectionWrapper;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.search.FilmSearchWrapperEntity;
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapper;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public class FilmListViewModel extends RoomListViewModel {

    /**
     * These private fields are separate from the same-named ones in RoomListViewModel; with a base
     * of 400 the categories here come out as 4001, 4002 and 4003, clear of the parent's 3001.
     */
    private int mTagBase = 400;
    private int mCategoryBase = mTagBase * 10;

    private int mCategoryFilms = mCategoryBase + 1;

    private int mCategorySearchFilms = mCategoryBase + 2;
    private int mCategorySearchFilmSuggestions = mCategoryBase + 3;
    /**
     * Set only by loadFavLinesVideos through postValue, so it holds the last successful result and
     * can be filled from a background thread.
     */
    public MutableLiveData<List<DynamicCollectEntity>> favLinesVideosNotifier = new MutableLiveData<>();

    @Override
    public int pageSize(Object tag, int category) {
        // Only the category film list uses 10 per page; search and suggestion requests take the
        // base default size.
        if (category == mCategoryFilms) {
            return 10;
        }
        return getDefaultPageSize();
    }

    @Override
    protected int firstPageNo(Object tag, int category) {
        return getDefaultFirstPageNo();
    }

    public int getCategoryFilmsPageSize(String category) {
        // The size here depends only on the category number; the tag is passed so overrides can
        // tell lists apart.
        return pageSize(retrieveCategoryFilmTag(category), mCategoryFilms);
    }

    /**
     * The "tag_film_r_" prefix keeps the combined result stream apart from the plain page stream;
     * for "Drama" the tags are "tag_film_r_Drama" and "tag_film_Drama".
     */
    private Object retrieveCategoryFilmWithRecommendTag(String category) {
        return String.format("tag_film_r_%s", category);
    }

    private Object retrieveCategoryFilmTag(String category) {
        return String.format("tag_film_%s", category);
    }

    /**
     * loadCategoryOrRecommendedFilms treats -1 from here as no page of this category loaded yet.
     */
    public int getCategoryFilmsPage(String category) {
        return currentPage(retrieveCategoryFilmTag(category));
    }

    public boolean checkPageDataCategoryFilmsEnd(String category) {
        return checkPageDataEnd(retrieveCategoryFilmTag(category));
    }

    public List<FilmWrapperEntity> getCategoryFilms(String category){
        return getCurrentPageData(retrieveCategoryFilmTag(category));
    }

    public void loadCategoryFilms(boolean showLoading, boolean refresh, String category) {
        Object tag = retrieveCategoryFilmTag(category);
        // The page number and size are read into locals before the call, so the supplier lambda
        // captures fixed values.
        int currentPage = nextPage(tag, mCategoryFilms, refresh);
        int pageSize = pageSize(tag, mCategoryFilms);
        loadPagedData(() -> getModel().loadCategoryFilms(currentPage, pageSize, category), showLoading, tag, mCategoryFilms, currentPage, pageSize, category, refresh, null, true, null);
    }

    public void observeLoadCategoryFilmsOrRecommendedMovies(String category, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, Tuple2<List<FilmWrapperEntity>, List<FilmWrapperEntity>>, BusinessErrorException>> observer) {
        observe(retrieveCategoryFilmWithRecommendTag(category), owner, observer);
    }

    public void loadCategoryOrRecommendedFilms(boolean showLoading, boolean refresh, String category) {
        Object tagWithRecommendTag = retrieveCategoryFilmWithRecommendTag(category);
        int realCategory = mCategoryFilms;
        Object tag = retrieveCategoryFilmTag(category);

        // Once a page exists and no refresh is asked for, paging goes on through the plain tag, so
        // observers of the combined tag get no further pages.
        if (getCategoryFilmsPage(category) != -1 && !refresh) {
            loadCategoryFilms(showLoading, false, category);
        } else {
            int realPageSize = pageSize(tagWithRecommendTag, realCategory);
            int realCurrentPage = firstPageNo(tagWithRecommendTag, realCategory);

            // Exactly one side of the emitted tuple is filled: the category films when the first
            // page has data, otherwise the recommended films.
            requestDataInternal(getModel().loadCategoryFilms(realCurrentPage, realPageSize, category).concatMap(
                    (Function<List<FilmWrapperEntity>, ObservableSource<Tuple2<List<FilmWrapperEntity>, List<FilmWrapperEntity>>>>) datas -> {
                if (datas == null || datas.isEmpty()) {
                    // The fallback always asks for page 0 with 10 items of the "RECOMMEND"
                    // category, and these films are not cached under the category tag here.
                    return getModel().loadCategoryFilms(0, 10, "RECOMMEND").map(films -> new Tuple2<>(null, films));
                } else {
                    // concatMap runs this before the tuple is emitted, so the plain tag already
                    // holds the first page when combined observers react, and a later
                    // loadCategoryFilms continues from it.
                    cacheData(tag, realCategory, datas, new PagedArgsWrapper<>(category, realCurrentPage, realPageSize, true), true);
                    return Observable.just(new Tuple2<>(datas, null));
                }
            }), showLoading, tagWithRecommendTag, realCategory, new PagedArgsWrapper<>(category, realCurrentPage, realPageSize, true), false, null, true, null);

        }
    }

    public void observeCategoryFilms(String category, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<FilmWrapperEntity>, BusinessErrorException>> observer) {
        observe(retrieveCategoryFilmTag(category), owner, observer);
    }

    private Object retrieveFilmSearchTag(String keyword) {
        // Calls hashCode on the keyword, so a null keyword throws here.
        return String.format("tag_film_search_%s", keyword.hashCode());
    }

    public void cancelSearchFilmsRequest() {
        // Cancels by category number, so every running film search stops, whatever its keyword.
        cancelRequests(mCategorySearchFilms);
    }

    public void searchFilms(String keyword, int searchAction, boolean loadRecommendIfNotFound) {
        Object tag = retrieveFilmSearchTag(keyword);
        int category = mCategorySearchFilms;
        // The previous search is cancelled first so a late result for an older keyword can't land
        // after the new request starts.
        cancelRequests(category);

        // A searchAction of 1 or 2 restarts at the first page; any other value asks for the next
        // page of this keyword's tag.
        int currentPage = (searchAction == 1 || searchAction == 2) ? firstPageNo(tag, category) : nextPage(tag, category, false);
        int pageSize = pageSize(tag, category);

        loadPagedCollectionData(() -> getModel()
                        .searchFilms(keyword, "WORD", currentPage, pageSize, "FILM")
                        .concatMap(
                                (Function<List<FilmSearchWrapperEntity>, ObservableSource<FilmCollectionWrapper>>)
                                        wrapperEntity -> {
                                            // Only the first wrapper's films are used, and they
                                            // count as found only when the list is non-null and
                                            // non-empty.
                                            if (wrapperEntity.size() > 0 && wrapperEntity.get(0).getFilms() != null && wrapperEntity.get(0).getFilms().size() > 0) {
                                                // The raw List cast lets the film list pass into the
                                                // wrapper's constructor despite the differing
                                                // element type.
                                                return Observable.just(new FilmCollectionWrapper((List) wrapperEntity.get(0).getFilms()));
                                            } else if (currentPage == firstPageNo(tag, category) && loadRecommendIfNotFound) {
                                                // nothing found on the first page: fall back to recommended films
                                                return getModel().loadCategoryFilms(currentPage, 10, "RECOMMEND").map(films -> new FilmCollectionWrapper((List) films, true));
                                            }
                                            // Later pages with no hits, or a first page when the
                                            // fallback is off, yield an empty collection.
                                            return Observable.just(new FilmCollectionWrapper(Collections.emptyList()));
                                        }
                        ),
                false,
                tag,
                category,
                currentPage,
                pageSize,
                keyword,
                searchAction,
                false,
                null,
                true,
                null
        );
    }

    /**
     * The keyword must match the one given to searchFilms, since both derive the tag from its
     * hash.
     */
    public void observeSearchFilms(String keyword, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapperExt<String>, FilmCollectionWrapper, BusinessErrorException>> observer) {
        observe(retrieveFilmSearchTag(keyword), owner, observer);
    }

    private Object retrieveFilmSearchSuggestionsTag(String keyword) {
        return String.format("tag_film_suggestions_%s", keyword.hashCode());
    }

    public void cancelSearchSuggestionsRequest() {
        cancelRequests(mCategorySearchFilmSuggestions);
    }

    public void observeSearchSuggestions(String word, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, List<SearchSuggestionEntryEntity>, BusinessErrorException>> observer) {
        observe(retrieveFilmSearchSuggestionsTag(word), owner, observer);
    }

    public void loadSearchSuggestions(String word) {
        Object tag = retrieveFilmSearchSuggestionsTag(word);
        int category = mCategorySearchFilmSuggestions;
        // Like the film search, any pending suggestion request is dropped before the new word is
        // sent.
        cancelRequests(category);

        requestDataInternal(getModel().getSearchSuggestions(word, "FILM"),
                false,
                tag,
                category,
                new ArgsWrapper<>(word, true),
                false, null, true, null);
    }

    /**
     * 获取收藏Lines
     */
    public void loadFavLinesVideos(String module, int page, int size) {
        // RxLife.toMain ties the subscription to this view model's scope and delivers on the main
        // thread; only onSuccess is handled here, so nothing is posted when the call fails.
        getModel().getLikeLinesVideo(module, page, size).to(RxLife.toMain(this)).subscribe(
                new NetCallback<List<DynamicCollectEntity>>() {
                    @Override
                    public void onSuccess( List<DynamicCollectEntity> result) {
                        favLinesVideosNotifier.postValue(result);
                    }

                });
    }
}
