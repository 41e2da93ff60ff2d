/*
 * Pages through snippet gather entries for a name, starting at page 1 with 10 items per page.
 * Every page, whatever the name, is stored under the single tag "tag_drama_gather" with request
 * flag 0. Loading, caching, observing and the loaded page count therefore share one accumulated
 * list and one page counter. saveCacheData lets a caller put an already fetched page into that
 * same store.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class DramaCollectionViewModelV2 extends BasePagedViewModel {
    public static final int FIRST_PAGE_NO = 1;

    @Override
    protected int firstPageNo(Object category, int requestFlag) {
        return FIRST_PAGE_NO;
    }

    private Object mTag = "tag_drama_gather";

    public void saveCacheData(List<SnippetGatherEntity> data, int pageFreshNo) {
        // Stores the list as page pageFreshNo under the shared tag; the raw List cast matches the
        // base method's signature.
        cachePageData(mTag, pageFreshNo, (List) data, false);
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    public List<SnippetGatherEntity> getSnippetGatherDataCache() {
        return (List<SnippetGatherEntity>) getCurrentData(mTag);
    }

    public int getLoadedPage() {
        return currentPage(mTag);
    }

    public void observeDramaGather(LifecycleOwner updateObserverWithLifeCycle, Observer<Tuple5<Object, Boolean, PagedArgsWrapper<String>, List<SnippetGatherEntity>, BusinessErrorException>> observer) {
        observe(mTag, updateObserverWithLifeCycle, observer);
    }

    public void loadDramaGather(String name, boolean showLoading, boolean showError, boolean refresh) {
        final Object tag = mTag;
        // nextPage chooses the page number from the tag's state and the refresh flag; current and
        // pageSize are captured so the request factory uses the same values that are passed to
        // loadPagedData.
        int current = nextPage(tag, 0, refresh);
        int pageSize = pageSize(tag, 0);

        loadPagedData(new Function0<Observable<List<SnippetGatherEntity>>>() {
            @Override
            public Observable<List<SnippetGatherEntity>> invoke() {
                return getModel().getSnippetGather(name, current, pageSize);
            }
        }, showLoading, tag, 0, current, pageSize, name, refresh, true, null, showError, null);
    }

    @SuppressWarnings("rawtypes")
    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object o, Object category) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object o, Object category, int pageNo, boolean isRefresh) {
        return null;
    }

    @Override
    protected int pageSize(Object tag, int requestFlag) {
        // Fixed at 10 for every tag and flag, so each request asks for 10 entries.
        return 10;
    }

}
