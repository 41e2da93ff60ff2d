/*
 * Binds SearchListBean.VideoBean items to rows. The constructor hands the list to DefaultAdapter,
 * getLayoutId returns the recycle_list layout for every row, and getHolder wraps each row view in
 * a SearchItemHolder. Neither uses viewType, so the list has a single row type.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.SearchListBean;
import com.bralatec.flo_app.home.ui.holder.SearchItemHolder;

import java.util.List;

public class SearchAdapter extends DefaultAdapter<SearchListBean.VideoBean> {
    public SearchAdapter(List<SearchListBean.VideoBean> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<SearchListBean.VideoBean> getHolder(@NonNull View v, int viewType) {
        return new SearchItemHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycle_list;
    }
}
