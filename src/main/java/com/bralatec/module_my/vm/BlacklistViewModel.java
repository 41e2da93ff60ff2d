/*
 * Loads the current user's blacklist page by page and removes single users from it. The two
 * operations are kept apart under the integer request tags 111 and 112. Both requests are built by
 * lambdas handed to the base class's loadPagedData and requestOrLoadData, and the two factory
 * overrides return null. Callers get results through the observe methods registered on the same
 * tags.
 */
package com.bralatec.module_my.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.BlacklistUserEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class BlacklistViewModel extends BasePagedViewModel {
    private final int mTagBlackList = 111;
    private final int mTagRemoveBlack = 112;

    @Override
    public int getDefaultFirstPageNo() {
        // Page numbering starts at 1, and firstPageNo returns this for every data id and page
        // type.
        return 1;
    }

    @Override
    protected int firstPageNo(Object dataId, int pageType) {
        return getDefaultFirstPageNo();
    }

    @Override
    protected Observable onCreateNormalRequestObservable(Object requestId, Object args) {
        return null;
    }

    @Override
    protected Observable onCreatePagedRequestObservable(Object requestId, Object args, int pageNo, boolean isFirstPage) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    @Override
    protected int pageSize(Object dataId, int pageType) {
        return super.pageSize(dataId, pageType);
    }

    public List<BlacklistUserEntity> getCurrentBlackList() {
        return getCurrentPageData(mTagBlackList);
    }

    public int getBlackListPage() {
        return currentPage(mTagBlackList);
    }

    public void loadBlacklist(boolean showLoadingView, boolean showErrorToast) {
        Integer requestId = mTagBlackList;
        // The page is worked out once and held in a final local, so the lambda requests the same
        // page number that is passed to loadPagedData. Page type 0 is used both here and for the
        // page size.
        final int page = nextPage(requestId, 0, showErrorToast);
        loadPagedData(new Function0<Observable<List<BlacklistUserEntity>>>() {
            @Override
            public Observable<List<BlacklistUserEntity>> invoke() {
                return getModel().getBlackList(page, pageSize(mTagBlackList, 0));
            }

        }, showLoadingView, requestId, page, null, showErrorToast, true, null);
    }

    public void observeBlacklist(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<BlacklistUserEntity>, BusinessErrorException>> notifier) {
        observe(mTagBlackList, lifecycleOwner, notifier);
    }

    public void removeBlackListUser(String userId, boolean showLoadingView) {
        requestOrLoadData(new Function0<Observable<String>>() {
            @Override
            public Observable<String> invoke() {
                // The current user's id is read inside invoke, when the request observable is
                // created.
                String currentUserId = UserManager.getInstance().getUserIdString();
                return getModel().moveUserFromBlacklist(userId, currentUserId);
            }
        }, showLoadingView, mTagRemoveBlack, userId, false, false, true, null);
    }

    public void observeRemoveBlackListUser(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, String, String, BusinessErrorException>> notifier) {
        Integer requestId = mTagRemoveBlack;
        // Observers already on this tag are removed before the new one is added.
        removeObservers(requestId);
        observe(requestId, lifecycleOwner, notifier);
    }

}
