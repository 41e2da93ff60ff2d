/*
 * Declares the search list MVP pair, in which the presenter hands the view a ready SearchAdapter
 * and drives its load-more state; the model pages results by offset and length for a title.
 */
package com.bralatec.flo_app.home.contract;

import com.diptok.arms.mvp.IModel;
import com.diptok.arms.mvp.IView;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.home.model.entity.SearchListBean;
import com.bralatec.flo_app.home.ui.adapter.SearchAdapter;

import io.reactivex.Observable;

public interface SearchContract {
    interface View extends IView {


        void setAdapter(SearchAdapter adapter);

        void startLoadMore();

        void endLoadMore();

        void setHasLoadedAllItems(boolean endFlag);
    }
    interface Model extends IModel {
        Observable<BaseResponse<SearchListBean>> getSearchs(int offset, int length, String title);

    }

}
