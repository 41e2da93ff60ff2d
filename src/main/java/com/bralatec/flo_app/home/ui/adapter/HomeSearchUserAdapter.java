/*
 * Lists UserInfoBean search results through DefaultAdapter: each row inflates
 * item_home_search_user and HomeSearchUserHolder binds its data. No other state is kept, so the
 * list passed to the constructor is all the adapter works from.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.UserInfoBean;
import com.bralatec.flo_app.home.ui.holder.HomeSearchUserHolder;

import java.util.List;

public class HomeSearchUserAdapter extends DefaultAdapter<UserInfoBean> {

    public HomeSearchUserAdapter(List<UserInfoBean> data) {
        super(data);
    }

    @NonNull
    @Override
    public BaseHolder<UserInfoBean> getHolder(@NonNull View v, int viewType) {
        return new HomeSearchUserHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_search_user;
    }
}
