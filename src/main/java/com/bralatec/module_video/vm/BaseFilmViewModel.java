/*
 * Loads the film category list under its own tag, lets callers observe and read it, and provides a
 * static filter that narrows a category list to recommended and snippet subjects.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.data.pojo.VideoCategories;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.functions.Function0;

public class BaseFilmViewModel extends BaseVideoModuleViewModel {

    public static final String FILM_CATEGORY_RECOMMEND = "RECOMMEND";
    public static final String FILM_CATEGORY_SNIPPET = "SNIPPET";
    public static final String FILM_CATEGORY_WATCHING = "WATCHING";

    private int mTagBase = 200;

    private int mCategoryBase = 2000;
    /**
     * Evaluates to 201, which differs from the parent's sync tag 101, so the category result is
     * stored and observed under its own key.
     */
    private int mTagFilmCategory = mTagBase + 1;

    /**
     * Removes in place every category whose subject is neither RECOMMEND nor SNIPPET, including
     * WATCHING and null subjects, so the list must support removal; for subjects [RECOMMEND,
     * WATCHING, SNIPPET] it ends as [RECOMMEND, SNIPPET].
     */
    public static void filterFilterCategories(List<VideoCategories> categories) {

        // Removing through the iterator rather than the list avoids the
        // ConcurrentModificationException that list.remove inside a for-each can throw.
        ListIterator<VideoCategories> iterator = categories.listIterator();
        VideoCategories temp;
        while (iterator.hasNext()) {
            temp = iterator.next();

            if (FILM_CATEGORY_RECOMMEND.equals(temp.getSubject())) {

            } else if (FILM_CATEGORY_SNIPPET.equals(temp.getSubject())) {

            } else {
                iterator.remove();
            }
        }
    }

    public void loadFilmsCategories(boolean showLoading) {

        final int tagFilmCategory = mTagFilmCategory;

        // Results are published under tag 201, so callers watch them with observeFilmsCategories
        // and read the latest value with getFilmsCategories.
        requestOrLoadData(new Function0<Observable<List<VideoCategories>>>() {
            @Override
            public Observable<List<VideoCategories>> invoke() {
                return getModel().getFilmsCategories();
            }
        }, showLoading, tagFilmCategory, null, true, true, true, null);
    }

    public void observeFilmsCategories(LifecycleOwner owner, Observer<Tuple5<Object, Boolean, Object, List<VideoCategories>, BusinessErrorException>> observer) {
        observe(mTagFilmCategory, owner, observer);
    }

    public List<VideoCategories> getFilmsCategories() {
        // Unchecked cast of whatever the base class currently holds for tag 201.
        return (List<VideoCategories>) getCurrentData(mTagFilmCategory);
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
