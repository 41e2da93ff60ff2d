/*
 * Loads the user's previously viewed courses page by page through BasePagedViewModel, keyed by one
 * fixed tag. Observers for that tag are replaced, never stacked, each time one is registered, and
 * with no LifecycleOwner they are attached with observeForever. Each page from the model is
 * re-sorted by view time before it reaches the paged machinery, and getHistoryCourses reads back
 * the current page data under the same tag.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function3;

public class HistoryCoursesViewModel extends BasePagedViewModel {

    /**
     * Single key tying together the observers, the paged load and getHistoryCourses; all three
     * must use the same value or results go unseen.
     */
    private String mTagLoadHistoryStudyCourses = "tag_his_courses";

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object other) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object other, int page, boolean otherBoolean) {
        return null;
    }

    public List<CourseEntity> getHistoryCourses() {
        return getCurrentPageData(mTagLoadHistoryStudyCourses);
    }

    /**
     * Removing observers first keeps exactly one observer on the tag; a null owner attaches it
     * with observeForever, so it stays until the next call removes it.
     */
    public void observeLoadHistoryCourses(LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadHistoryStudyCourses;
        removeObservers(tag);
        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }
    }

    /**
     * With a null observer the registered observers stay in place, so a refresh can reuse the one
     * set earlier by observeLoadHistoryCourses.
     */
    public void loadHistoryCourses(boolean refresh, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<CourseEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadHistoryStudyCourses;

        if (observer != null) {
            removeObservers(tag);
            if (lifecycleOwner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, lifecycleOwner, observer);
            }
        }

        loadPagedDataAuto(new Function3<Object, Integer, PagedArgsWrapperExt<Object>, Observable<List<CourseEntity>>>() {
            @Override
            public Observable<List<CourseEntity>> invoke(Object objects, Integer integer, PagedArgsWrapperExt<Object> objectPagedArgsWrapperExt) {
                // Sorting happens in doOnNext, in place on the emitted list, so only each page is
                // ordered and the list from the model must be modifiable for Collections.sort.
                return getModel().getHistoryCourses(objectPagedArgsWrapperExt.page, objectPagedArgsWrapperExt.pageSize).doOnNext(new Consumer<List<CourseEntity>>() {
                    @Override
                    public void accept(List<CourseEntity> courseEntities) throws Throwable {
                        // Most recently viewed first
                        Collections.sort(courseEntities, new Comparator<CourseEntity>() {
                            @Override
                            public int compare(CourseEntity o1, CourseEntity o2) {
                                // Comparing with explicit branches rather than subtracting avoids
                                // overflow when casting a long difference to int; e.g. view times
                                // 100 and 200 put 200 first, and since Collections.sort is stable,
                                // equal times keep the server's order.
                                if (o1.getViewTime() < o2.getViewTime()) {
                                    return 1;
                                } else if (o1.getViewTime() > o2.getViewTime()) {
                                    return -1;
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                });
            }
        }, false, tag, 0, null, refresh, null, null, 20, true, null, true, null);
    }
}
