package com.bralatec.module_search.fragment;

import androidx.databinding.ViewDataBinding;

import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.BaseViewModel;

/**
 * Base of the search pages. The result pager marks the selected page isUIVisible and calls
 * initData, which loads that page then; keyword, page, isAppend and guessRequested (a guess list
 * asked for once per keyword) are the paging state the result pages share.
 */
public abstract class SearchBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    public boolean isUIVisible;

    public String keyword = "";

    protected boolean guessRequested;

    protected int page = 0;

    protected boolean isAppend;

    @Override
    public void initData() {
        super.initData();
        if (isInViewPageShowing()) {
            lazyData();
        }
    }

    protected boolean isInViewPageShowing() {
        return isUIVisible && isResumed();
    }
}
